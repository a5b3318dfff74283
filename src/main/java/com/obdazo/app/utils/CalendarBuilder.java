/*
 * Date and time helpers built on Calendar and SimpleDateFormat. An instance wraps one Calendar:
 * each query method reads a field from it and also stores the result in a matching public field.
 * The static and instance helpers pick a pattern by an int code to format the current time or
 * epoch millis, or to parse strings back to millis. Others render the span between two millis
 * values as text, compute an age from a birthday, and shift the current time by months or a given
 * time by days. Apart from the constructor that takes a Calendar, everything uses the device's
 * default time zone.
 */
package com.obdazo.app.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarBuilder {
    public String TAG = getClass().getSimpleName();

    /**
     * The JVM initializes this holder class the first time getInstance reads it, so the shared
     * instance is created once, on first use.
     */
    public static class CalendarBuilderInstance {
        public static final CalendarBuilder instance = new CalendarBuilder();
    }

    public static CalendarBuilder getInstance() {
        return CalendarBuilderInstance.instance;
    }

    /**
     * The no-argument constructor, and so the shared instance, leaves this null; it must be
     * assigned before any query method is called.
     */
    public Calendar calendar;
    /**
     * These fields keep the last value returned by the matching query method and change only when
     * that method runs again.
     */
    public String year;
    public String month;
    public String day;
    public int hour;
    public int minute;

    public CalendarBuilder() {
    }

    /**
     * setTimeZone changes the passed Calendar object itself, so the caller's Calendar also
     * switches to GMT+8 and later field reads give GMT+8 wall-clock values.
     */
    public CalendarBuilder(Calendar calendar) {
        this.calendar = calendar;
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
    }

    public String queryYear() {
        year = String.valueOf(calendar.get(Calendar.YEAR));
        return year;
    }

    public String queryMonth() {
        // Calendar.MONTH counts from zero, hence the +1; January yields "1" with no leading zero.
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        return month;
    }

    public String queryDay() {
        day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    public int queryHour() {
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour;
    }

    public int queryMinute() {
        minute = calendar.get(Calendar.MINUTE);
        return minute;
    }


    /**
     * Each call builds a new formatter in the default zone: mode 0 gives date and time, 1 the
     * date, 2 year and month, and 3 the same fields as 0 packed into 14 digits.
     */
    public static String getCurrentTime(int mode) {
        SimpleDateFormat df = null;
        switch (mode) {
            case 0:
                df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;
            case 1:
                df = new SimpleDateFormat("yyyy-MM-dd");
                break;
            case 2:
                df = new SimpleDateFormat("yyyy-MM");
                break;
            case 3:
                df = new SimpleDateFormat("yyyyMMddHHmmss");
                break;
            default:
                break;
        }
        Date day = new Date();
        return df.format(day);
    }

    /**
     * date is epoch millis. Form 1 shows minute and second of the local clock time, so 65000 ms
     * gives "01:05" in any zone whose offset is a whole number of hours.
     */
    public String formatHMSText(long date, int form) {
        SimpleDateFormat df = null;
        switch (form) {
            case 0:
                df = new SimpleDateFormat("HH:mm");
                break;
            case 1:
                df = new SimpleDateFormat("mm:ss");
                break;
            case 2:
                df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                break;
            case 3:
                df = new SimpleDateFormat("yyyy.MM.dd");
                break;
            default:
                break;
        }
        return df.format(new Date(date));
    }

    /**
     * Form 0 expects a date only and form 1 a date with time. On a ParseException the stack trace
     * is printed and 0 is returned, which callers cannot tell apart from the epoch itself.
     */
    public static long getFormatLongDate(String date, int form) {
        SimpleDateFormat sdf = null;
        switch (form) {
            case 0:
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                break;
            case 1:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;
            default:
                break;
        }
        long longTime = 0;
        try {
            Date utilDate = sdf.parse(date);
            longTime = utilDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longTime;
    }

    /**
     * Same as getFormatLongDate with form 1: a string that fails to parse gives 0.
     */
    public static long getFormatLongMinDate(String date) {
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long longTime = 0;
        try {
            Date utilDate = sdf.parse(date);
            longTime = utilDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longTime;
    }

    /**
     * Formatting now as a date-only string and parsing it back drops the time of day, giving the
     * millis of today's local midnight.
     */
    public static long getInitialFormatOneDayDate() {
        long long_time = new Date().getTime();
        String dateStr = "";
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        long longTime = 0;
        try {
            dateStr = sdf.format(new Date(long_time));
            Date utilDate = sdf.parse(dateStr);
            longTime = utilDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longTime;
    }

    public static String getTimeDifference(long startTime, long endTime) {
        // The sign depends on start minus end, so start must be the later time for a positive
        // span; the abs calls below print negative spans as positive.
        Long between = (startTime - endTime) / 1000;//除以1000是为了转换成秒
        // Example: a span of 90061 seconds gives 1 day, 1 hour (3661 / 3600) and 1 minute (61 /
        // 60), printed as "1天  1小时1分钟".
        String day1 = Long.valueOf(between / (24 * 3600)).toString();
        String hour1 = Long.valueOf(between % (24 * 3600) / 3600).toString();
        String minute1 = Long.valueOf(between % 3600 / 60).toString();
        String mSecond1 = Long.valueOf(between % 60 / 60).toString();
        if (hour1.length() == 1) {
            hour1 = "0" + hour1.toString();
        }
        if (minute1.length() == 1) {
            minute1 = "0" + minute1.toString();
        }
        if (mSecond1.length() == 1) {
            mSecond1 = "0" + mSecond1.toString();
        }
        // When the span is under one day, the day part is left out and only hours and minutes are
        // printed.
        if (day1.equals("0")) {
            return new StringBuffer().append(Math.abs(Integer.valueOf(hour1))).append("小时").append(Math.abs(Integer.valueOf(minute1))).append("分钟").toString();
        }
        return new StringBuffer().append(Math.abs(Integer.valueOf(day1))).append("天  ").append(Math.abs(Integer.valueOf(hour1))).append("小时").append(Math.abs(Integer.valueOf(minute1))).append("分钟").toString();
    }

    /**
     * 获取时差
     *
     * @param beginTime
     * @param endTime
     * @return
     */
    public String getTimeDifferenceDance(long beginTime, long endTime) {
        String TimeDifference = "";
        // lim is in milliseconds. Each smaller unit is found by subtracting the larger ones
        // already counted.
        Long lim = endTime - beginTime;
        // Example: lim = 3723000 gives day 0, hour 1, min 2 and s 3, so the result is "01:02:03".
        Long day = lim / (60 * 60 * 1000 * 24);
        Long hour;
        try {
            hour = (lim / (60 * 60 * 1000) - day * 24);
            Long min = ((lim / (60 * 1000)) - day * 24 * 60 - hour * 60);
            Long s = (lim / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            String dayStr = day + "d" + "  ";
            String hourStr = (hour < 10 ? "0" : "") + hour;
            String minuteStr = ":" + (min < 10 ? 0 : "") + min;
            String secondStr = ":" + (s < 10 ? 0 : "") + s + "";

            // A negative span returns the empty string, even though the parts above have already
            // been computed.
            if (lim < 0) {
                return TimeDifference;
            }
            // Because this is an else-if chain, at most one part is cleared, and only the first of
            // day, hour, minute whose value is zero.
            if (day == 0) {
                dayStr = "";
            } else if (hour == 0) {
                hourStr = "";
            } else if (min == 0) {
                minuteStr = "";
            }
            TimeDifference = dayStr + hourStr + minuteStr + secondStr;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return TimeDifference;
    }


    /**
     * 获取时差
     *
     * @param beginTime
     * @param endTime
     * @return
     */
    public String getTimeDifferenceDanceTrait(long beginTime, long endTime) {
        String TimeDifference = "";
        // This uses the same breakdown as getTimeDifferenceDance but labels hours and minutes and
        // never includes seconds; 3723000 ms gives "01h   02m".
        Long lim = endTime - beginTime;
        Long day = lim / (60 * 60 * 1000 * 24);
        Long hour;
        try {
            hour = (lim / (60 * 60 * 1000) - day * 24);
            Long min = ((lim / (60 * 1000)) - day * 24 * 60 - hour * 60);
            Long s = (lim / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            String dayStr = day + "d" + "  ";
            String hourStr = (hour < 10 ? "0" : "") + hour + "h" + "  ";
            String minuteStr = " " + (min < 10 ? 0 : "") + min + "m";
            String secondStr = ":" + s + "";

            if (lim < 0) {
                return TimeDifference;
            }
            if (day == 0) {
                dayStr = "";
            } else if (hour == 0) {
                hourStr = "";
            } else if (min == 0) {
                minuteStr = "";
            }
            // When at least one whole day is present, minutes are dropped; 90000000 ms gives day 1
            // and hour 1, so the result is "1d  01h  ".
            if (day > 0) {
                TimeDifference = dayStr + hourStr;
            } else {
                TimeDifference = dayStr + hourStr + minuteStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TimeDifference;
    }


    public static int getAgeByBirthday(String birthday) throws ParseException {
        int age = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // This parse sits outside the try block, so a malformed birthday throws ParseException to
        // the caller instead of returning 0.
        Date parse = format.parse(birthday);// 将出生日期
        try {

            Calendar now = Calendar.getInstance();
            now.setTime(new Date());// 当前时间

            Calendar birth = Calendar.getInstance();
            birth.setTime(parse);

            // 如果传入的时间，在当前时间的后面，返回0岁
            if (birth.after(now)) {
                age = 0;
            } else {
                // The year difference is lowered by one when today's day-of-year is before the birth
                // day-of-year.
                age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                    age -= 1;
                }
            }
            return age;
        } catch (Exception e) {
            return 0;
        }
    }



    public String getLastNMonths(int n) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.add keeps the day of month where possible and otherwise clamps it to the last
        // day of the target month; for example, a 31st moved into a 30-day month lands on the
        // 30th.
        c.add(Calendar.MONTH, -n);
        Date m = c.getTime();
        return format.format(m);
    }


    // 返回n天后的时间
    public Long getNAfterTime(int addDay,String timeStr) {
        // A null or empty timeStr returns 0 without attempting to parse.
        if(TextUtils.isEmpty(timeStr)){
            return 0l;
        }
        Date utilDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            utilDate = sdf.parse(timeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(utilDate);
        // Adding to DAY_OF_MONTH rolls over into later months and years, and a negative addDay
        // moves back in time.
        cal.add(Calendar.DAY_OF_MONTH, addDay);
        cal.getTimeInMillis();
        sdf.format(cal.getTimeInMillis());
        return cal.getTimeInMillis();
    }

}
