package cn.com.zalrifen.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers. The web service writes dates as "yyyy-MM-dd HH:mm:ss"; the video devices take
 * times as "yyyyMMddHHmmss".
 */
public class UtilsTime {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DEVICE_TIME = "yyyyMMddHHmmss";

    /**
     * The device time (yyyyMMddHHmmss) seconds later, e.g. ("20180101235959", 2) gives
     * "20180102000001". An unreadable time is returned unchanged.
     */
    public static String howLongAfterBySecond(String deviceTime, long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DEVICE_TIME, Locale.US);
        try {
            Date date = sdf.parse(deviceTime);
            return sdf.format(new Date(date.getTime() + seconds * 1000L));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return deviceTime;
        }
    }

    /**
     * The date (yyyy-MM-dd HH:mm:ss) the given minutes earlier, in the same format.
     */
    public static String getDateBeforeByStr(String dateTime, int minutes) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sdf.parse(dateTime));
        calendar.add(Calendar.MINUTE, -minutes);
        return sdf.format(calendar.getTime());
    }

    /**
     * Day and month of a date (yyyy-MM-dd...), e.g. "2018-03-05 10:00:00" gives {"05", "3"};
     * null when it cannot be read.
     */
    public static String[] getTimeWithMonthDay(String dateTime) {
        if (dateTime == null) return null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateTime);
            return new String[]{new SimpleDateFormat("dd", Locale.US).format(date),
                    new SimpleDateFormat("M", Locale.US).format(date)};
        } catch (ParseException e) {
            return null;
        }
    }
}
