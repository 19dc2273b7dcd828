/*
 * Static helpers that convert between epoch milliseconds, Date and Calendar values and several
 * text date formats, and that build day-boundary strings for range queries. Parsing uses
 * SimpleDateFormat, mostly reading timestamps as UTC and printing display text in the device
 * default zone, with a fresh formatter on each call so no formatter state is shared. Failures are
 * absorbed: parse errors are logged, and the method falls back to its input, an empty string,
 * zero, null, a placeholder or the current time, depending on the method. Several methods change
 * the Calendar passed in, so a caller that reuses it sees the shifted value.
 */
package com.telretra.netcloud.manager.util;

import android.text.format.DateUtils;

import com.telretra.netcloud.manager.model.Duration;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.math.NumberUtils;

public class DateUtil {


    /**
     * The fraction is cut to three digits before parsing, because SimpleDateFormat reads 'S' as a
     * millisecond count; ".123456Z" becomes ".123Z". A parse error returns the current time, so
     * bad input reads as "now".
     */
    public static long convertDateToUtc(String startDate) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            date = simpleDateFormat.parse(startDate.replaceFirst("(\\.\\d{3})\\d+", "$1"));
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Parses the input as device-local time, then prints the same instant in UTC to the
     * millisecond and appends the input's last three characters; unparseable input is returned
     * unchanged.
     */
    public static String convertDateToUtcFormat(String date) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSS'Z'");
        formatter.setTimeZone(TimeZone.getDefault());
        Date value = null;

        try {
            // 'S' counts milliseconds, so only the first three fraction digits are parsed; the rest
            // and the 'Z' are carried over as written.
            value = formatter.parse(date.replaceFirst("(\\.\\d{3})\\d+", "$1"));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }

        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        formatter.applyPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

