/*
 * Builds usage-query requests for a 24-hour window ending now, and converts usage numbers and ISO
 * timestamps returned with them. getRequest combines the time window with account and tenant ids
 * read from PreferenceUtil.
 */
package com.telretra.netcloud.manager.util

import com.telretra.domain.model.serviceGateway.request.NCXComponentUsageRequest
import java.time.Instant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class ServiceGateWayUtils {

    companion object{


        /**
         * Both times are truncated to whole seconds and formatted as ISO instants in UTC, ending
         * in "Z"; the first element is the end of the window.
         */
        private fun getTimeIntervals(): Pair<String, String> {
            val formatter = DateTimeFormatter.ISO_INSTANT
            val now = ZonedDateTime.now().truncatedTo(ChronoUnit.SECONDS)

            val toTime = now.format(formatter)

            val fromTime = now.minusDays(1).format(formatter)

            return Pair(toTime, fromTime)
        }

        /**
         * Divides by one million, multiplies by eight and truncates: 2,500,000 gives 2.5 × 8 = 20.
         * Null gives 0.
         */
        fun getDataInMbps(data: Long?): Long {
            return if (data != null) {
                (data * 1.0 / 1000000 * 8).toLong()
            } else {
                0
            }
        }
        fun getDateTimeInMillis(dateTimeIso: String?): Long? {
            return if (dateTimeIso != null) {
                // Instant.parse throws DateTimeParseException on malformed text; for example,
                // "1970-01-01T00:00:01Z" gives 1000.
                val instant = Instant.parse(dateTimeIso)
                instant.toEpochMilli()
            }else{
                null
            }
        }

        fun getRequest(networkId:String, asn:Int,marker:String?): NCXComponentUsageRequest {
            val (toTime, fromTime) = getTimeIntervals()
            val accountId = PreferenceUtil.getIns().getStoredString("Account id","")
            val tenantId = PreferenceUtil.getIns().getStoredString("Tenant id","")

            return NCXComponentUsageRequest(accountId, tenantId, asn, networkId, fromTime, toTime,marker)
        }
    }

}
