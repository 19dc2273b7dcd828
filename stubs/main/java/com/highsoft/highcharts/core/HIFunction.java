package com.highsoft.highcharts.core;

/**
 * Stand-in for Highcharts Android's chart callback (not served): a JavaScript function, or a Java
 * function with the chart properties it reads. The stand-in runs neither; it keeps them.
 */
public class HIFunction {
    private final String function;
    private final HIFunctionInterface<HIChartContext, String> javaFunction;
    private final String[] properties;

    public HIFunction(String function) {
        this.function = function;
        this.javaFunction = null;
        this.properties = null;
    }

    public HIFunction(HIFunctionInterface<HIChartContext, String> javaFunction, String[] properties) {
        this.function = null;
        this.javaFunction = javaFunction;
        this.properties = properties;
    }
}
