/*
 * Static helpers that turn byte counts, large numbers, durations and MAC strings into display
 * text, plus a numeric comparison of dotted version strings. The methods share only two tables:
 * unit names for parseData and metric suffix thresholds for roundedMetricSuffix. Each call builds
 * its own formatter, and where a locale is passed it is Locale.US, so the decimal point stays '.'
 * whatever the device settings.
 */
package com.telretra.netcloud.manager.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class DataUtil {

    /**
     * Indexed by how many times parseData divided by 1024.
     */
    private static String[] mUnitStrings = new String[] { "B", "KB", "MB", "GB", "TB" };

    /**
     * Maps each power-of-1000 threshold to its suffix; floorEntry picks the largest threshold not
     * above a value.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Compares dot-separated numeric segments left to right, returning 1 if version1 is greater, 2
     * if version2 is greater and 0 if equal; a missing segment counts as 0, so "1.2" vs "1.2.0"
     * gives 0 and "1.10" vs "1.9" gives 1.
     */
    public static int VersionCompare(String version1, String version2) {
        int vnum1 = 0, vnum2 = 0;
        for (int i = 0, j = 0; (i < version1.length() || j < version2.length()); ) {
            while (i < version1.length() && version1.charAt(i) != '.') {
                vnum1 = vnum1 * 10 + (version1.charAt(i) - '0');
                i++;
            }
            while (j < version2.length() && version2.charAt(j) != '.') {
                vnum2 = vnum2 * 10 + (version2.charAt(j) - '0');
                j++;
            }
            if (vnum1 > vnum2)
                return 1;
            if (vnum2 > vnum1)
                return 2;
            // Resets both accumulators and steps past the '.' on each side; stepping beyond the
            // end is harmless because both inner loops check the length.
            vnum1 = vnum2 = 0;
            i++;
            j++;
        }
        return 0;
    }

    /**
     * Divides by 1024 until the value is under 1024 (TB is the last unit) and rounds to a whole
     * number, wrapping the unit in an HTML small tag; 1536 becomes "2<small> KB</small>" because
     * Math.round(1.5) is 2.
     */
    public static String getBytesHTMLString(long value) {
        double dvalue = value;
        StringBuilder builder = new StringBuilder();
        if (dvalue < 1024) {
            builder.append(Math.round(dvalue)).append("<small> B</small>");
        } else {
            dvalue = dvalue / 1024;
            if (dvalue < 1024) {
                builder.append(Math.round(dvalue)).append("<small> KB</small>");
            } else {
                dvalue = dvalue / 1024;
                if (dvalue < 1024) {
                    builder.append(Math.round(dvalue)).append("<small> MB</small>");
                } else {
                    dvalue = dvalue / 1024;
                    if (dvalue < 1024) {
                        builder.append(Math.round(dvalue)).append("<small> GB</small>");
                    } else {
                        builder.append(Math.round(dvalue / 1024)).append("<small> TB</small>");
                    }
                }
            }
        }
        return builder.toString();
    }

    public static String getBytesString(long value) {
        // Locale.US keeps '.' as the separator, so Double.parseDouble can read back what this
        // formatter writes.
        NumberFormat numberFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        double dvalue;
        try {
            // The count is round-tripped through its two-decimal text before a unit is chosen; GB
            // is the largest unit, and 1536 gives "1.50 KB".
            dvalue = Double.parseDouble(numberFormat.format(value));

            if (dvalue >= (1024 * 1024 * 1024)) {
                dvalue = dvalue / (1024 * 1024 * 1024);
                return numberFormat.format(dvalue).concat(" GB");
            } else if (dvalue >= (1024 * 1024)) {
                dvalue = dvalue / (1024 * 1024);
                return numberFormat.format(dvalue).concat(" MB");
            } else if (dvalue >= 1024) {
                dvalue = dvalue / 1024;
                return numberFormat.format(dvalue).concat(" KB");
            } else {
                return numberFormat.format(dvalue).concat(" B");
            }
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Divides by 1000 and keeps two decimals, so 1500 gives "1.50 Sec".
     */
    public static String milliSecondsToSeconds(double uptime) {
        return new StringBuilder().append(String.format(Locale.US, "%.2f", uptime / 1000)).append(" Sec").toString();
    }

    public static String parseData(Long d) {
        int i = 0;
        long number = d;
        double value = d.doubleValue();
        if (number < 1024) {
            return String.format(Locale.US, "%d", d) + " " + mUnitStrings[0];
        }
        // The integer copy counts the steps and the double copy keeps the fraction: 1536 takes one
        // step, leaving value 1.5 and i = 1, so the result is "1.5 KB".
        for (; number / 1024 > 0; i++) {
            number = number / 1024;
            value /= 1024f;
        }
        return String.format(Locale.US, "%.1f", value) + " " + mUnitStrings[i];
    }
    /**
     * Negative values recurse on their magnitude with a '-' prefix; Long.MIN_VALUE is moved up by
     * one first because negating it overflows back to itself.
     */
    public static String roundedMetricSuffix(long value) {
        if (value == Long.MIN_VALUE) return roundedMetricSuffix(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + roundedMetricSuffix(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Example: 1234 picks divisor 1000 and suffix "k", giving 12.34 here, 1.234 below and
        // "1.2k" after one-decimal half-even formatting.
        double truncated = value / (divideBy / 10.0); //the number part of the output times 10
        double hasDecimal = truncated / 10d;

        DecimalFormat df = new DecimalFormat("0.0");
        df.setRoundingMode(RoundingMode.HALF_EVEN);
        return df.format(hasDecimal) + suffix;
    }



    /**
     * Strips existing colons, then puts one before every second character after the first, so
     * "AABBCCDDEEFF" and "AA:BB:CC:DD:EE:FF" both give "AA:BB:CC:DD:EE:FF"; null is returned as
     * is.
     */
    public static String setValidMacAddress(String mac){
        if (mac!=null) {
            StringBuilder stringBuilder=new StringBuilder();
            mac = mac.replace(":", "");
            for (int i = 0; i < mac.length(); i++) {
                if (i % 2 == 0) {
                    if(i != 0) stringBuilder.append(":");
                }
                stringBuilder.append(mac.charAt(i));
            }
            mac = stringBuilder.toString();
        }
        return mac;
    }

}
