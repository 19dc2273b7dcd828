package com.google.mlkit.vision.barcode.common;

/**
 * Stand-in for ML Kit's Barcode: one code read from an image by the scanner stand-in.
 */
public class Barcode {

    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
