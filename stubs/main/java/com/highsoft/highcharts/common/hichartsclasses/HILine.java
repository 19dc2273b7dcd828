package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): a line series; it keeps what the app sets. */
public class HILine extends HISeries {
}
