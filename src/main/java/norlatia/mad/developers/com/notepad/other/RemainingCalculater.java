/*
 * Works out how long remains from a supplied current date and time until a selected one, split
 * into 30-day months, weeks, days, hours and minutes, and stores a reminder's settings. The
 * constructor fixes both moments. Every getter reads only those fields and returns 0 when the
 * selected moment is not later, so the getters can be called in any order and repeatedly. Months,
 * weeks and days all come from totalDays, which counts calendar days. Hours and minutes come from
 * the clock-time gap alone, wrapped past midnight. The save and update methods take a fresh
 * Calendar reading for the creation stamp instead of using the current fields.
 */
package norlatia.mad.developers.com.notepad.other;

import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;

public class RemainingCalculater {

    /**
     * Target moment; months are 1-based, matching daysInMonth, where 2 is February.
     */
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMint;
    /**
     * Reference "now", supplied by the caller rather than read from the clock, so every result
     * stays fixed for the life of the object.
     */
    private int currentYear, currentMonth, currentDay, currentHour, currentMint;

    /**
     * Both moments take the minute before the hour, unlike the field order, so callers must pass
     * (year, month, day, minute, hour) twice.
     */
    public RemainingCalculater(int selectedYear, int selectedMonth, int selectedDay, int selectedMint, int selectedHour,
                               int currentYear, int currentMonth, int currentDay, int currentMint, int currentHour) {

        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.selectedMint = selectedMint;
        this.selectedHour = selectedHour;

        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
        this.currentMint = currentMint;
        this.currentHour = currentHour;
    }

    /**
     * Compares the two moments field by field from year down to minute and calls minutes() only
     * when the selected one is strictly later; an equal minute gives 0. The result is only the
     * minute part (0–59) of the clock gap, and the larger units come from the other getters.
     */
    public int getRemainingMints() {

        int min = 0;

        if (currentYear == selectedYear) {
            if (currentMonth == selectedMonth) {
                if (currentDay == selectedDay) {
                    if (currentHour == selectedHour) {
                        if (currentMint < selectedMint) min = minutes();
                    } else if (currentHour < selectedHour) min = minutes();
                } else if (currentDay < selectedDay) min = minutes();
            } else if (currentMonth < selectedMonth) min = minutes();
        } else if (currentYear < selectedYear) min = minutes();

        return min;
    }

    /**
     * Same cascade as getRemainingMints, but it stops at the hour: within the same hour it returns
     * 0 without calling hours(). That matters when the selected minute has already passed. For
     * example, with now 10:40 and target 10:20 on the same day, hours() would wrap to 23 h 40 min,
     * while a later minute in the same hour gives 0 hours anyway.
     */
    public int getRemainingHours() {

        int hr = 0;

        if (currentYear == selectedYear) {
            if (currentMonth == selectedMonth) {
                if (currentDay == selectedDay) {
                    if (currentHour < selectedHour) hr = hours();
                } else if (currentDay < selectedDay) hr = hours();
            } else if (currentMonth < selectedMonth) hr = hours();
        } else if (currentYear < selectedYear) hr = hours();

        return hr;
    }

