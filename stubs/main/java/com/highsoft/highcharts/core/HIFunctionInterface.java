package com.highsoft.highcharts.core;

/** Stand-in for Highcharts Android (not served): a Java chart callback. */
public interface HIFunctionInterface<T, R> {
    R apply(T t);
}
