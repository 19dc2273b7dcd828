package com.google.mlkit.vision.barcode;

/**
 * Stand-in for ML Kit's BarcodeScanning entry point (ML Kit's on-device model cannot run on the
 * JVM): the client it gives hands images to ZXing's core.
 */
public class BarcodeScanning {

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner();
    }
}
