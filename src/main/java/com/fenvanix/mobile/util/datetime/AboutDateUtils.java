/*
 * Formats yyyy-MM-dd HH:mm strings as English dates, maps two-digit month numbers to short English
 * names, and counts the days left in the current month and quarter. getTimeAsEnglishStyle splits
 * the input and passes the month part to getMonthForShort. getLeftDaysOffSeason adds the remainder
 * of the month from getLeftDays to the whole following months from getMonthDays. The day counts
 * read the current date through Calendar in the default time zone.
 */
package com.fenvanix.mobile.util.datetime;

import java.util.Calendar;

/**
 * 日期相关工具
 */
public class AboutDateUtils {

    /**
     * The parsed date and time parts are held in static fields shared by every call rather than in
     * locals, so each call overwrites the values left by the previous one.
     */
    private static String year,month,day;
    private static String hour,minute;
   
    /**
     * 将 yyyy-MM-dd HH:mm 格式的时间转换为英文格式
     * 输入 2016-08-03 14:12    输出：Aug 03, 2016 at 2:12 PM
     * @param dateTime
     * @return
     */
    public static String getTimeAsEnglishStyle(String dateTime){
        String returnTime = dateTime;
        // Input lacking either a hyphen or a space is returned unchanged; a null input throws
        // NullPointerException here.
        if( dateTime.contains("-") && dateTime.contains(" ") ){
            String[] time = dateTime.split(" ");
            if(time[0] != null && time[0].length() > 0){
                // The date part must split into at least three hyphen pieces and the time part
                // into at least two colon pieces, or indexing throws
                // ArrayIndexOutOfBoundsException. For 2016-08-03 14:12 the pieces are 2016, 08, 03
                // and 14, 12.
                String[] date = time[0].split("-");
                year = date[0];
                month = date[1];
                day = date[2];
            }

            if( time[1] != null && time[1].length() > 0 ){
                String[] clock = time[1].split(":");
                hour = clock[0];
                minute = clock[1];
            }

            // Hours from 12 become PM, with 12 subtracted above 12, so 14:12 gives 2:12 PM and
            // 12:30 gives 12:30 PM. Other hours keep their original digits, so 09:05 gives 09:05 AM.
            if(Integer.parseInt(hour) >= 12 ){
                int pmHour = Integer.parseInt(hour) > 12 ? Integer.parseInt(hour) - 12 : Integer.parseInt(hour);

                returnTime = getMonthForShort(month) + " " + day + ", " + year + " at " + pmHour + ":" + minute + " PM";
            }
            else
            {
                returnTime = getMonthForShort(month) + " " + day + ", " + year + " at " + hour + ":" + minute + " AM";
            }
        }
        return returnTime;
    }

    /**
     * 将数值型月份转换为英文简写
     * @param month
     * @return 返回简写月份
     */
    public static String getMonthForShort(String month){
        // Only the zero-padded values 01 to 12 match. Any other text, such as 8 or 13, gives an
        // empty string, so the English date then begins with a bare space. A null month throws
        // NullPointerException at the switch.
        String returnMonth = "";
        switch (month) {
            case "01":
                returnMonth = "Jan";
                break;
            case "02":
                returnMonth = "Feb";
                break;
            case "03":
                returnMonth = "Mar";
                break;
            case "04":
                returnMonth = "Apr";
                break;
            case "05":
                returnMonth = "May";
                break;
            case "06":
                returnMonth = "Jun";
                break;
            case "07":
                returnMonth = "Jul";
                break;
            case "08":
                returnMonth = "Aug";
                break;
            case "09":
                returnMonth = "Sep";
                break;
            case "10":
                returnMonth = "Oct";
                break;
            case "11":
                returnMonth = "Nov";
                break;
            case "12":
                returnMonth = "Dec";
                break;
        }
        return returnMonth;
    }

    /**
     * 计算本月剩余天数
     * @return 返回剩余天数
     */
    public static String getLeftDays(){
        Calendar calendar = Calendar.getInstance();

        // getActualMaximum gives the real length of the current month, including 29 for a leap
        // February. Today is not counted, so on day 12 of a 30-day month the result is 18, and on
        // the last day it is 0.
        int total = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int pass = calendar.get(Calendar.DAY_OF_MONTH);

        return String.valueOf(total - pass);
    }


    /**
     * 计算本季度剩余天数
     * @return 返回剩余天数
     */
    public static String getLeftDaysOffSeason(){
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the range 1 to 12 that the quarter
        // switch and getMonthDays expect.
        int month = calendar.get(Calendar.MONTH) +1;
        // The month's position in its quarter decides how many whole months follow. On 20 January
        // of a non-leap year the result is (31 - 20) + 28 + 31 = 70. On 20 February it is 8 + 31 =
        // 39. In a quarter's last month only the remainder of that month is returned.
        switch (month){
            case 1:
            case 4:
            case 7:
            case 10:
                return String.valueOf(Integer.parseInt(getLeftDays()) + getMonthDays(year , month +1) + getMonthDays(year , month +2));
            case 2:
            case 5:
            case 8:
            case 11:
                return String.valueOf(Integer.parseInt(getLeftDays()) + getMonthDays(year , month +1));
            case 3:
            case 6:
            case 9:
            case 12:
                return String.valueOf(getLeftDays());
            default:
                return String.valueOf(getLeftDays());
        }
    }

    /**
     * 获取指定月份总天数
     * @param year
     * @param month
     * @return
     */
    public static int getMonthDays(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // && binds tighter than ||, so this reads as divisible by 4 but not by 100, or
                // divisible by 400. So 2024 and 2000 give 29, and 1900 gives 28.
                if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
                    return 29;
                } else {
                    return 28;
                }
        }
        // Months outside 1 to 12 fall through to 0 days.
        return 0;
    }

}
