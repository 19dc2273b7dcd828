/*
 * Only stores a CSS colour string or a gradient with its stops; nothing reads them back.
 */
package com.highsoft.highcharts.common;

import java.util.LinkedList;
import java.util.Locale;

/** Stand-in for Highcharts Android's colour (not served): a CSS colour or a linear gradient. */
public class HIColor {
    private final String color;
    private final HIGradient gradient;
    private final LinkedList<HIStop> stops;

    private HIColor(String color, HIGradient gradient, LinkedList<HIStop> stops) {
        this.color = color;
        this.gradient = gradient;
        this.stops = stops;
    }

    public static HIColor initWithHexValue(String hex) {
        return new HIColor("#" + hex, null, null);
    }

    public static HIColor initWithRGB(int red, int green, int blue) {
        return new HIColor(String.format(Locale.US, "rgb(%d,%d,%d)", red, green, blue), null, null);
    }

    public static HIColor initWithRGBA(int red, int green, int blue, double alpha) {
        return new HIColor(String.format(Locale.US, "rgba(%d,%d,%d,%s)", red, green, blue, alpha), null, null);
    }

    public static HIColor initWithLinearGradient(HIGradient gradient, LinkedList<HIStop> stops) {
        return new HIColor(null, gradient, stops);
    }
}
