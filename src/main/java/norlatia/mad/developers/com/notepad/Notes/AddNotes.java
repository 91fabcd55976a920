/*
 * Lets the user write a new note, style its body with a chosen font, text colour and background
 * colour, and store it. onCreate binds the views first, because the bottom menu, the guided tour
 * and the font handler all use them. The bottom menu opens a font list or a colour picker, and
 * each choice is written into a field and applied to the editor at once. The done action validates
 * both fields and rejects a title already in NotesFragment.ob. It then prepends the title, body,
 * timestamp and styling to their stored lists, rebuilds the shared notes list and closes the
 * screen.
 */
package norlatia.mad.developers.com.notepad.Notes;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import norlatia.mad.developers.com.notepad.Fonts.FontsAdapter;
import norlatia.mad.developers.com.notepad.Fonts.FontsCons;
import norlatia.mad.developers.com.notepad.PinHead.PinNoteService;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.IsServiceRunning;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class AddNotes extends AppCompatActivity {
    public static EditText title;
    public static EditText note;
    private ActionMenu actionMenuBottom;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public static NiftyDialogBuilder dialog;
    /**
     * Filled by getfonts and read by both the dialog's adapter and its click handler, so a tapped
     * position indexes the same list the rows were drawn from.
     */
    public static List<FontsCons> fonts = new ArrayList<>();
    /**
     * Asset name of the chosen body font. Because it is static and onCreate does not reset it, a
     * font picked on one screen stays the default for the next one in the same process, unlike the
     * two colour fields.
     */
    public static String selctFont = "f3.ttf";
    /**
     * Current text colour as a hex string; it seeds the picker and is stored with the note.
     */
    String setctClr = "#000000";
    CardView cardView ;
    /**
     * Background colour for the note card, which stays white until the user picks one.
     */
    String selctBackClr = "#ffffff";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_notes);

        //actionbar
        getSupportActionBar().setTitle("Add Note");




        actionMenuBottom = (ActionMenu) findViewById(R.id.actionMenuBottom);
        title = (EditText) findViewById(R.id.title);
        note = (EditText) findViewById(R.id.note);
        cardView=(CardView) findViewById(R.id.cardview);

        // All note lists live in this one preferences file, and this editor is reused for every
        // write made from this screen.
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);
        editor = sharedPreferences.edit();


        bootomMenu();
        getfonts();

       // Runs after the views are bound, because three of the tour steps focus on them.
       showCase();


        //bnr add

        bnrAdd();






    }

    private void bnrAdd() {

        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Only onAdLoaded changes the view, making it visible; on failure or any other event the
        // view keeps the visibility the layout gave it.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });

    }

    void showCase(){

        // Each step has its own showOnce key, so the library skips steps already seen. The queue
        // below shows the rest in the order title, body, options, save.
        FancyShowCaseView fancyShowCaseViewTitle=new FancyShowCaseView.Builder(this)
                .title("Enter Title for Note here")
                .showOnce(PrafranceObjects.showCaseTile)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusOn(title).build();

        FancyShowCaseView fancyShowCaseViewText=new FancyShowCaseView.Builder(this)
                .title("Enter note here")
                .showOnce(PrafranceObjects.showCaseText)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusOn(note)
                .titleGravity(Gravity.BOTTOM)
                .build();

        FancyShowCaseView fancyShowCaseViewOption=new FancyShowCaseView.Builder(AddNotes.this)
                .title("Options")
                .showOnce(PrafranceObjects.showCaseOption)
                .titleGravity(Gravity.TOP)
                .focusOn(actionMenuBottom)
                .build();

        // The save step has no target view; it highlights a circle of radius 250 at the fixed
        // screen point (1000, 0).
        FancyShowCaseView fancyShowCaseViewSave=new FancyShowCaseView.Builder(AddNotes.this)
                .title("Save note")
                .showOnce(PrafranceObjects.showCasesave)
                .focusCircleAtPosition(1000,0,250)
                .build();

        FancyShowCaseQueue mQueue=new FancyShowCaseQueue()
                .add(fancyShowCaseViewTitle)
                .add(fancyShowCaseViewText)
                .add(fancyShowCaseViewOption)
                .add(fancyShowCaseViewSave);
        mQueue.show();


    }


    //menu
    void bootomMenu() {
        actionMenuBottom.addView(R.drawable.font);
        actionMenuBottom.addView(R.drawable.txt_clr);
        actionMenuBottom.addView(R.drawable.color);

        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Indices 1 to 3 open the font, text colour and background colour dialogs; any
                // other index does nothing.
                if (index == 3) {

                    clrBackDialog();
                }
                if (index == 2) {
                    clrDialog();

                }
                if (index == 1) {

                    fontDialog();
                }


            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });
    }

    //clr dialog
    void clrDialog() {

        // The picker opens on the current text colour, so reopening it continues from the last
        // choice.
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Color.parseColor(setctClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Text color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // always eight hex digits, so low alpha values still parse
                setctClr = "#" + String.format("%08x", color);
                note.setTextColor(Color.parseColor(setctClr));
            }
        });
        colorPickerDialog.show();
    }
    void clrBackDialog() {

        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Color.parseColor(selctBackClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Background color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // For example, opaque white 0xffffffff becomes "#ffffffff" and blue at alpha 5,
                // 0x050000ff, becomes "#050000ff". That is the alpha, red, green, blue form
                // Color.parseColor reads.
                selctBackClr = "#" + String.format("%08x", color);
                cardView.setCardBackgroundColor(Color.parseColor(selctBackClr));
            }
        });
        colorPickerDialog.show();
    }

    //font dialog
    void fontDialog() {
         dialog = NiftyDialogBuilder.getInstance(this);
        dialog.withTitle("Fonts")
                .withMessage("Choose Font Style")
                .withDialogColor(Color.parseColor("#f2ba7e"))
                .withEffect(Effectstype.Fliph)
                .withDuration(700)
                .setCustomView(R.layout.fonts_dialog, this)
        ;
        // The custom view must be set before this lookup, because the RecyclerView lives in that
        // layout.
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recylerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        FontsAdapter adapter = new FontsAdapter(fonts, this);
        adapter.setClickListener(new FontsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FontsCons con = fonts.get(position);

                // Remembered for savingNote; only the body editor is restyled now, and the title
                // keeps its font.
                selctFont = con.getFont();

                Typeface typeface = Typeface.createFromAsset(getAssets(), con.getFont());
                note.setTypeface(typeface);
                dialog.dismiss();

            }
        });
        recyclerView.setAdapter(adapter);


        dialog.show();


    }

    void getfonts() {
        String[] fo = {"f1.ttf", "f2.ttf", "f3.ttf", "f4.ttf", "f5.ttf", "f7.ttf", "f9.ttf", "f10.ttf", "f11.ttf", "f12.ttf", "f13.ttf", "f14.ttf"};

        // the list is static, so drop entries from an earlier screen
        fonts.clear();
        // Wraps each asset name in a FontsCons in the array's order, which is the order the rows
        // appear in the dialog.
        for (int a = 0; a < fo.length; a++) {
            FontsCons con = new FontsCons(fo[a]);
            fonts.add(con);

        }
    }

    private void showMessage(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_notes_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.done) {
            // The two checks are separate, so both fields can show an error at the same time;
            // saving goes ahead only when both are filled.
            if (TextUtils.isEmpty(title.getText().toString())) {
                title.setError("please enter some title");
            }
            if (TextUtils.isEmpty(note.getText().toString())) {
                note.setError("please enter some note");
            }

            if (!TextUtils.isEmpty(title.getText().toString()) && !TextUtils.isEmpty(note.getText().toString())) {
                // The title match is exact and case-sensitive, so "Shop" and "shop" count as
                // different notes.
                if (!checkTitleExist()) {

                    //notify list count change if pin note is on
                    IsServiceRunning isServiceRunning=new IsServiceRunning();
                    if (isServiceRunning.isMyServiceRunning(PinNoteService.class,getApplicationContext())){
                        // The new note is inserted at index 0 of every stored list, so a stored
                        // pin position moves up by one to keep pointing at the same note; for
                        // example, 2 becomes 3.
                        editor.putInt(PrafranceObjects.PinNotesPos,sharedPreferences.getInt(PrafranceObjects.PinNotesPos,0)+1);
                        editor.commit();
                    }

                    // Order matters: the lists must hold the new note before addToList rebuilds
                    // NotesFragment.ob and its adapter from them, and finish comes last.
                    savingNote();
                    NotesDataHelper dataHelper = new NotesDataHelper();
                    dataHelper.addToList(AddNotes.this, sharedPreferences);
                    showMessage("Saved");
                    finish();

                } else {
                    title.setError("Title already exist\n please change Title");
                }
            }

        }
        return super.onOptionsItemSelected(item);
    }

    void savingNote() {
        // The fields are joined without zero padding, so a time of 9:05:07 is stored as "9:5:7".
        // The month gets + 1 because Calendar.MONTH counts from 0.
        Calendar cc = Calendar.getInstance();

        int houre = cc.get(Calendar.HOUR_OF_DAY);
        int mint = cc.get(Calendar.MINUTE);
        int sec = cc.get(Calendar.SECOND);

        int days = cc.get(Calendar.DAY_OF_MONTH);
        int mon = cc.get(Calendar.MONTH) + 1;
        int year = cc.get(Calendar.YEAR);

        NotesDataHelper dataHelper = new NotesDataHelper();

        // Each call prepends to its own key's list, so all seven lists gain an entry at index 0
        // and stay aligned by index, which addToList relies on.
        dataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.noteTitle, title.getText().toString());
        dataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.note, note.getText().toString());
        dataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.noteCurrentDate, days + "/" + mon + "/" + year);
        dataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.noteCurrentTime, houre + ":" + mint + ":" + sec);
        dataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.noteClr, setctClr);
        dataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.noteFont, selctFont);
        dataHelper.saveNotes(sharedPreferences, editor, PrafranceObjects.noteBackClr, selctBackClr);



    }

    boolean checkTitleExist() {

        boolean isMacth=false;
        // Scans the notes currently held in NotesFragment.ob; with no notes loaded it finds no
        // match and returns false.
        for (int a = 0; a < NotesFragment.ob.size(); a++) {
            NotesCons con = NotesFragment.ob.get(a);
            if (con.getTitle().equals(title.getText().toString())) {
                isMacth = true;
                break;

            }
        }


        return isMacth;
    }


}
