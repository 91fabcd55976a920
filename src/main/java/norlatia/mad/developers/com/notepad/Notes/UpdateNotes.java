/*
 * Edits the saved note at NotesFragment.position, which the list row or ViewNotes sets before
 * starting this screen. onCreate loads the note's text, colours and font into the fields and into
 * working copies of the colour and font strings. The bottom menu opens a font list, a text-colour
 * picker or a background-colour picker, and each one changes only its working copy and the
 * on-screen preview. The done action checks for a non-empty title and note and for a clash with
 * another note's title, then writes all seven fields back at the same index and rebuilds the list
 * through NotesDataHelper.addToList before closing.
 */
package norlatia.mad.developers.com.notepad.Notes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import norlatia.mad.developers.com.notepad.Fonts.FontsAdapter;
import norlatia.mad.developers.com.notepad.Fonts.FontsCons;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class UpdateNotes extends AppCompatActivity  {
    /**
     * These fields are static, so they always point at the views of the most recently created
     * instance of this screen.
     */
    public static EditText title,note;
    CardView cardView;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private ActionMenu actionMenuBottom;
   public static NiftyDialogBuilder dialog;
    /**
     * Holds the asset path of the chosen font. It starts from the note's saved font and is written
     * back on save.
     */
    public static String selctFont;
    /**
     * These are colour strings in Color.parseColor format, for the background and the text. Each
     * starts from the note's saved value, is replaced by the pickers and is stored by savingNote.
     */
    String selctBackClr,setctClr;
    /**
     * A shared static list of font choices, refilled by getfonts on each onCreate and handed to
     * the font dialog's adapter.
     */
    public static List<FontsCons> fonts = new ArrayList<>();




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_notes);
        getSupportActionBar().setTitle("UpDate Note");
        actionMenuBottom = (ActionMenu)findViewById(R.id.actionMenuBottom);
        title = (EditText)findViewById(R.id.title);
        note = (EditText)findViewById(R.id.note);
        cardView = (CardView)findViewById(R.id.cardview);
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance,
                Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // values must run after the views are found above. getfonts fills the list before the user
        // can open the font dialog from the menu.
        values();
        bootomMenu();
        getfonts();
    }

    void values(){
        // Index and list are both static and set elsewhere; an index outside the list makes get
        // throw IndexOutOfBoundsException.
        NotesCons notesCons = NotesFragment.ob.get(NotesFragment.position);

        selctBackClr = notesCons.getBackClr();
        selctFont = notesCons.getFont();
        setctClr = notesCons.getClr();
        title.setText(notesCons.getTitle());
        note.setText(notesCons.getNote());
        // parseColor throws IllegalArgumentException if the stored string is not a colour it
        // recognises.
        cardView.setCardBackgroundColor(Color.parseColor(notesCons.getBackClr()));
        note.setTextColor(Color.parseColor(notesCons.getClr()));
        // The stored font is a path inside the app's assets, for example "f3.ttf", loaded here as
        // a Typeface.
        Typeface typeface = Typeface.createFromAsset(getAssets(),notesCons.getFont());
        note.setTypeface(typeface);
    }

    void bootomMenu(){
        actionMenuBottom.addView(R.drawable.font);
        actionMenuBottom.addView(R.drawable.txt_clr);
        actionMenuBottom.addView(R.drawable.color);
        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Each index is matched to the icon added in that position, counting from 1: font
                // is 1, text colour 2, background 3.
                if(i == 3){
                    clrBackDialog();
                }

                if(i==2){
                    clrDialog();
                }

                if(i==1){
                    fontDialog();
                }
            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });
    }
    void clrDialog(){
        // The picker opens on the current working text colour, so a second opening starts from the
        // last picked value rather than the saved one.
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Color.parseColor(setctClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Text color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                // The picked ARGB int is stored as eight hex digits, e.g. 0x0A112233 becomes
                // "#0a112233", which parseColor reads back as the same colour.
                setctClr = "#"+String.format("%08x", i);
                note.setTextColor(Color.parseColor(setctClr));
            }
        });
        colorPickerDialog.show();
    }

    void clrBackDialog(){
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Color.parseColor(selctBackClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Background color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                // Uses the same eight-digit hex format as the text colour. The change stays a
                // preview until done is pressed.
                selctBackClr = "#"+String.format("%08x", i);
                cardView.setCardBackgroundColor(Color.parseColor(selctBackClr));
            }
        });
        colorPickerDialog.show();
    }


    void fontDialog(){

        // The dialog is kept in a field so the item click handler below can dismiss it once a font
        // is picked.
        dialog = NiftyDialogBuilder.getInstance(this);
        dialog.withTitle("Fonts");
        dialog.withMessage("Choose Font Style");
        dialog.withDialogColor(Color.parseColor("#f2ba7e"));
        dialog.withEffect(Effectstype.Fliph);
        dialog.withDuration(700);

        dialog.setCustomView(R.layout.fonts_dialog,this);
        RecyclerView recyclerView = (RecyclerView)dialog.findViewById(R.id.recylerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        FontsAdapter adapter = new FontsAdapter(fonts,this);

        adapter.setClickListener(new FontsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes the same static list given to the adapter, so the
                // two must not change between building the dialog and the click.
                FontsCons fontsCons = fonts.get(position);
                selctFont = fontsCons.getFont();
                Typeface typeface = Typeface.createFromAsset(getAssets(),
                        fontsCons.getFont());
                note.setTypeface(typeface);
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    void getfonts(){
        String [] fontFiles = {"f1.ttf","f2.ttf","f3.ttf","f4.ttf","f5.ttf",
                "f7.ttf","f9.ttf","f10.ttf","f11.ttf","f12.ttf","f13.ttf","f14.ttf"};
        // the list is static, so drop entries left from an earlier screen
        fonts.clear();
        for(int i=0;i<fontFiles.length;i++){
            FontsCons fontsCons = new FontsCons(fontFiles[i]);
            fonts.add(fontsCons);
        }
    }
    private void showMessage(String content)
    {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_notes_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.done:
                if (TextUtils.isEmpty(title.getText().toString())) {
                    title.setError("please enter some title");
                }
                // Both empty fields can show an error at once. The else-if repeats both tests, so
                // a blank title alone also stops the save even when the note check passed.
                if (TextUtils.isEmpty(note.getText().toString())) {
                    note.setError("please enter some note");
                } else if (!TextUtils.isEmpty(title.getText().toString()) && !TextUtils.isEmpty(note.getText().toString())) {

                    if(!checkTitleExist()){
                        // The fields are saved before addToList runs, so the rebuilt list already
                        // holds the edited values.
                        savingNote();
                        NotesDataHelper notesDataHelper = new NotesDataHelper();
                        notesDataHelper.addToList(this,sharedPreferences);
                        Toast.makeText(this,"Saved",Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        title.setError("Title already exist\n please change Title");
                    }
                }
        }
    return super.onOptionsItemSelected(item);
    }

    /**
     * Saves every field at the edited note's index and stamps it with the current date and time.
     * Neither is zero-padded, so 9:05:07 is stored as "9:5:7". Calendar.MONTH counts from 0, so 1
     * is added to make March 3.
     */
    void savingNote(){
        int hour,mint,sec,day,month,year;
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        mint = calendar.get(Calendar.MINUTE);
        sec = calendar.get(Calendar.SECOND);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH)+1;
        year = calendar.get(Calendar.YEAR);
        NotesDataHelper notesDataHelper = new NotesDataHelper();
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.noteTitle,NotesFragment.position,title.getText().toString());
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.note,NotesFragment.position,note.getText().toString());
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.noteClr,NotesFragment.position,setctClr);
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.noteFont,NotesFragment.position,selctFont);
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.noteBackClr,NotesFragment.position,selctBackClr);
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.noteCurrentDate,NotesFragment.position,day+"/"+month+"/"+year);
        notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.noteCurrentTime,NotesFragment.position,hour+":"+mint+":"+sec);
    }


    /**
     * Returns true only when the first note whose title equals the typed text has a title
     * different from the edited note's original one. The loop stops at that first match. For
     * example, keeping "A" while editing "A" returns false, and typing "B" while another note is
     * titled "B" returns true. The comparison is exact and case-sensitive.
     */
    boolean checkTitleExist() {
        boolean flage = false;
        NotesCons Ptitle = NotesFragment.ob.get(NotesFragment.position);
        for (int i = 0; i < NotesFragment.ob.size(); i++) {
            NotesCons nc = NotesFragment.ob.get(i);
            if (nc.getTitle().equals(title.getText().toString())) {
                if(nc.getTitle().equals(Ptitle.getTitle())){

                }else{
                    flage = true;
                }

                break;
            }

        }
        return flage;
    }
}
