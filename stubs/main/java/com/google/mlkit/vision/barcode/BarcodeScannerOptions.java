package com.google.mlkit.vision.barcode;

/**
 * Stand-in for ML Kit's scanner options: the scanner stand-in reads every format ZXing's core
 * knows, so the formats asked for are not kept.
 */
public class BarcodeScannerOptions {

    public static class Builder {

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions();
        }
    }
}
