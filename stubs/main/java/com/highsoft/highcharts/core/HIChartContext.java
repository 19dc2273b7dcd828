package com.highsoft.highcharts.core;

import java.util.Map;

/** Stand-in for Highcharts Android (not served): the chart properties handed to a callback. */
public class HIChartContext {
    private final Map<String, Object> properties;

    public HIChartContext(Map<String, Object> properties) {
        this.properties = properties;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }
}
