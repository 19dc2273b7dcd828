package com.telretra.netcloud.manager.model;

/**
 * filtered data value container this is the result after the filter has been applied to the data
 */
public class DataValue {

    /**
     * Both values are fixed at construction; there are no setters.
     */
    private long noTredValue;
    private double trendValue;

    public DataValue(long noTrendValue, double trendValue) {
        this.noTredValue = noTrendValue;
        this.trendValue = trendValue;
    }

    public long getNoTredValue() {
        return noTredValue;
    }

    public double getTrendValue() {
        return trendValue;
    }
}
