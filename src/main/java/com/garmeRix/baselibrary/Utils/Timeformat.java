/*
 * Date and duration helpers built on SimpleDateFormat and Calendar. They parse strings into epoch
 * milliseconds, format milliseconds or reformat strings by pattern, and place times against
 * ranges. Most parsing methods swallow errors and return a sentinel such as "", -1 or 0. The
 * pattern-based millis2String and string2Millis overloads share one formatter per thread through
 * getDateFormat; the other formatting methods make their own per call.
 */
package com.garmeRix.baselibrary.Utils;

import android.support.annotation.NonNull;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Timeformat {
    private static final String TAG = "ContentValues";
    /**
     * SimpleDateFormat is not thread-safe, so each thread keeps its own instance and reuses it
     * with a new pattern.
     */
    private static final ThreadLocal<SimpleDateFormat> SDF_THREAD_LOCAL = new ThreadLocal<>();

    /**
     * 格式化时间YYYY-MM-dd
     *
     * **/
    public static String formattingTime(String time) {
        //要转换的时间格式
        String toFormat = "";
        try {
            String pat1 = "yyyy-MM-dd HH:mm:ss";
            String pat2 = "yyyy-MM-dd";
            SimpleDateFormat sdf1 = new SimpleDateFormat(pat1);
            SimpleDateFormat sdf2 = new SimpleDateFormat(pat2);

            // Input must match yyyy-MM-dd HH:mm:ss; the time part is dropped. Unparseable input
            // returns "".
            toFormat = sdf2.format(sdf1.parse(time));

        } catch (Exception e) {


        }
        return toFormat;
    }

    /**
     * 格式化时间
     *
     * **/
    public static String formattingTime(String time, String pattern) {
        //要转换的时间格式
        String toFormat = "";
        try {
            String pat1 = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf1 = new SimpleDateFormat(pat1);
            SimpleDateFormat sdf2 = new SimpleDateFormat(pattern);
            // An invalid pattern throws inside the try as well, so both a bad pattern and a bad
            // time yield "".
            toFormat = sdf2.format(sdf1.parse(time));
        } catch (Exception e) {

        }
        return toFormat;
    }

    /**
     * 获得某月的天数
     **/
    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);//日期回滚1天，也就是最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    public static String formatDuring(long mss) {
        // Whole days are dropped by the modulo. 3,725,000 ms gives 1 h 2 m 5 s and returns "01 :
        // 02 : 05"; 65,000 ms returns "01 : 05" because zero hours are left out.
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        String h;
        String m;
        String s;
        if (hours < 10) {
            h = "0" + hours;
        } else {
            h = "" + hours;
        }
        if (minutes < 10) {
            m = "0" + minutes;
        } else {
            m = "" + minutes;
        }
        if (seconds < 10) {
            s = "0" + seconds;
        } else {
            s = "" + seconds;
        }
        return hours == 0 ? m + " : " + s : h + " : " + m + " : " + s;
    }

    /***
     * 将毫秒数转化为时间
     * **/
    public static String millis2String(final long millis) {
        // Uses the yyyy-MM-dd HH:mm:ss pattern on this thread's shared formatter.
        return millis2String(millis, getDefaultFormat());
    }

    private static SimpleDateFormat getDefaultFormat() {
        return getDateFormat("yyyy-MM-dd HH:mm:ss");
    }


    public static String millis2String(final long millis, @NonNull final String pattern) {
        return millis2String(millis, getDateFormat(pattern));
    }

    public static String millis2String(final long millis, @NonNull final DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * 把字符串转化为时间戳
     *
     * **/
    public static long string2Millis(final String time, @NonNull final String pattern) {
        return string2Millis(time, getDateFormat(pattern));
    }

    /**
     * Returns -1 on ParseException, which a caller cannot tell apart from a real result of one
     * millisecond before the epoch.
     */
    public static long string2Millis(final String time, @NonNull final DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the thread's shared instance after applyPattern, so a formatter from an earlier call
     * changes pattern on the next call. Its locale is fixed when the instance is first created.
     */
    private static SimpleDateFormat getDateFormat(final String pattern) {
        SimpleDateFormat simpleDateFormat = SDF_THREAD_LOCAL.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            SDF_THREAD_LOCAL.set(simpleDateFormat);
        } else {
            simpleDateFormat.applyPattern(pattern);
        }
        return simpleDateFormat;
    }

    /**
     * 获取时间戳
     **/
    public static void getTimeforURL(TimeBack back) {
        // Calls back at once, on the caller's thread, with the current epoch milliseconds.
        long time = System.currentTimeMillis();
        back.callTimeBack(time);
    }

    public interface TimeBack {
        void callTimeBack(long time);
    }

    /**
     * 格式化当前时间
     *
     * **/
    public static String getCurrurTime(String tp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(tp);

        Date date = new Date(System.currentTimeMillis());

        return simpleDateFormat.format(date);
    }

    /**
     * Both strings use yyyy-MM-dd HH:mm:ss. Returns 1 before start, 2 after end, and 3 strictly
     * between; 0 when timeSmap equals either bound or parsing fails.
     */
    public static int isApplyforTime(String strTime1, String strTime2, long timeSmap) {
        int num = 0;
        Log.i(TAG, "isApplyforTime: " + strTime1);
        Log.i(TAG, "isApplyforTime: " + strTime2);
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long time_start = sdf.parse(strTime1).getTime();
            long time_end = sdf.parse(strTime2).getTime();
            Log.i(TAG, "isApplyforTime: " + time_start);
            Log.i(TAG, "isApplyforTime: " + time_end);
            Log.i(TAG, "isApplyforTime: " + timeSmap);
            if (timeSmap < time_start) {
                num = 1;
            } else if (timeSmap > time_end) {
                num = 2;
            } else if (timeSmap > time_start && timeSmap < time_end) {
                num = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss to epoch ms, or -1 on failure.
     */
    public static long TimeForDate(String strTime) {
        long num;
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            num = sdf.parse(strTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            num = -1;
        }
        return num;
    }



    /**
     * 将时间戳转成time
     * */
    public static String timeStampToDate(long tsp, String... format) {
        SimpleDateFormat sdf ;
        if (format.length < 1) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat(format[0], Locale.getDefault());
        }

        // The long is boxed, and DateFormat.format(Object) treats a Number as epoch milliseconds.
        return sdf.format(tsp);
    }

    /***
     * <p>
     * 时间比较
     *
     * </p>
     * **/
    public static int timeCompare(String date1, String date2) {

        int i = 0;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        try {

            Date dateSt = dateFormat.parse(date1);

            Date dateEn = dateFormat.parse(date2);

            if (dateEn.getTime() < dateSt.getTime()) {
                i = 1;
            } else if (dateEn.getTime() == dateSt.getTime()) {
                i = 2;
            } else if (dateEn.getTime() > dateSt.getTime()) {
                i = 3;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return i;

    }

    /***
     * 毫秒转为 日 时 分 秒
     * **/
    public static String getDateTimeFromMillisecond(Long millisecond) {
        // Days are not wrapped and seconds are left out of the text: 90,061,000 ms gives "1 天 1 时
        // 1 分 ".
        long days = millisecond / (1000 * 60 * 60 * 24);
        long hours = (millisecond % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (millisecond % (1000 * 60 * 60)) / (1000 * 60);
        long sencond = (millisecond % (1000 * 60)) / 1000;
        String dateTime = days + " 天 " + hours + " 时 " + minutes + " 分 ";
        return dateTime;
    }


    /**
     * 格式化好的时间
     * */
    public  static String getFormatting(long time,String parttern){
        SimpleDateFormat format=new SimpleDateFormat(parttern);
        Date d1 = new Date(time);
        return format.format(d1);
    }
}
