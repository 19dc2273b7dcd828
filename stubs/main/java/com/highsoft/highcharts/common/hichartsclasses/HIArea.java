package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): an area series; it keeps what the app sets. */
public class HIArea extends HISeries {
}