    /**
     * Parses both clock times with HH:mm, so only hour and minute count and both land on the same
     * base day; unpadded text such as "9:5" parses as 09:05. Returns the gap in whole hours.
     */
    int hours() {


        //Format to convert the dates
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");


        //Converting dates in sdf date format
        Date startDate = null;
        try {
            startDate = sdf.parse(currentHour + ":" + currentMint);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date endDate = null;
        try {
            endDate = sdf.parse(selectedHour + ":" + selectedMint);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        //In milliseconds
        long diff = endDate.getTime() - startDate.getTime();


        // A negative gap means the target clock time is earlier than now, so it is taken to fall
        // on the next day: the time left until midnight plus the time from midnight. For now 22:50
        // and target 01:10 this gives 70 + 70 = 140 minutes, that is 2 h 20 min.
        if (diff < 0) {


            Date dateMax = null;
            try {
                // SimpleDateFormat is lenient by default, so "24:00" parses as the midnight that
                // ends the base day, 24 hours after "00:00".
                dateMax = sdf.parse("24:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date dateMin = null;
            try {
                dateMin = sdf.parse("00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            diff = (dateMax.getTime() - startDate.getTime()) + (endDate.getTime() - dateMin.getTime());
        }


        // diff is always below one day here (0 up to 23 h 59 min), so days is 0, hrs falls in 0–23
        // and mins is the remainder below one hour.
        int days = (int) (diff / (1000 * 60 * 60 * 24));
        int hrs = (int) ((diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
        int mins = (int) (diff - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hrs)) / (1000 * 60);


        return hrs;
    }

    /**
     * Same parsing and midnight wrap as hours(), but returns the minute remainder instead, so the
     * 22:50 to 01:10 case yields 20.
     */
    int minutes() {
        //Format to convert the dates
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");


        //Converting dates in sdf date format
        Date startDate = null;
        try {
            startDate = sdf.parse(currentHour + ":" + currentMint);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date endDate = null;
        try {
            endDate = sdf.parse(selectedHour + ":" + selectedMint);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        //In milliseconds
        long diff = endDate.getTime() - startDate.getTime();


        if (diff < 0) {


            Date dateMax = null;
            try {
                dateMax = sdf.parse("24:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date dateMin = null;
            try {
                dateMin = sdf.parse("00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            diff = (dateMax.getTime() - startDate.getTime()) + (endDate.getTime() - dateMin.getTime());
        }


        int days = (int) (diff / (1000 * 60 * 60 * 24));
        int hrs = (int) ((diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
        int mins = (int) (diff - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hrs)) / (1000 * 60);


        return mins;

    }

    /**
     * Keeps the day remainder after removing whole 30-day months and 7-day weeks. For 45 days: 45
     * % 30 = 15 and 15 % 7 = 1, so 1 day. Values up to 6 pass through unchanged.
     */
    public int getRemainingDays() {

        int days = totalDays();

        if (days > 6) {
            if (days > 29) {
                days %= 30;
                days %= 7;
            } else {
                days %= 7;
            }
        }
        return days;
    }

    /**
     * Counts the whole weeks left after removing 30-day months. 45 days gives 45 % 30 = 15 and 15
     * / 7 = 2 weeks, 20 days gives 2, and anything under 7 gives 0. Together with the other
     * getters, 45 days reads as 1 month, 2 weeks, 1 day.
     */
    public int getRemainingWeeks() {

        int wks = totalDays();

        if (wks < 7) {
            wks = 0;
        } else if (wks > 6) {
            if (wks > 29) {
                wks %= 30;
                wks /= 7;
            } else {
                wks /= 7;
            }
        }
        return wks;
    }

    /**
     * Counts whole 30-day blocks, not calendar months: 59 days gives 1 and 60 gives 2.
     */
    public int getRemainingMonth() {

        int months = totalDays();

        if (months < 30) {
            months = 0;
        } else if (months > 29) {
            months /= 30;
        }
        return months;
    }

    /**
     * Counts calendar days from the current date to the selected date by walking months and years,
     * using daysInMonth for partial months. Within one year, current Jan 30 and target Mar 2 of a
     * non-leap year give (31 - 30) + 28 + 2 = 31. When the target date is earlier, every branch is
     * skipped and the count stays 0.
     */
    int totalDays() {
        int totalDays = 0;

        if (currentYear == selectedYear) {
            if (currentMonth == selectedMonth) {

                if (currentDay == selectedDay)
                    totalDays = 0;
                else if (currentDay < selectedDay)
                    totalDays = selectedDay - currentDay;

            } else if (currentMonth < selectedMonth) {

                // The first month adds the days left after currentDay, months in between add their
                // full length, and the target month adds selectedDay.
                for (int months = currentMonth; months <= selectedMonth; months++) {

                    if (months == currentMonth)
                        totalDays = daysInMonth(months, currentYear) - currentDay;

                    else if (months != selectedMonth && months != currentMonth)
                        totalDays += daysInMonth(months, currentYear);
                    else if (months == selectedMonth)
                        totalDays += selectedDay;
                }
            }
        } else if (currentYear < selectedYear) {

            // Spans years: the rest of the current year from currentMonth, then each full year in
            // between, then the selected year up to selectedDay.
            for (int years = currentYear; years <= selectedYear; years++) {
                if (years == currentYear) {
                    for (int months = currentMonth; months <= 12; months++) {

                        if (months == currentMonth)
                            totalDays = daysInMonth(months, years) - currentDay;
                        else if (months != currentMonth)
                            totalDays += daysInMonth(months, years);

                    }
                } else if (years != currentYear && years != selectedYear) {

                    // Leap years here are those divisible by 4, the same rule daysInMonth applies
                    // to February.
                    if (years % 4 == 0) totalDays += 366;
                    else totalDays += 365;

                } else if (years == selectedYear) {
                    for (int months = 1; months <= selectedMonth; months++) {

                        if (months == selectedMonth)
                            totalDays += selectedDay;
                        else if (months != selectedMonth)
                            totalDays += daysInMonth(months, years);

                    }
                }
            }
        }

        // When the current time of day is past the selected one, the last day is not complete, so
        // one day less is counted.
        if (currentHour > selectedHour || (currentHour == selectedHour && currentMint > selectedMint)) totalDays--;
        // With equal dates, or a target date already passed, the count is 0 before the decrement
        // and becomes -1, which is clamped back to 0. In a normal case, current day 5 at 10:00 and
        // target day 7 at 08:00 give 2 - 1 = 1 day, and hours() wraps to 22 h.
        if (totalDays < 0) totalDays = 0;

        return totalDays;
    }

    /**
     * month is 1-based, matching the Calendar.MONTH + 1 that saveRemainder computes.
     */
    int daysInMonth(int month, int year) {
        int days = 0;

        if (month == 4 || month == 6 || month == 9 || month == 11) days = 30;
        else if (month == 2) {
            if (year % 4 == 0) days = 29;
            else days = 28;
        } else days = 31;

        return days;
    }

    /**
     * Writes a new reminder as separate keys through NotesDataHelper.saveNotes. It stores snooze
     * turned off with a snooze time of "5", a not-seen flag, the text and its styling, the moment
     * of saving, and the selected year through minute as decimal strings.
     */
    public void saveRemainder(SharedPreferences sharedPreferences, SharedPreferences.Editor editor,
                              String txt, String txtClr, String txtFont, String backClr) {

        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int mint = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);
        int day = c.get(Calendar.DATE);
        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based months stored for the
        // selection.
        int month = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);

        NotesDataHelper notesDataHelper = new NotesDataHelper();

        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderSnoozeOn, PrafranceObjects.na);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderSnoozeTime, "5");
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderIsSeen, PrafranceObjects.na);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderTxt, txt);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderTxtClr, txtClr);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderTxtFont, txtFont);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderBackClr, backClr);
        // Date and time are joined without zero padding, so 09:05:07 is stored as "9:5:7".
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderCurrentDate, day + "/" + month + "/" + year);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderCurrentTime, hour + ":" + mint + ":" + sec);

        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedyears, selectedYear + "");
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedMonths, selectedMonth + "");
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedDays, selectedDay + "");
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedHours, selectedHour + "");
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedMints, selectedMint + "");


    }

    /**
     * Rewrites the same keys as saveRemainder, in the same order, through updateNotes at index
     * pos. An edit therefore also resets the snooze and seen flags and replaces the creation date
     * and time with the moment of the update.
     */
    public void uodateRemainder(SharedPreferences sharedPreferences, SharedPreferences.Editor editor,String txt,
                                String txtClr, String txtFont, String backClr,
                                int pos) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int mint = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);
        int day = c.get(Calendar.DATE);
        int month = c.get(Calendar.MONTH)+1 ;
        int year = c.get(Calendar.YEAR);

        NotesDataHelper notesDataHelper = new NotesDataHelper();

        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderSnoozeOn,pos, PrafranceObjects.na);
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderSnoozeTime, pos,"5");
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderIsSeen,pos, PrafranceObjects.na);
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderTxt,pos, txt);
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderTxtClr,pos, txtClr);
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderTxtFont,pos, txtFont);
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderBackClr,pos, backClr);
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderCurrentDate,pos, day+"/"+month+"/"+year);
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderCurrentTime,pos, hour+":"+mint+":"+sec);

        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderSelectedyears,pos, selectedYear+"");
        notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.remainderSelectedMonths,pos, selectedMonth+"");
        notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.remainderSelectedDays,pos, selectedDay+"");
        notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.remainderSelectedHours,pos, selectedHour+"");
        notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.remainderSelectedMints,pos, selectedMint+"");

    }
}
