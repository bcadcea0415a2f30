/*
 * Converts a Gregorian date-time string into a compact Umm al-Qura date string.
 */
package com.dorrilor.mobileagentpro.utils;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateTime{

    public static String toHijri(String date){
        try {

            // Input must look like 03/15/2020 10:30 AM, on a 12-hour clock with an AM/PM marker,
            // parsed with the US locale whatever the device language.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm aaa", Locale.US);
            Date d  = format.parse(date);
            GregorianCalendar gCal = new GregorianCalendar();
            gCal.setTime(d);
            Calendar cal = new UmmalquraCalendar();
            cal.setTime(gCal.getTime());
            cal.get(Calendar.YEAR);
            cal.get(Calendar.MONTH);
            cal.get(Calendar.DATE);


            // yyyyMMdd in the Umm al-Qura calendar, month and day zero-padded
            date = cal.get(Calendar.YEAR)+""+
                    ( ( (cal.get(Calendar.MONTH)+1) < 10)  ?   "0"+(cal.get(Calendar.MONTH)+1) :   (cal.get(Calendar.MONTH)+1))+""+
                    ((cal.get(Calendar.DATE)<10)? "0"+cal.get(Calendar.DATE):cal.get(Calendar.DATE));


        }catch (Exception e){e.printStackTrace();}
        // If parsing fails, the stack trace is printed and the original input is returned
        // unchanged instead of a Hijri date.
        return date;
    }
}
