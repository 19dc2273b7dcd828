/*
 * Turns a carrier's data plan, its recorded usage intervals and optional forecast intervals into
 * display values: an ordinal billing-day label, bytes used in the current billing cycle, and a
 * projected total for the cycle. The constructor does all the work once. totalUsageForBillingCycle
 * fills mTodayDataUsage and calculateForecastData fills mTodayForecast as side effects, so both
 * must run before the projection sum that reads them. Each interval is a list whose first element
 * is a start time in epoch seconds and whose second is a byte count. Each interval is reduced to
 * its UTC calendar day before it is compared with cycle boundaries built from the billing day.
 * Static helpers format byte counts with 1024-based units.
 */
package com.telretra.netcloud.manager.model;

import com.telretra.netcloud.manager.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Modem Usage data class for UI
 * This class uses data from data plan, modem usage interval list and modem usage interval list for predicted values
 */
@SuppressWarnings("ConstantConditions")
public class ModemUsageUIData {
    /**
     * Sum of forecast bytes for entries dated today in UTC; calculateForecastData only adds to it,
     * starting from zero.
     */
    private long mTodayForecast;
    private ModemUsageIntervalData mUsageData;
    private boolean isForecastAvailable;
    /**
     * Seconds in one day, used to turn a difference in epoch seconds into whole days.
     */
    private static final Long DAYS_SECONDS = 86400L;
    private String mCarrierName = "";
    private Long mTotalDataUsedBytes = 0L;
    private Long mPlanLimitBytes = 0L;
    private Long mBillingDay = 0L;
    private Long mForecastBytes = 0L;
    private String mBillingCycleDay = "";
    private Long mTodayDataUsage = 0L;
    private LinkedHashMap<String, Long> mUsageByCarrier = new LinkedHashMap<>();
    /**
     * Unit labels indexed by how many times a value was divided by 1024, so index 2 means the
     * value was scaled by 1024 squared and is shown as "MB".
     */
    private static String[] mUnitStrings = new String[]{"B", "KB", "MB", "GB", "TB"};
    private double mTotalUsedBytes = 0.0D;

    /**
     * Constructor for Modem Usage UI data
     * @param dataPlanData
     * @param usageData
     * @param filter
     * @param forecastData
     */
    public ModemUsageUIData(DataPlanData dataPlanData, ModemUsageIntervalData usageData, Long filter, ModemUsageIntervalData forecastData) {
        mUsageData = usageData;
        long billedTotal = 0;
        mCarrierName = dataPlanData.getCarrierName();
        mPlanLimitBytes = dataPlanData.getDataLimit();
        mBillingDay = dataPlanData.getBillingCycleDay();
        // A null or zero billing day falls back to 1, so neither value reaches the ordinal label
        // or the cycle boundary methods.
        mBillingDay = (mBillingDay != null && mBillingDay != 0) ? mBillingDay : 1; // setting default billing cycle date as 1st

        // Appending "st", "nd", "rd", "th" to billing cycle day
        StringBuilder billingCycleDate = new StringBuilder(Long.toString(mBillingDay));
        // 11, 12 and 13 take "th" despite their last digit, so 11 becomes "11th" while 21 becomes
        // "21st", 22 "22nd" and 23 "23rd".
        if (mBillingDay % 100 >= 11 && mBillingDay % 100 <= 13) {
            billingCycleDate.append("th");
        } else if (billingCycleDate.toString().endsWith("1")) {
            billingCycleDate.append("st");
        } else if (billingCycleDate.toString().endsWith("2")) {
            billingCycleDate.append("nd");
        } else if (billingCycleDate.toString().endsWith("3")) {
            billingCycleDate.append("rd");
        } else {
            billingCycleDate.append("th");
        }
        mBillingCycleDay = billingCycleDate.toString();
        if (usageData == null) {
            mTotalDataUsedBytes = 0L;
        } else {
            // This call resets and fills mTodayDataUsage, so it must come before the addition;
            // today's bytes are kept out of the billed total and added back here, e.g. 300 billed
            // plus 50 today gives 350.
            billedTotal = totalUsageForBillingCycle(usageData);
            mTotalDataUsedBytes = mTodayDataUsage + billedTotal;

            if (mTotalDataUsedBytes == null) {
                mTotalDataUsedBytes = 0L;
            }
        }

        // Projection is bytes used earlier in the cycle plus forecast for other days before the
        // next cycle start plus the larger of actual and forecast usage for today, e.g. billed
        // 1000, other forecast 400, today actual 80 against forecast 120 gives 1520. With null
        // usage data, billedTotal and mTodayDataUsage stay 0, so only forecasts count.
        mForecastBytes = billedTotal + calculateForecastData(forecastData);
        // Taking the larger value keeps today's share of the projection from falling below what
        // has already been measured.
        mForecastBytes += Math.max(mTodayDataUsage, mTodayForecast);
    }


