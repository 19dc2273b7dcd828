/*
 * Holds shared chart styling constants and maps CPU series keys to colours. The Highcharts
 * builders in GraphUtilsKt and NcmUtils read these constants for the datetime x axis, font sizes
 * and the night and day backgrounds.
 */
package com.telretra.netcloud.manager.util

class GraphUtils {
    companion object {
        /**
         * Six hours in milliseconds: 6 × 60 × 60 × 1000 = 21,600,000. It is used as the tick
         * spacing of a datetime x axis.
         */
        const val DATE_TIME_INTERVAL = 6 * 60 * 60 * 1000
        const val TITLE_FONT_SIZE_BIG = "14px"
        const val TITLE_FONT_SIZE_SMALL = "10px"
        const val DATE_TIME = "datetime"
        const val AREA_GRAPH_TYPE = "area"
        const val CARD_BACKGROUND = "404040"
        const val WHITE_COLOR = "ffffff"
        const val WHITE_HEX_COLOR = "#FFFFFF"
        const val BLACK_HEX_COLOR = "#000000"
        const val SPINE_COLOR = "32A2B8"
        const val GREY_COLOR = "EDEDEF"
        const val DEFAULT_VALUE = 0

        private const val CPU_TAG = "cpu"
        private const val FIRST_COLOR = "E18E84"
        private const val SECOND_COLOR = "F3B572"
        private const val THIRD_COLOR = "7CBE91"
        private const val FOURTH_COLOR = "78B7C8"

         /**
          * Colours repeat every four CPUs, so "cpu0" and "cpu4" share FIRST_COLOR, and "cpu5" gets
          * SECOND_COLOR. Matching is exact, so "cpu8", "CPU0" or an empty key all fall to
          * FIRST_COLOR.
          */
         fun getColorCodeBasedOnCpu(key: String): String {
            return when (key) {
                CPU_TAG + "0", CPU_TAG + "4" -> {
                    FIRST_COLOR
                }
                CPU_TAG + "1", CPU_TAG + "5" -> {
                    SECOND_COLOR
                }
                CPU_TAG + "2", CPU_TAG + "6" -> {
                    THIRD_COLOR
                }
                CPU_TAG + "3", CPU_TAG + "7" -> {
                    FOURTH_COLOR
                }
                else -> {
                    FIRST_COLOR
                }
            }
        }
    }
}
