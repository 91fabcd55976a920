/*
 * Builds the list of pending reminders from preferences and deletes stored reminders. Each
 * reminder lives at the same index i across several string arrays, one per property, read through
 * NotesDataHelper by PrafranceObjects keys. getData turns index i of each array into one
 * RemainderCons with the time left until its chosen moment, keeps those still ahead, and orders
 * them soonest first. delRemainder removes one index from every array so they stay aligned. The
 * list given to the constructor is the one filled, so a caller sharing it with an adapter only
 * needs to notify the adapter after getData.
 */
package norlatia.mad.developers.com.notepad.Remainder;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.RemainingCalculater;

public class RemainderListData {
    /**
     * The only constructor replaces this empty list with the caller's list.
     */
    ArrayList<RemainderCons> list = new ArrayList<>();
    RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    Context context;
    /**
     * This is a mode key. getData only adds reminders when it fully matches
     * PrafranceObjects.pandingRemainderOpen; otherwise the list ends up empty.
     */
    String remainderInfo;
    SharedPreferences.Editor editor;

    public RemainderListData(Context context, RecyclerView recyclerView, SharedPreferences sharedPreferences, SharedPreferences.Editor editor, ArrayList<RemainderCons> listFromFragment, String remainderInfo) {
        this.recyclerView = recyclerView;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
        this.list = listFromFragment;
        this.remainderInfo = remainderInfo;
        this.editor = editor;
    }


    public void getData() {
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January.
        int currentMonth = now.get(Calendar.MONTH) + 1;
        int currentDay = now.get(Calendar.DATE);
        int currentMint = now.get(Calendar.MINUTE);
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        RemainingCalculater remainingCalculater;
        NotesDataHelper notesDataHelper = new NotesDataHelper();
        // When no text array is stored, the list is left as it was rather than cleared.
        if (notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt) != null) {
            // The list is cleared before refilling, so calling getData again does not duplicate
            // entries.
            list.clear();
            for (int i = 0; i < notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt).length; i++) {

                // Each stored part must parse as an integer, and each array must have at least as
                // many entries as the text array, or this loop throws.
                int selectd_year = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedyears)[i]);
                int selectd_month = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedMonths)[i]);
                int selectd_day = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedDays)[i]);
                int selectd_hour = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedHours)[i]);
                int selectd_mint = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedMints)[i]);
                // Minute is passed before hour, for both the chosen moment and the current time.
                remainingCalculater = new RemainingCalculater(selectd_year, selectd_month, selectd_day, selectd_mint, selectd_hour, currentYear, currentMonth, currentDay, currentMint, currentHour);
                RemainderCons remainderCons = new RemainderCons(
                        remainingCalculater.getRemainingMonth() + "",
                        remainingCalculater.getRemainingWeeks() + "",
                        remainingCalculater.getRemainingDays() + "",
                        remainingCalculater.getRemainingHours() + "",
                        remainingCalculater.getRemainingMints() + "",
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderCurrentDate)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderCurrentTime)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxtClr)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxtFont)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderBackClr)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderIsSeen)[i],
                        notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSnoozeOn)[i]
                        );
                if (remainderInfo.matches(PrafranceObjects.pandingRemainderOpen)) {
                    // A reminder stays only if some time-left part is positive. For example, 0
                    // months, 0 weeks, 0 days, 0 hours and 3 minutes is kept, while a reminder
                    // whose parts are all zero or below is skipped.
                    if (remainingCalculater.getRemainingMonth() > 0 || remainingCalculater.getRemainingWeeks() > 0 || remainingCalculater.getRemainingDays() > 0 || remainingCalculater.getRemainingHours() > 0 || remainingCalculater.getRemainingMints() > 0) {
                        list.add(remainderCons);
                    }
                }
            }
            // Stable sorts from least to most significant unit, ordering by total remaining time
            Collections.sort(list, new Comparator<RemainderCons>() {
                public int compare(RemainderCons abc1, RemainderCons abc2) {
                    return Integer.compare(Integer.parseInt(abc1.getRemainingMint()), Integer.parseInt(abc2.getRemainingMint()));
                }
            });
            Collections.sort(list, new Comparator<RemainderCons>() {
                public int compare(RemainderCons abc1, RemainderCons abc2) {
                    return Integer.compare(Integer.parseInt(abc1.getRemainingHour()), Integer.parseInt(abc2.getRemainingHour()));
                }
            });
            Collections.sort(list, new Comparator<RemainderCons>() {
                public int compare(RemainderCons abc1, RemainderCons abc2) {
                    return Integer.compare(Integer.parseInt(abc1.getRemainingDay()), Integer.parseInt(abc2.getRemainingDay()));
                }
            });
            Collections.sort(list, new Comparator<RemainderCons>() {
                public int compare(RemainderCons abc1, RemainderCons abc2) {
                    return Integer.compare(Integer.parseInt(abc1.getRemainingWeek()), Integer.parseInt(abc2.getRemainingWeek()));
                }
            });
            // Example with no weeks left: A has 0 months and 2 days, B has 0 months and 1 day. The
            // months tie, so this stable sort keeps the earlier day order and B stays ahead of A.
            // A reminder with 1 month left comes after both.
            Collections.sort(list, new Comparator<RemainderCons>() {
                public int compare(RemainderCons abc1, RemainderCons abc2) {
                    return Integer.compare(Integer.parseInt(abc1.getRemainingMonth()), Integer.parseInt(abc2.getRemainingMonth()));
                }
            });
        }
    }

    /**
     * pos is a stored index, not a list position. It removes that entry from each of the fourteen
     * arrays, including the snooze time, which getData does not read. Later entries shift down by
     * one and stay aligned across arrays. The list is not touched, so callers reload it with
     * getData.
     */
    public void delRemainder(int pos) {
        NotesDataHelper notesDataHelper = new NotesDataHelper();
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderTxt, pos);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderTxtFont, pos);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderTxtClr, pos);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderBackClr, pos);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderCurrentTime, pos);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderCurrentDate, pos);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedMints, pos);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedHours, pos);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedDays, pos);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedMonths, pos);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSelectedyears, pos);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderIsSeen, pos);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSnoozeOn, pos);
        notesDataHelper.delNotes(sharedPreferences, editor, PrafranceObjects.remainderSnoozeTime, pos);
    }
}
