/*
 * Shows one saved note in a window with no title bar, styled the way it was stored. onCreate loads
 * the layout, opens the app's private preferences and calls values(), which reads the pinned index
 * and takes that entry from four arrays returned by NotesDataHelper.getNotes. Those arrays hold
 * text, text color, font asset path and background color. The static active flag is true only
 * between onResume and onPause, and myDialog holds the latest created instance.
 */
package norlatia.mad.developers.com.notepad.PinHead;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Window;
import android.widget.TextView;

import norlatia.mad.developers.com.notepad.Notes.NotesCons;
import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class PinNotes extends Activity {
    TextView textView;
    CardView cardView;
    SharedPreferences sharedPreferences;
    NotesCons notesCons;
    public static boolean active = false;
    public static Activity myDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pin_notes);
        textView = findViewById(R.id.textView);
        cardView = findViewById(R.id.cardview);
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance,MODE_PRIVATE);
        // Kept in a static field so other code can reach the running activity without holding a
        // reference to it.
        myDialog=this;
        values();

    }

    void values(){
        NotesDataHelper notesDataHelper = new NotesDataHelper();
        // Falls back to index 0 when no pinned position was ever saved.
        int pos = sharedPreferences.getInt(PrafranceObjects.PinNotesPos, 0);
        // The four arrays are read as parallel lists: the same index pos picks matching entries,
        // so each array must have more than pos elements.
        String txt = notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.note)[pos];
        String clr = notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.noteClr)[pos];
        String font = notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.noteFont)[pos];
        String backclr = notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.noteBackClr)[pos];
        textView.setText(txt);
        // Color.parseColor throws IllegalArgumentException if the stored string is not a color it
        // recognises, such as "#RRGGBB".
        textView.setTextColor(Color.parseColor(clr));
        Typeface typeface =Typeface.createFromAsset(getAssets(),font);
        textView.setTypeface(typeface);
        cardView.setCardBackgroundColor(Color.parseColor(backclr));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared again in onPause and onDestroy, so true means the activity is in the foreground.
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
    }
}
