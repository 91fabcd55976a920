/*
 * Screen for writing a new diary entry or editing an existing one, with pickers for the font, the
 * text color and the card's background color. onCreate sets up the bottom action menu and refills
 * the shared font list. When DiaryFragment.editAble is set, it also loads the entry at
 * DiaryFragment.pos from DiaryFragment.list into the editor and into the three style fields. The
 * pickers change those fields, and the done menu item hands them to DiaryHelper. A new entry is
 * stored and the list reloaded; an edited entry is overwritten at the same position.
 * DiaryFragment's static list, adapter and pos must be set before this activity starts, because
 * both the edit path and the save path read them.
 */
package norlatia.mad.developers.com.notepad.Diary;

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

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import norlatia.mad.developers.com.notepad.Fonts.FontsAdapter;
import norlatia.mad.developers.com.notepad.Fonts.FontsCons;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class AddDiary extends AppCompatActivity {
    EditText editText;
    /**
     * Static so the font dialog's click listener and FontsAdapter read the same list; getfonts
     * refills it on each onCreate.
     */
    public static List<FontsCons> fonts = new ArrayList<>();
    /**
     * Kept in a field so the font row click listener can dismiss the dialog it was opened from.
     */
    public static NiftyDialogBuilder dialog;
    /**
     * Defaults for a new entry. Colors are strings given to Color.parseColor, so they must stay in
     * "#rrggbb" or "#aarrggbb" form. The font is an asset file name given to
     * Typeface.createFromAsset.
     */
    String selctFont = "f3.ttf";
    String textClr = "#000000";
    String selctBackClr = "#ffffff";
    CardView cardView;
    ActionMenu actionMenuBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_diary);
        getSupportActionBar().setTitle("Add Diary");
        cardView = (CardView) findViewById(R.id.cardview);
        actionMenuBottom = (ActionMenu) findViewById(R.id.actionMenuBottom);
        editText = (EditText) findViewById(R.id.note);
        bootomMenu();
        getfonts();
        // In edit mode the stored style replaces the defaults, so saving without touching a picker
        // writes the original style back. A stored color that does not parse, or a font name with
        // no matching asset, throws here.
        if (DiaryFragment.editAble) {
            DairyCons dairyCons = DiaryFragment.list.get(DiaryFragment.pos);
            editText.setText(dairyCons.getText());
            editText.setTextColor(Color.parseColor(dairyCons.getTextclr()));
            cardView.setCardBackgroundColor(Color.parseColor(dairyCons.getBackclr()));
            Typeface typeface = Typeface.createFromAsset(getAssets(), dairyCons.getFont());
            editText.setTypeface(typeface);
            selctBackClr = dairyCons.getBackclr();
            selctFont = dairyCons.getFont();
            textClr = dairyCons.getTextclr();
        }
        // Must come after the views are looked up, because two of the hints focus on editText and
        // actionMenuBottom.
        showCase();
        bnrAdd();
    }

    private void bnrAdd() {
        // The ad view is made visible only in onAdLoaded, so a failed request leaves it as the
        // layout declares it.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mAdView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    /**
     * Builds three tutorial hints and queues them so they appear in order: the editor, then the
     * options menu, then the save item. The save hint is a circle at the fixed screen point (1000,
     * 0) with radius 250, not tied to a view. Each showOnce key comes from PrafranceObjects and
     * lets the library skip a hint it has already shown.
     */
    void showCase() {


        FancyShowCaseView fancyShowCaseView2 = new FancyShowCaseView.Builder(AddDiary.this)
                .title("Enter text here")
                .showOnce(PrafranceObjects.showCaseText)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusOn(editText)
                .titleGravity(Gravity.BOTTOM)
                .build();

        FancyShowCaseView fancyShowCaseView3 = new FancyShowCaseView.Builder(AddDiary.this)
                .title("Options")
                .showOnce(PrafranceObjects.showCaseOption)
                .titleGravity(Gravity.TOP)
                .focusOn(actionMenuBottom)
                .build();

        FancyShowCaseView fancyShowCaseView4 = new FancyShowCaseView.Builder(AddDiary.this)
                .title("Save note")
                .showOnce(PrafranceObjects.showCasesave)
                .focusCircleAtPosition(1000, 0, 250)
                .build();


        FancyShowCaseQueue mQueue = new FancyShowCaseQueue()
                .add(fancyShowCaseView2)
                .add(fancyShowCaseView3)
                .add(fancyShowCaseView4);

        mQueue.show();
    }

    /**
     * Three icons are added: font, text color, background. The click handler maps index 1 to the
     * font dialog, 2 to the text color picker and 3 to the background picker, so adding or
     * reordering icons means changing those checks as well.
     */
    void bootomMenu() {
        actionMenuBottom.addView(R.drawable.font);
        actionMenuBottom.addView(R.drawable.txt_clr);
        actionMenuBottom.addView(R.drawable.color);
        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int index) {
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
            public void onAnimationEnd(boolean isOpen) {

            }

        });
    }

    /**
     * Opens a color picker preset to the current textClr. Every change rewrites textClr and
     * recolors the editor at once, so the last color picked is the one that gets saved.
     */
    void clrDialog() {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(AddDiary.this, Color.parseColor(textClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Text color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                // always eight hex digits, so low alpha values still parse
                textClr = String.format("#%08x", i);
                // For example, a picked 0x80ff0000 is stored as "#80ff0000", which parseColor
                // reads as alpha 0x80 over red.
                editText.setTextColor(Color.parseColor(textClr));
            }
        });
        colorPickerDialog.show();
    }

    /**
     * Same flow as clrDialog, but the picked color goes into selctBackClr and the card's
     * background.
     */
    void clrBackDialog() {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(AddDiary.this, Color.parseColor(selctBackClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Background color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                selctBackClr = String.format("#%08x", i);
                cardView.setCardBackgroundColor(Color.parseColor(selctBackClr));
            }
        });
        colorPickerDialog.show();
    }

    /**
     * Shows the fonts_dialog layout in an animated dialog that lists every entry of fonts. Tapping
     * a row stores that font's asset name in selctFont, applies the typeface to the editor and
     * closes the dialog.
     */
    void fontDialog() {
        dialog = NiftyDialogBuilder.getInstance(AddDiary.this);
        dialog.withTitle("Fonts");
        dialog.withMessage("Choose Font Style");
        dialog.withDialogColor(Color.parseColor("#f2ba7e"));
        dialog.withEffect(Effectstype.Fliph);
        dialog.withDuration(700);
        dialog.setCustomView(R.layout.fonts_dialog, this);


        // Must follow setCustomView, because recylerView lives in the fonts_dialog layout.
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recylerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddDiary.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        FontsAdapter adapter = new FontsAdapter(fonts, AddDiary.this);
        adapter.setClickListener(new FontsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same static list that was given to the adapter, so rows and
                // entries line up.
                FontsCons fontsCons = fonts.get(position);
                selctFont = fontsCons.getFont();
                Typeface typeface = Typeface.createFromAsset(getAssets(), fontsCons.getFont());
                editText.setTypeface(typeface);
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);


        dialog.show();
    }

    /**
     * Fills fonts with twelve asset file names in a fixed order; row positions in the font dialog
     * index this order. Each name must exist in the app's assets, or createFromAsset throws when
     * the font is picked.
     */
    void getfonts() {
        String[] fo = {"f1.ttf", "f2.ttf", "f3.ttf", "f4.ttf", "f5.ttf", "f7.ttf", "f9.ttf", "f10.ttf", "f11.ttf", "f12.ttf", "f13.ttf", "f14.ttf"};
        // the list is static, so drop the entries of an earlier visit
        fonts.clear();
        for (int a = 0; a < fo.length; a++) {
            FontsCons fontsCons = new FontsCons(fo[a]);
            fonts.add(fontsCons);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_notes_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Builds a DiaryHelper over the fragment's adapter and list and the app's private
        // preferences.
        if (item.getItemId() == R.id.done) {
            SharedPreferences sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            DiaryHelper diaryHelper = new DiaryHelper(DiaryFragment.adapter, DiaryFragment.list, sharedPreferences, editor);
            // Empty text is refused with an error on the field, and the activity stays open.
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                if (!DiaryFragment.editAble) {
                    diaryHelper.save(editText.getText().toString(), textClr, selctBackClr, selctFont);
                    // save writes only to storage, so getList rebuilds the in-memory list from the
                    // stored arrays and refreshes the adapter.
                    diaryHelper.getList();
                } else if (DiaryFragment.editAble) {
                    // Overwrites the entry at the position it was loaded from, in both storage and
                    // the list.
                    diaryHelper.updateDiary(editText.getText().toString(), textClr, selctBackClr, selctFont, DiaryFragment.pos);
                }
                finish();
            } else {
                editText.setError("write someThing First");
            }
        }

        // Every item, including done, is then passed to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
