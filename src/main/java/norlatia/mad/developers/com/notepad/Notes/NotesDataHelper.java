/*
 * Stores notes in SharedPreferences as parallel lists, one JSON string array per field key, where
 * index i of every list belongs to the same note. getNotes parses one key, saveNotes prepends an
 * entry, delNotes removes one and updateNotes replaces one. addToList joins the lists by index
 * into NotesCons objects for the notes list.
 */
package norlatia.mad.developers.com.notepad.Notes;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class NotesDataHelper {

    public String[] getNotes(SharedPreferences preferences, String point){
        Gson gson=new Gson();

            // A missing key yields null, and Gson returns null for a null string, so callers must
            // check before reading the array.
            String dataString=preferences.getString(point,null);

        return gson.fromJson(dataString,String[].class);
    }

    public void saveNotes(SharedPreferences sharedPreferences, SharedPreferences.Editor editor,String pount,String msg){
        Gson gson=new Gson();
        List<String> data=new ArrayList<>();

        // The new value goes first and the old entries follow, so the newest note sits at index 0;
        // for an existing ["b","a"] and msg "c", the result is ["c","b","a"].
        data.add(msg);

        if (getNotes(sharedPreferences,pount)!=null){
            for (int a=0;a<getNotes(sharedPreferences, pount).length;a++){
                data.add(getNotes(sharedPreferences,pount)[a]);
            }
        }
        String s=gson.toJson(data);
        editor.putString(pount,s);
        editor.commit();

        data.clear();
    }

    public void delNotes(SharedPreferences sharedPreferences, SharedPreferences.Editor editor,String point,int position){
        Gson gson=new Gson();
        List<String> ob=new ArrayList<>();

        // The key must already hold a list, otherwise getNotes returns null and .length throws;
        // each call here re-reads and re-parses the stored JSON.
        for (int a=0;a<getNotes(sharedPreferences,point).length;a++){
            ob.add(getNotes(sharedPreferences,point)[a]);
        }
        // position is an int, so this removes by index, and it must lie between 0 and size - 1.
        ob.remove(position);
        String s=gson.toJson(ob);
        editor.putString(point,s);
        editor.commit();

        ob.clear();

    }
    public void updateNotes(SharedPreferences sharedPreferences, SharedPreferences.Editor editor,String point,int position,String msg){
        Gson gson=new Gson();
        List<String> ob=new ArrayList<>();

        for (int a=0;a<getNotes(sharedPreferences,point).length;a++){
            ob.add(getNotes(sharedPreferences,point)[a]);
        }
        ob.set(position,msg);
        String s=gson.toJson(ob);
        editor.putString(point,s);
        editor.commit();

        ob.clear();

    }

    void addToList(Context context, SharedPreferences sharedPreferences){
        NotesFragment.ob.clear();

        NotesDataHelper dataHelper=new NotesDataHelper();
        if (dataHelper.getNotes(sharedPreferences, PrafranceObjects.noteTitle) != null) {
            // The title list sets the count, and the other six lists are read at the same index;
            // this holds only while every save writes all seven keys.
            for (int a = 0; a < dataHelper.getNotes(sharedPreferences, PrafranceObjects.noteTitle).length; a++) {
                NotesCons con = new NotesCons(dataHelper.getNotes(sharedPreferences, PrafranceObjects.noteTitle)[a],
                        dataHelper.getNotes(sharedPreferences, PrafranceObjects.note)[a],
                        dataHelper.getNotes(sharedPreferences, PrafranceObjects.noteCurrentDate)[a],
                        dataHelper.getNotes(sharedPreferences, PrafranceObjects.noteCurrentTime)[a],
                        dataHelper.getNotes(sharedPreferences, PrafranceObjects.noteClr)[a],
                        dataHelper.getNotes(sharedPreferences, PrafranceObjects.noteFont)[a],
                        dataHelper.getNotes(sharedPreferences, PrafranceObjects.noteBackClr)[a]);

                NotesFragment.ob.add(con);

            }


        }
        // A new adapter is attached to the fragment's list even when nothing is stored, so the
        // list then shows empty.
        NotesAdapter mAdapter=new NotesAdapter(NotesFragment.ob,context);
        NotesFragment.listView.setAdapter(mAdapter);
    }



}