    /**
     * Sums forecast bytes for days before the next cycle start, routing entries dated today into
     * mTodayForecast instead. It sets isForecastAvailable from whether forecast data was passed at
     * all. A null argument returns 0 and leaves mTodayForecast unchanged.
     */
    private Long calculateForecastData(ModemUsageIntervalData forecastData) {
        long mTotalUsageForecast = 0, billedForecast;
        long startMillis;
        if (forecastData != null) {
            final Date endDate = getNextCycleStart();
            List<List<Double>> intervalList = forecastData.getTimeSeriesOriginalList();
            Date mInputDate = new Date();
            for (int i = 0; i < intervalList.size(); i++) {
                startMillis = intervalList.get(i).get(0).longValue();

                // Formatting the start time as a UTC day string and parsing it back drops the time
                // of day, leaving UTC midnight of that day for the comparisons below.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String outputDate = simpleDateFormat.format(startMillis * 1000L);

                try {
                    // If parsing fails, the previous entry's date is reused for this entry; for
                    // the first entry that is the current time.
                    mInputDate = simpleDateFormat.parse(outputDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Compare end date with current date of the loop with in billing cycle day range
                if (DateUtil.isTodayDateInUtc(mInputDate.getTime())) {
                    mTodayForecast += intervalList.get(i).get(1);
                } else if (mInputDate.compareTo(endDate) < 0 && !DateUtil.isTodayDateInUtc(mInputDate.getTime())) {
                    mTotalUsageForecast += intervalList.get(i).get(1);
                }
            }
            billedForecast = mTotalUsageForecast;
            isForecastAvailable = true;
        } else {
            isForecastAvailable = false;
            billedForecast = 0;
        }
        return billedForecast;
    }

    /**
     * Get starting date of the cycle date to compare with future dates
     * @return cycle start date
     */
    private Date getCycleStart() {
        // If today's day of month is earlier than the billing day, the cycle began in the previous
        // month, with January wrapping to December of the previous year. For example, with billing
        // day 15, on the 3rd the start is the 15th of last month and on the 20th it is the 15th of
        // this month.
        Calendar currentCal = new GregorianCalendar();
        int currentDay = currentCal.get(Calendar.DAY_OF_MONTH);
        int currentMonth = currentCal.get(Calendar.MONTH);
        int currentYear = currentCal.get(Calendar.YEAR);

        if (currentDay < mBillingDay) {
            currentMonth--;
            if (currentMonth < 0) {
                currentMonth = 11;
                currentYear--;
            }
        }
        int mLastDay = getLastDayOfMonth(currentMonth, currentYear);
        // The billing day is clamped to the month's length, so a billing day of 31 in a 30-day
        // month starts the cycle on the 30th.
        int startDay = (mBillingDay <= mLastDay) ? mBillingDay.intValue() : mLastDay;
        GregorianCalendar cycleStartCal = new GregorianCalendar(currentYear, currentMonth, startDay);
        cycleStartCal.setTimeZone(TimeZone.getTimeZone("UTC"));
        return cycleStartCal.getTime();
    }

    /**
     * Whole days between now and the first entry of the usage list, both in epoch seconds; integer
     * division drops any partial day.
     */
    private Long getDaysDiff() {
        long currentTime = new GregorianCalendar().getTimeInMillis() / 1000L;
        long firstTimeInList = mUsageData.getTimeSeriesOriginalList().get(0).get(0).longValue();
        return (currentTime - firstTimeInList) / DAYS_SECONDS;
    }

    /**
     * Counts days from today's day of month to the billing day. Before the billing day it is the
     * gap within this month; otherwise it is the billing day plus this month's length, e.g.
     * billing day 5 on the 20th of a 30-day month gives 35 - 20 = 15.
     */
    private long getDaysLeftInCycle() {
        GregorianCalendar today = new GregorianCalendar();

        int currentDay = today.get(Calendar.DAY_OF_MONTH);
        int maxDay = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        long cycleEnd = (currentDay < mBillingDay) ? mBillingDay : (mBillingDay + maxDay);

        return cycleEnd - currentDay;
    }

    /**
     * Moves to the first of the following month and steps back one day. Month 11 plus one is 12,
     * which the lenient calendar rolls into January of the next year, so December still yields 31
     * and a leap-year February yields 29.
     */
    private int getLastDayOfMonth(int month, int year) {
        Date date = new Date();

        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.MONTH, month + 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DATE, 1);
        cal.add(Calendar.DATE, -1);          /* Roll back one day to get LAST_DATE */

        Date lastDay = cal.getTime();
        // The day number is read by formatting in the default time zone, the same zone the
        // calendar instance uses.
        return Integer.parseInt(new SimpleDateFormat("d").format(lastDay));
    }

    /**
     * Get end date of the cycle date to compare with previous dates
     * @return cycle end date
     */
    private Date getNextCycleStart() {
        // Mirrors getCycleStart: on or after the billing day the next cycle starts next month,
        // with December wrapping to January of the next year; otherwise it starts later this
        // month. The same month-length clamp applies, e.g. with billing day 15 the result on the
        // 15th is the 15th of next month, and on the 14th it is tomorrow.
        Calendar currentCal = new GregorianCalendar();
        int currentDay = currentCal.get(Calendar.DAY_OF_MONTH);
        int currentMonth = currentCal.get(Calendar.MONTH);
        int currentYear = currentCal.get(Calendar.YEAR);
        if (currentDay >= mBillingDay) {
            currentMonth++;
            if (currentMonth > 11) {
                currentMonth = 0;
                currentYear++;
            }
        }
        int mLastDay = getLastDayOfMonth(currentMonth, currentYear);
        int startDay = (mBillingDay <= mLastDay) ? mBillingDay.intValue() : mLastDay;
        GregorianCalendar cycleStartCal = new GregorianCalendar(currentYear, currentMonth, startDay);
        cycleStartCal.setTimeZone(TimeZone.getTimeZone("UTC"));
        return cycleStartCal.getTime();
    }

    /**
     * This method is used for converting usage data in bytes to display on UI
     */
    public static String parseUsage(Long bytes) {
        // Values under 1024 print as whole bytes, e.g. "512 B". Larger values are divided by 1024
        // while the integer quotient stays positive, with a double kept alongside for the
        // fraction: 1536 divides once and prints "1.5 KB", 1048576 divides twice and prints "1.0
        // MB". Locale.US keeps a dot as the decimal separator.
        String usageText;
        long totalUsage = bytes;
        if (totalUsage < 1024L) {
            usageText = String.format(Locale.US, "%d", bytes) + " " + mUnitStrings[0];
        } else {
            int mIndex = 0;
            double dataSize = bytes;
            while (bytes / 1024L > 0) {
                bytes /= 1024L;
                mIndex++;
                dataSize /= 1024.0;
            }
            usageText = String.format(Locale.US, "%.1f", dataSize) + " " + mUnitStrings[mIndex];
        }
        return usageText;
    }

    /**
     * This method is used for converting usage data in bytes to display on UI
     */
    public static String parseWholeUnitUsage(Long bytes) {
        // Picks the unit the same way as parseUsage but truncates the scaled value to a whole
        // number, so 1536 gives "1 KB" and 1048575 gives "1023 KB".
        String usageText;
        long totalUsage = bytes;
        if (totalUsage < 1024L) {
            usageText = String.format(Locale.US, "%d", bytes) + " " + mUnitStrings[0];
        } else {
            int mIndex = 0;
            Double dataSize = (double) bytes;
            while (bytes / 1024L > 0) {
                bytes /= 1024L;
                mIndex++;
                dataSize /= 1024.0;
            }
            usageText = String.format(Locale.US, "%d", dataSize.longValue()) + " " + mUnitStrings[mIndex];
        }
        return usageText;
    }

    /**
     * This method is used for adding total usage in a billing cycle period
     */
    private Long totalUsageForBillingCycle(ModemUsageIntervalData data) {
        final Date startDate = getCycleStart();
        Date mInputDate = new Date();
        Long billedUsage = 0L;
        // Reset first so that mTodayDataUsage holds only the entries dated today in this list.
        mTodayDataUsage = 0L;
        for (List<Double> timeSeriesData : data.getTimeSeriesOriginalList()) {
            Long startMillis = timeSeriesData.get(0).longValue();

            // Same truncation to UTC midnight as in calculateForecastData; a parse failure reuses
            // the previous entry's date.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String outputDate = simpleDateFormat.format(startMillis * 1000L);

            try {
                mInputDate = simpleDateFormat.parse(outputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Compare start date with current date of the loop with in billing cycle day range
            if (mInputDate.compareTo(startDate) >= 0 && !DateUtil.isTodayDateInUtc(mInputDate.getTime())) {
                billedUsage += timeSeriesData.get(1).longValue();
            } else if (DateUtil.isTodayDateInUtc(mInputDate.getTime())) {
                mTodayDataUsage += timeSeriesData.get(1).longValue();
            }
        }
        return billedUsage;
    }

    public String getTotal() {
        // Bytes used in the current cycle, formatted with parseUsage's one-decimal units.
        return parseUsage(mTotalDataUsedBytes);
    }

    public Double getTotalUsedBytes() {
        // Percent of the plan limit: 2 GB used of an 8 GB limit gives 25.0. When the limit is zero
        // the last stored value, initially 0.0, is returned.
        if (mPlanLimitBytes != 0) {
            mTotalUsedBytes = ((double) mTotalDataUsedBytes / mPlanLimitBytes) * 100.0D;
        }
        return mTotalUsedBytes;
    }

    public String getBillingCycleDay() {
        return mBillingCycleDay;
    }

    public String getCarrierName() {
        return mCarrierName;
    }

    public Long getPlanLimitBytes() {
        return mPlanLimitBytes;
    }

    public Long getTotalDataUsedBytes() {
        return mTotalDataUsedBytes;
    }

    public Long getforecastBytes() {
        return mForecastBytes;
    }

    public boolean isForecastAvailable() {
        return isForecastAvailable;
    }
}
