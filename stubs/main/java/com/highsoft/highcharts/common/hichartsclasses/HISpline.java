package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): a spline series; it keeps what the app sets. */
public class HISpline extends HISeries {
}