        return formatter.format(value) + date.substring(date.length() - 3);
    }

    /**
     * The trailing 'Z' is matched as a literal and the text is read in the default zone, so the
     * output moves by the device's UTC offset: at UTC+2, 10:00 prints as 08:00. Unparseable input
     * is returned unchanged.
     */
    public static String convertToUtcFormat(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatter.setTimeZone(TimeZone.getDefault());
        Date value = null;

        try {
            value = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(value);
    }


    /**
     * Integer division truncates toward zero: 36 hours apart gives 1, and a 'to' before 'from'
     * gives a negative count.
     */
    public static int daysBetween(Date from, Date to) {
        long fromMs = from.getTime();
        long toMs = to.getTime();
        return (int) ((toMs - fromMs) / (1000 * 60 * 60 * 24));
    }

    public static String getCurrentTimeStamp() {
        try {
            // Uses the default zone and locale, with a 12-hour clock and an AM/PM marker.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            return dateFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Date getDate(double tsSec) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The cast binds to tsSec before the multiply, so fractional seconds are dropped: 1.9
        // becomes 1000 ms.
        String dateString = simpleDateFormat.format(new Date((long) tsSec * 1000));
        Date date = null;
        try {
            // Reads back the text just formatted, in the same default zone, to get a
            // second-precision Date; null is returned if that fails.
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * The argument is used directly as epoch milliseconds, with no scaling.
     */
    public static Date getDateBySecounds(long tsSec) {
        return new Date(tsSec);
    }

    /**
     * Changes the caller's calendar: it moves back startDays - 1 days, so startDays 7 gives the
     * first day of a seven-day window ending on the calendar's date, printed as yyyy-MM-dd in the
     * calendar's zone.
     */
    public static String getDateGTE(Calendar calendar, int startDays) {
        calendar.add(Calendar.DATE, -(startDays - 1));
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String sMonth = String.format(Locale.US, "%02d", month);
        String sDay = String.format(Locale.US, "%02d", day);
        return calendar.get(Calendar.YEAR) + "-" + sMonth + "-" + sDay;
    }

    public static String getDateInHours(double tsSec) {
        // Inputs under one second are shown in milliseconds: 0.25 gives "250 milliseconds".
        if (tsSec < 1) {
            return String.format("%d milliseconds", (long) (tsSec * 1000));
        }
        long days = (long) (tsSec / 86400); //1 day = 60*60*24 seconds
        long hours = (long) ((tsSec % 86400) / 3600);
        // Taking the remainder by 3600 and by 60 isolates minutes and seconds without subtracting
        // the larger units first.
        long minutes = (long) ((tsSec % 3600) / 60);
        long seconds = (long) (tsSec % 60);

        String durationString = "";
        // Zero parts are left out and every part ends with a space: 90061 gives "1 days 1 hours 1
        // minutes 1 seconds ".
        if (days > 0) {
            durationString = days + " days ";
        }
        if (hours > 0) {
            durationString = durationString + hours + " hours ";
        }

        if (minutes > 0) {
            durationString = durationString + minutes + " minutes ";
        }

        if (seconds > 0) {
            durationString = durationString + seconds + " seconds ";
        }
        return durationString;
    }

    /**
     * Changes the caller's calendar to the previous day and returns that date as yyyy-MM-dd.
     */
    public static String getDateLTE(Calendar calendar) {
        calendar.add(Calendar.DATE, -1);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String sMonth = String.format(Locale.US, "%02d", month);
        String sDay = String.format(Locale.US, "%02d", day);
        return calendar.get(Calendar.YEAR) + "-" + sMonth + "-" + sDay;
    }

    /**
     * Sets the caller's calendar to the last millisecond of its day in the calendar's own zone,
     * then prints that instant in UTC with a literal 'Z'; for a non-UTC calendar the printed date
     * can differ from the calendar's date.
     */
    public static String getDateOf(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        Date startDate = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(startDate);
    }

    /**
     * Same as getDateOf but at the first millisecond of the day; the caller's calendar is left at
     * midnight.
     */
    public static String getDateOfDayStart(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 000);
        Date startDate = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(startDate);
    }

    /**
     * All-digit text is returned as a number unchanged. Otherwise the text needs a '+': the part
     * before it, with 'T' turned into a space, is read as UTC "yyyy-MM-dd HH:mm:ss", so a time of
     * 10:15:30+05:00 gives 10:15:30 UTC and the offset is ignored. Without a '+' the result is 0.
     */
    public static long getDateTS(String date) {
        if (NumberUtils.isDigits(date)) {
            return Long.parseLong(date);
        }

        String dateStrings[] = date.split("\\+");
        if (dateStrings != null && dateStrings.length > 1) {
            dateStrings[0] = dateStrings[0].replace("T", " ");
            return DateUtil.parseDate(dateStrings[0], "UTC");
        }
        return 0;
    }

    /**
     * Like getDateTS but with no all-digit branch and no need for a '+': text without one is
     * parsed whole, and the result comes back as a double.
     */
    public static double getDateTSDefault(String date) {
        String dateStrings[] = date.split("\\+");
        if (dateStrings.length > 0) {
            dateStrings[0] = dateStrings[0].replace("T", " ");
            return DateUtil.parseDate(dateStrings[0], "");
        }
        return 0;
    }

    /**
     * Epoch milliseconds to UTC "yyyy-MM-ddTHH:mm:ssZ", dropping the milliseconds.
     */
    public static String getDateTime(long ts) {
        SimpleDateFormat gmtDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        gmtDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return gmtDateFormat.format(ts);
    }

    /**
     * Parses with the caller's pattern in UTC; a parse error returns 0, which cannot be told apart
     * from the epoch itself.
     */
    public static long getDateToTimeStamp(String stringDate, String dateFormate) {
        SimpleDateFormat simpleDateFormate = new SimpleDateFormat(dateFormate);
        simpleDateFormate.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date value = null;

        try {
            value = simpleDateFormate.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }


        return value.getTime();
    }

    /**
     * Null and the text "null" give an empty string.
     */
    public static String getDateWithOutTime(String inputDate) {
        if (inputDate == null || inputDate.equalsIgnoreCase("null")) {
            return "";
        }
        SimpleDateFormat inputFormatter, outputFormatter;

        String[] splitArray = inputDate.split("T");

        if (splitArray.length < 1) {
            //No date to split so return the raw date
            return inputDate;
        }

        // Text that does not split into exactly two parts on 'T' is treated as a date and read in
        // the default zone; a date-time is joined with a space and read as UTC. DateFormat.parse
        // ignores trailing text, so a fraction or 'Z' after the seconds does not stop parsing.
        if (splitArray.length != 2) {
            inputFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            outputFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            inputDate = splitArray[0];
        } else {
            inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            outputFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            inputDate = splitArray[0] + " " + splitArray[1];  //This is a UTC from of the date param
            inputFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        Date parsedDate;
        try {
            parsedDate = inputFormatter.parse(inputDate);

            String ampmString[] = new String[2];
            ampmString[0] = "am";
            ampmString[1] = "pm";

            DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
            dfs.setAmPmStrings(ampmString);

            outputFormatter.setDateFormatSymbols(dfs);
            //Want to output in the local time zone
            outputFormatter.setTimeZone(TimeZone.getDefault());
            // The instant is printed as dd/MM/yyyy in the device zone, so a late UTC time can land
            // on the next local date. On a parse error the reshaped text, not the original, is
            // returned.
            inputDate = outputFormatter.format(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputDate;
    }


    /**
     * Lists every day from 'from' to 'to' inclusive, each suffixed with a midnight time and +00:00
     * offset; stepping is done in the default zone. A 'from' after 'to', or unparseable input,
     * gives an empty list.
     */
    public static List<String> getDates(String from, String to) {
        List<String> dateList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = sdf.parse(from);
            endDate = sdf.parse(to);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateList;
        }
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        Calendar end = Calendar.getInstance();
        end.setTime(endDate);

        for (; !start.after(end); start.add(Calendar.DATE, 1)) {
            String dateString = sdf.format(start.getTime());
            dateList.add(dateString + "T00:00:00+00:00");
        }
        return dateList;
    }

    /**
     * Time elapsed from the parsed instant to now, split into whole days, remaining whole hours
     * and remaining minutes rounded to nearest: 25 hours 30 seconds gives 1, 1, 1. A parse failure
     * in convertDateToUtc gives a difference close to zero, and a future time gives negative
     * parts.
     */
    public static Duration getDurationInDHM(String endDate) {
        Date eDate = new Date();
        Long diff = eDate.getTime() - DateUtil.convertDateToUtc(endDate);
        int days = (int) (diff / (60 * 60 * 1000 * 24));
        int hours = (int) ((diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        int min = (int) Math.round((diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60.0));
        return new Duration(days, hours, min);
    }

    public static String getElapsedTime(String inputDate) {
        ///yyyy-MM-dd HH:mm:ss
        if (inputDate == null || inputDate.equalsIgnoreCase("null")) {
            return "";
        }

        SimpleDateFormat inputFormatter;
        long outputDate=0;
        String out="";

        String[] splitArray = inputDate.split("T");

        // Only text with a single 'T' separator is accepted; anything else, or a parse error,
        // returns an empty string.
        if (splitArray.length != 2) {
            return "";
        } else {
            inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            inputDate = splitArray[0] + " " + splitArray[1];  //This is a UTC from of the date param
            inputFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        Date parsedDate;
        try {
            parsedDate = inputFormatter.parse(inputDate);
            outputDate = parsedDate.getTime();
            GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            // The calendar's zone does not affect getTimeInMillis, so this is the current epoch
            // time.
            long nowDate =calendar.getTimeInMillis();
             // A minimum resolution of 1000 ms reports the span in seconds or coarser, in the
             // platform's abbreviated relative form.
             out = DateUtils.getRelativeTimeSpanString(outputDate,nowDate,1000 , DateUtils.FORMAT_ABBREV_RELATIVE).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return out;
    }

    /**
     * Today's date in UTC at 23:59:59, with each ':' written as %3A, the URL-encoded colon, so the
     * value is already encoded for a query string.
     */
    public static String getEndDate() {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String sMonth = String.format(Locale.US, "%02d", month);
        String sDay = String.format(Locale.US, "%02d", day);
        return calendar.get(Calendar.YEAR) + "-" + sMonth + "-" + sDay + "T" +
                "23" + "%3A" + "59" + "%3A" + "59" + "Z";
    }

    /**
     * Uses today's date in the default zone, not UTC, yet ends with a literal 'Z'; the pieces join
     * to T00%3A00%3A00.000Z.
     */
    public static String getGteDateFromDayStart() {
        GregorianCalendar calendar = new GregorianCalendar();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String sMonth = String.format(Locale.US, "%02d", month);
        String sDay = String.format(Locale.US, "%02d", day);
        return calendar.get(Calendar.YEAR) + "-" + sMonth + "-" + sDay + "T0" + "0%3A0" + "0%3A0" + "0.000Z";
    }

    /**
     * Default-zone date moved by addDays (a negative value moves back), ending at 23:59:59.999
     * with encoded colons.
     */
    public static String getLteDateTillDayEnd(int addDays) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, addDays);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String sMonth = String.format(Locale.US, "%02d", month);
        String sDay = String.format(Locale.US, "%02d", day);
        return calendar.get(Calendar.YEAR) + "-" + sMonth + "-" + sDay + "T" +
                "23" + "%3A" + "59" + "%3A" + "59" + ".999Z";
    }

    /**
     * UTC date daysBefore - 1 days back at encoded midnight; daysBefore 1 means today.
     */
    public static String getStartDate(int daysBefore) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.add(Calendar.DATE, -(daysBefore - 1));
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String sMonth = String.format(Locale.US, "%02d", month);
        String sDay = String.format(Locale.US, "%02d", day);
        return calendar.get(Calendar.YEAR) + "-" + sMonth + "-" + sDay + "T" +
                "0" + "0" + "%3A" + "0" + "0" + "%3A" + "0" + "0" + "Z";
    }

    /**
     * Unpacks an HHMMSS integer: 93005 gives "09:30:05 UTC"; 0 is shown as "-".
     */
    public static String getUTCTimeFormat(int time) {
        if (time == 0)
            return "-";
        else {
            return String.format("%02d:%02d:%02d UTC", time / 10000, (time / 100) % 100, time % 100);
        }
    }


    // True when the instant's UTC calendar date equals today's local date
    public static boolean isTodayDateInUtc(Long milliSeconds ){

        Instant time=  Instant.ofEpochMilli(milliSeconds);
        ZonedDateTime utc =time.atZone(ZoneId.of("UTC"));
        LocalDate utcLocalDate=utc.toLocalDate();
        // LocalDate.now() uses the device zone, so near midnight the two dates can differ even for
        // the current instant.
        if (utcLocalDate.isEqual(LocalDate.now())){
            return true;
        }
        return false;
    }

    /**
     * Same splitting rules as getDateWithOutTime; date-only input prints as M/d/yy and date-time
     * input as MM/dd/yyyy h:mm with AM or PM in the device zone, so 14:05 UTC shows as 2:05 PM on
     * a device set to UTC.
     */
    public static String parseDate(String inputDate) {
        if (inputDate == null || inputDate.equalsIgnoreCase("null")) {
            return "";
        }
        SimpleDateFormat inputFormatter, outputFormatter;

        String[] splitArray = inputDate.split("T");

        if (splitArray.length < 1) {
            //No date to split so return the raw date
            return inputDate;
        }

        if (splitArray.length != 2) {
            inputFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            outputFormatter = new SimpleDateFormat("M/d/yy", Locale.getDefault());
            inputDate = splitArray[0];
        } else {
            inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            outputFormatter = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.getDefault());
            inputDate = splitArray[0] + " " + splitArray[1];  //This is a UTC from of the date param
            inputFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        Date parsedDate;
        try {
            parsedDate = inputFormatter.parse(inputDate);

            // Fixes the marker text to upper-case AM and PM whatever the locale's own strings are.
            String ampmString[] = new String[2];
            ampmString[0] = "AM";
            ampmString[1] = "PM";

            DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
            dfs.setAmPmStrings(ampmString);

            outputFormatter.setDateFormatSymbols(dfs);
            //Want to output in the local time zone
            outputFormatter.setTimeZone(TimeZone.getDefault());
            inputDate = outputFormatter.format(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputDate;
    }

    /**
     * Expects whole seconds and a literal 'Z', read as UTC; a parse error returns the current
     * time.
     */
    public static Date parseDateFromString(String dateStr) {
        Date date;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    /**
     * Takes epoch seconds, scales them to milliseconds and prints the UTC calendar date.
     */
    public static String parseDateWithDay(long ts) {
        SimpleDateFormat gmtDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        gmtDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return gmtDateFormat.format(ts * 1000);

    }


    /**
     * Reads "yyyy-MM-ddTHH:mm:ss.SSS" as UTC and prints MM/dd/yyyy in the device zone; any
     * exception leaves the "00/00/0000" placeholder.
     */
    public static String parseExpriryDate(String inputDate) {
        String outputDate = "00/00/0000";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = format.parse(inputDate);
            SimpleDateFormat newFormat = new SimpleDateFormat("MM/dd/yyyy");
            newFormat.setTimeZone(TimeZone.getDefault());
            outputDate = newFormat.format(date);
        } catch (Exception e) {

        }
        return outputDate;
    }

    /**
     * Same as parseExpriryDate, for timestamps with whole seconds and a 'Z'.
     */
    public static String parseLicenseDate(String inputDate) {
        String outputDate = "00/00/0000";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = format.parse(inputDate);
            SimpleDateFormat newFormat = new SimpleDateFormat("MM/dd/yyyy");
            newFormat.setTimeZone(TimeZone.getDefault());
            outputDate = newFormat.format(date);
        } catch (Exception e) {

        }
        return outputDate;
    }

    /**
     * Builds the same encoded start text as getStartDate but from the default-zone date, decodes
     * it and parses it as UTC: the result is midnight UTC of the local date daysBefore - 1 days
     * back, or null if parsing fails.
     */
    public static Date startDate(int daysBefore) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DATE, -(daysBefore - 1));
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String sMonth = String.format(Locale.US, "%02d", month);
        String sDay = String.format(Locale.US, "%02d", day);
        String startDate = calendar.get(Calendar.YEAR) + "-" + sMonth + "-" + sDay + "T" +
                "0" + "0" + "%3A" + "0" + "0" + "%3A" + "0" + "0" + "Z";
        startDate = startDate
                .replace("%3A", ":")
                .replace("Z", "")
                .replace("T", " ");
        Date sdate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            sdate = simpleDateFormat.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdate;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the named zone and returns epoch milliseconds; null, "null"
     * or unparseable text gives 0. An unrecognized zone ID falls back to GMT, as
     * TimeZone.getTimeZone does. getDateTS and getDateTSDefault go through this overload.
     */
    public static long parseDate(String dateString, String timeZone) {
        long ts = 0;
        if (dateString != null && !dateString.equalsIgnoreCase("null")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
            try {
                Date date = simpleDateFormat.parse(dateString);
                ts = date.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ts;
    }
}
