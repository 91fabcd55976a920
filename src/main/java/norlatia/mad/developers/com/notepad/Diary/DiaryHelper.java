/*
 * Stores diary entries in SharedPreferences through NotesDataHelper, with one key for each of six
 * fields: text, text color, font, background color, date and time. It also mirrors them into the
 * list that the adapter shows. Entry a is built from element a of each of the six stored arrays,
 * so the arrays must stay aligned in length and order. save writes to storage only, getList
 * rebuilds the list from storage, and updateDiary changes one position in both.
 */
package norlatia.mad.developers.com.notepad.Diary;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class DiaryHelper {
    DairyAdapter adapter;
    ArrayList<DairyCons> list;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public DiaryHelper(DairyAdapter adapter, ArrayList<DairyCons> list, SharedPreferences sharedPreferences, SharedPreferences.Editor editor) {
        this.adapter = adapter;
        this.list = list;
        this.sharedPreferences = sharedPreferences;
        this.editor = editor;
    }

    /**
     * Calendar.MONTH counts from zero, so one is added. No field is zero-padded; for example, hour
     * 9, minute 7 and second 3 give "9:7:3".
     */
    public void save(String text, String textClr, String backClr, String textFont) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int mint = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);
        int day = c.get(Calendar.DATE);
        int month = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);

        NotesDataHelper notesDataHelper = new NotesDataHelper();
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.dairyText, text);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.dairyTextClr, textClr);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.dairyTextFont, textFont);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.dairyBackClr, backClr);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.dairyDate, day + "-" + month + "-" + year);
        notesDataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.dairyTime, hour + ":" + mint + ":" + sec);

    }

    /**
     * When no text array is stored, getList returns and leaves the list as it is. Otherwise it
     * clears the list and rebuilds it in stored order, then notifies the adapter once at the end.
     * The loop count comes from the text array, and the other five arrays are read at the same
     * index, so a shorter one throws ArrayIndexOutOfBoundsException.
     */
    public void getList() {
        String text, textFont, textClr, backClr, date, time;
        NotesDataHelper notesDataHelper = new NotesDataHelper();
        if (notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyText) != null) {
            list.clear();
            int setSize = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyText).length;
            for (int a = 0; a < setSize; a++) {

                text = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyText)[a];
                textClr = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyTextClr)[a];
                textFont = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyTextFont)[a];
                backClr = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyBackClr)[a];
                date = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyDate)[a];
                time = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.dairyTime)[a];
                DairyCons dairyCons = new DairyCons(text, textClr, backClr, textFont, date, time);
                list.add(dairyCons);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rewrites text, text color, font and background color at pos, while date and time stay
     * unchanged. The same pos indexes both the stored arrays and the list, which holds because
     * getList builds the list in stored order.
     */
    public void updateDiary(String text, String textClr, String backClr, String textFont, int pos) {
        NotesDataHelper notesDataHelper = new NotesDataHelper();
        //update item in SharedPreferences

        notesDataHelper.updateNotes(sharedPreferences, editor, PrafranceObjects.dairyText, pos, text);
        notesDataHelper.updateNotes(sharedPreferences, editor, PrafranceObjects.dairyTextClr, pos, textClr);
        notesDataHelper.updateNotes(sharedPreferences, editor, PrafranceObjects.dairyTextFont, pos, textFont);
        notesDataHelper.updateNotes(sharedPreferences, editor, PrafranceObjects.dairyBackClr, pos, backClr);
        //update item in list

        DairyCons dairyCons = list.get(pos);
        dairyCons.setText(text);
        dairyCons.setBackclr(backClr);
        dairyCons.setFont(textFont);
        dairyCons.setTextclr(textClr);
        list.set(pos, dairyCons);
        adapter.notifyDataSetChanged();
    }

}
