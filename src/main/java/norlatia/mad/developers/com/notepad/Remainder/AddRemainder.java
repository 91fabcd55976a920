/*
 * Screen for creating or editing one reminder: the user picks a date and time, types text, and
 * chooses the font, text colour and background colour, then saves from the options menu. A shared
 * mode flag in PrafranceObjects decides two things. It decides whether setCurrentTimeAndDate
 * starts from now or loads the stored reminder at the fragment's static positions. It also decides
 * whether saving calls saveRemainder or uodateRemainder on RemainingCalculater. The picker
 * callbacks update the selected fields and their labels as the user goes. After saving, the static
 * list and adapter owned by PandingRemainderFragment are refilled and redrawn before the activity
 * finishes, so that fragment must have built its view first.
 */
package norlatia.mad.developers.com.notepad.Remainder;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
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
import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.RemainingCalculater;

public class AddRemainder extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so FontsAdapter and the font dialog's click handler share one list; getfonts refills
     * it on every onCreate.
     */
    public static List<FontsCons> fonts = new ArrayList<>();
    /**
     * Held in a static field so the item click listener in fontDialog can dismiss the dialog it
     * was built from.
     */
    public static NiftyDialogBuilder dialog;
    /**
     * Asset path of the chosen font, passed to Typeface.createFromAsset and saved with the
     * reminder. Being static, a font chosen on one screen stays in effect for the next one until
     * it is changed.
     */
    public static String selctFont = "f3.ttf";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    TextView date, time;
    EditText txt;
    CardView cardView;
    ActionMenu actionMenu;
    /**
     * Text and background colours, kept as strings that Color.parseColor accepts; they start as
     * black on white and are saved verbatim.
     */
    String setctClr = "#000000", selctBackClr = "#ffffff";
    /**
     * The selected fields hold the reminder's target and the current fields hold the moment
     * onCreate ran; both months are 1-based, and a selected date of 0/0/0 marks a date the picker
     * refused.
     */
    int selectedYear, selectedMonth, selectedDay, currentYear, currentMonth, currentDay,
            selectedHour, selectedMint, currentHour, currentMint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_remainder);
        getSupportActionBar().setTitle("Add Remainder");

        date = (TextView) findViewById(R.id.date);
        time = (TextView) findViewById(R.id.time);
        txt = (EditText) findViewById(R.id.note);
        cardView = (CardView) findViewById(R.id.card);
        actionMenu = (ActionMenu) findViewById(R.id.actionMenuBottom);

        date.setOnClickListener(this);
        time.setOnClickListener(this);
        getfonts();
        // The preferences must be open before setCurrentTimeAndDate, which reads the stored
        // reminder from them in edit mode; the views found above must also exist by then, because
        // edit mode fills them.
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        setCurrentTimeAndDate();

        // The labels show the date and time that will be saved: now when adding, the stored ones
        // when editing. selectedMonth is already 1-based. Minutes are not zero-padded, so 9:05
        // shows as "9:5".
        date.setText(selectedDay + "/" + selectedMonth + "/" + selectedYear);
        time.setText(selectedHour + ":" + selectedMint);
        // Menu, hints and ad come last, after the views they focus on or fill have been bound.
        bootomMenu();
        showCase();
       bnrAdd();
    }
 private  void  bnrAdd(){
     // The banner stays as the layout declares it until a load succeeds; only onAdLoaded makes it
     // visible, and the other callbacks do nothing.
     final  AdView mAdView = (AdView) findViewById(R.id.adView);
     AdRequest adRequest = new AdRequest.Builder().build();
     mAdView.loadAd(adRequest);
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

    /**
     * Queues five one-time hints that play in the order they are added: date, time, action menu,
     * text field, then the save action. Each showOnce key lets the library skip a hint already
     * seen, so later visits show only the unseen hints or none.
     */
    void showCase() {
        FancyShowCaseView fancyShowCaseView1 = new FancyShowCaseView.Builder(this)
                .title("Set remainder Date from here")
                .showOnce(PrafranceObjects.showCaseDate)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusOn(date)
                .build();
        FancyShowCaseView fancyShowCaseView2 = new FancyShowCaseView.Builder(this)
                .title("Set remainder time from here")
                .showOnce(PrafranceObjects.showCaseTime)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusOn(time)
                .build();
        FancyShowCaseView fancyShowCaseView3 = new FancyShowCaseView.Builder(this)
                .title("Options")
                .showOnce(PrafranceObjects.showCaseOption)
                .titleGravity(Gravity.TOP)
                .focusOn(actionMenu)
                .build();

        FancyShowCaseView fancyShowCaseView4 = new FancyShowCaseView.Builder(this)
                .title("enter remainder here")
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .showOnce(PrafranceObjects.showCaseText)
                .focusOn(txt)
                .build();
        // This hint has no view to focus on, so it highlights a fixed circle on screen instead.
        FancyShowCaseView fancyShowCaseView5 = new FancyShowCaseView.Builder(this)
                .title("Save note")
                .showOnce(PrafranceObjects.showCasesave)
                .focusCircleAtPosition(1000, 0, 250)
                .build();
        FancyShowCaseQueue mQueue = new FancyShowCaseQueue()
                .add(fancyShowCaseView1)
                .add(fancyShowCaseView2)
                .add(fancyShowCaseView3)
                .add(fancyShowCaseView4)
                .add(fancyShowCaseView5);
        mQueue.show();
    }

    /**
     * Records the current moment, then fills the selected fields: with that same moment in add
     * mode, or with the stored values in edit mode. Any other mode leaves the selected fields at
     * zero, which the save check treats as an invalid date.
     */
    void setCurrentTimeAndDate() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1; // Note: zero based!
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentMint = calendar.get(Calendar.MINUTE);
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        if (PrafranceObjects.remainderInPutMode.matches(PrafranceObjects.add)) {
            selectedYear = calendar.get(Calendar.YEAR);
            selectedMonth = calendar.get(Calendar.MONTH) + 1; // Note: zero based!
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            selectedMint = calendar.get(Calendar.MINUTE);
            selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        } else if (PrafranceObjects.remainderInPutMode.matches(PrafranceObjects.edit)) {
            // Each stored field is a separate array, read through getNotes and indexed by realPos,
            // while the text and styling come from the in-memory list at listPos. Both positions
            // are static fields on PandingRemainderFragment and must point at the same reminder.
            NotesDataHelper notesDataHelper = new NotesDataHelper();
            selectedYear = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedyears)[PandingRemainderFragment.realPos]);
            selectedMonth = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedMonths)[PandingRemainderFragment.realPos]);
            selectedDay = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedDays)[PandingRemainderFragment.realPos]);
            selectedHour = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedHours)[PandingRemainderFragment.realPos]);
            selectedMint = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedMints)[PandingRemainderFragment.realPos]);
            RemainderCons remainderCons = PandingRemainderFragment.list.get(PandingRemainderFragment.listPos);
            txt.setText(remainderCons.getTxt());
            txt.setTextColor(Color.parseColor(remainderCons.getTxtClr()));
            cardView.setCardBackgroundColor(Color.parseColor(remainderCons.getBackClr()));
            Typeface typeface = Typeface.createFromAsset(getAssets(), remainderCons.getTxtFont());
            txt.setTypeface(typeface);
            // Copied into the fields so that an unchanged style is saved back as it was, and so
            // the colour pickers open at the current colours.
            selctBackClr = remainderCons.getBackClr();
            selctFont = remainderCons.getTxtFont();
            setctClr = remainderCons.getTxtClr();
        }
    }

    /**
     * Adds three icons to the bottom action menu. The listener maps index 1 to the font picker, 2
     * to the text colour picker and 3 to the background colour picker; any other index does
     * nothing.
     */
    void bootomMenu() {
        actionMenu.addView(R.drawable.font);
        actionMenu.addView(R.drawable.txt_clr);
        actionMenu.addView(R.drawable.color);
        actionMenu.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (i == 1) {
                    fontDialog();
                }
                if (i == 2) {
                    txtClrDialog();
                }
                if (i == 3) {
                    clrBackDialog();
                }
            }

            @Override
            public void onAnimationEnd(boolean b) {
            }
        });
    }

    void txtClrDialog() {
        // The picker opens at the current text colour; each change is applied to the text at once,
        // and the last change is the one save stores.
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Color.parseColor(setctClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Text color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                // The ARGB int is kept as eight hex digits with its alpha, e.g. 0x0A112233
                // becomes "#0a112233".
                setctClr = "#" + String.format("%08x", i);
                txt.setTextColor(Color.parseColor(setctClr));
            }
        });
        colorPickerDialog.show();
    }

    void clrBackDialog() {
        // Same flow as txtClrDialog, but for the card background and selctBackClr.
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Color.parseColor(selctBackClr));
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(true);
        colorPickerDialog.setTitle("pick Background color");
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                selctBackClr = "#" + String.format("%08x", i);
                cardView.setCardBackgroundColor(Color.parseColor(selctBackClr));
            }
        });
        colorPickerDialog.show();
    }

    void fontDialog() {
        // The custom layout is set before findViewById, because the RecyclerView is looked up
        // inside that layout.
        dialog = NiftyDialogBuilder.getInstance(this);
        dialog.withTitle("Fonts");
        dialog.withMessage("Choose Font Style");
        dialog.withDialogColor(Color.parseColor("#f2ba7e"));
        dialog.withEffect(Effectstype.Fliph);
        dialog.withDuration(700);
        dialog.setCustomView(R.layout.fonts_dialog, this);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recylerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        FontsAdapter adapter = new FontsAdapter(fonts, this);
        adapter.setClickListener(new FontsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                FontsCons fontsCons = fonts.get(i);
                selctFont = fontsCons.getFont();
                Typeface typeface = Typeface.createFromAsset(getAssets(), fontsCons.getFont());
                txt.setTypeface(typeface);
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    void getfonts() {
        // the list is static, so drop the entries added by an earlier screen
        fonts.clear();
        // Asset file names for Typeface.createFromAsset; their order is the order of the rows in
        // the font dialog.
        String[] arr = {"f1.ttf", "f2.ttf", "f3.ttf", "f4.ttf", "f5.ttf", "f7.ttf", "f9.ttf", "f10.ttf", "f11.ttf", "f12.ttf", "f13.ttf", "f14.ttf"};
        for (int i = 0; i < arr.length; i++) {
            FontsCons fontsCons = new FontsCons(arr[i]);
            fonts.add(fontsCons);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_notes_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            // A rejected pick in onDateSet zeroes all three date fields, so any zero here means no
            // valid date was chosen.
            if (selectedDay != 0 && selectedMonth != 0 && selectedYear != 0) {
                // Only a reminder for today is checked against the clock; later dates skip the
                // time check entirely.
                if (selectedDay == currentDay && selectedMonth == currentMonth && selectedYear == currentYear) {
                    // The argument order puts minutes before hours, for both the selected and the
                    // current time.
                    RemainingCalculater rc = new RemainingCalculater(selectedYear, selectedMonth, selectedDay, selectedMint, selectedHour, currentYear, currentMonth, currentDay, currentMint, currentHour);
                    // Refused when the calculator reports less than one hour and less than one
                    // minute remaining; otherwise empty text is the only thing left that can stop
                    // the save.
                    if (rc.getRemainingHours() < 1 && rc.getRemainingMints() < 1) {
                        Toast.makeText(this, "Please correct Date", Toast.LENGTH_LONG).show();
                    } else if (!TextUtils.isEmpty(txt.getText().toString())) {
                        if (PrafranceObjects.remainderInPutMode.matches(PrafranceObjects.add)) {
                            rc.saveRemainder(sharedPreferences, editor, txt.getText().toString(), setctClr, selctFont, selctBackClr);
                        }
                        else if(PrafranceObjects.remainderInPutMode.matches(PrafranceObjects.edit)) {
                            rc.uodateRemainder(sharedPreferences,editor,txt.getText().toString(),setctClr,selctFont,selctBackClr,PandingRemainderFragment.realPos);
                        }
                        // Refills the fragment's static list from the stored data and redraws its
                        // adapter, so the pending list is current when this activity finishes;
                        // this depends on the fragment's static fields having been set.
                        RemainderListData remainderListData=new RemainderListData(AddRemainder.this,PandingRemainderFragment.recyclerView,PandingRemainderFragment.sharedPreferences,editor,
                                PandingRemainderFragment.list,PrafranceObjects.pandingRemainderOpen);
                        remainderListData.getData();
                        PandingRemainderFragment.adapter.notifyDataSetChanged();
                        finish();
                    } else {
                        txt.setError("enter text");
                    }
                } else {
                    // For a later date, the only requirement is non-empty text before saving in
                    // the current mode.
                    if (!TextUtils.isEmpty(txt.getText().toString())) {
                        RemainingCalculater rc = new RemainingCalculater(selectedYear, selectedMonth, selectedDay, selectedMint, selectedHour, currentYear, currentMonth, currentDay, currentMint, currentHour);
                        if (PrafranceObjects.remainderInPutMode.matches(PrafranceObjects.add)) {
                            rc.saveRemainder(sharedPreferences, editor, txt.getText().toString(), setctClr, selctFont, selctBackClr);
                        }
                        else if(PrafranceObjects.remainderInPutMode.matches(PrafranceObjects.edit)) {
                            rc.uodateRemainder(sharedPreferences,editor,txt.getText().toString(),setctClr,selctFont,selctBackClr,PandingRemainderFragment.realPos);
                        }
                        RemainderListData remainderListData=new RemainderListData(AddRemainder.this,PandingRemainderFragment.recyclerView,PandingRemainderFragment.sharedPreferences,editor,
                                PandingRemainderFragment.list,PrafranceObjects.pandingRemainderOpen);
                        remainderListData.getData();
                        PandingRemainderFragment.adapter.notifyDataSetChanged();
                        finish();
                    } else {
                        txt.setError("enter text");
                    }
                }

            } else {
                Toast.makeText(this, "Please correct Date", Toast.LENGTH_LONG).show();
            }


        }
        // Other items, and the done item after it is handled, fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Tapping the date opens the dialog registered under id 999 in onCreateDialog; tapping the
        // time builds a fresh time picker each time.
        if (v == date) {
            showDialog(999);
        }
        if (v == time) {
            timePickDialog();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 999:
                // DatePickerDialog takes a 0-based month, hence currentMonth - 1; it always opens
                // at today, not at the selected date. Any id other than 999 yields null.
                dialog = new DatePickerDialog(this, myDateListener, currentYear, currentMonth - 1, currentDay);
                break;
        }
        return dialog;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker arg0,
                              int year, int monthOfYear, int dayOfMonth) {
            // Accepts the same month with a day not before today, a later month of this year, or
            // any later year. For example, if today is the 15th of month 3, picking the 15th of
            // month 3 or the 2nd of month 4 is kept, while the 14th of month 3 is refused.
            if (currentYear == year) {
                if (currentMonth == monthOfYear + 1) {
                    if (currentDay <= dayOfMonth) {
                        selectedYear = year;
                        selectedMonth = monthOfYear + 1;
                        selectedDay = dayOfMonth;

                    } else {
                        // A refused date sets all three fields to 0; the label then shows 0/0/0
                        // and the save check rejects it.
                        selectedDay=0;
                        selectedMonth=0;
                        selectedYear=0;
                        Toast.makeText(AddRemainder.this, "Please select correct Date", Toast.LENGTH_LONG).show();
                    }
                } else if (currentMonth < monthOfYear + 1) {
                    selectedYear = year;
                    selectedMonth = monthOfYear + 1;
                    selectedDay = dayOfMonth;
                } else {
                    selectedDay=0;
                    selectedMonth=0;
                    selectedYear=0;
                    Toast.makeText(AddRemainder.this, "Please select correct Date", Toast.LENGTH_LONG).show();
                }
            } else if (currentYear < year) {
                selectedYear = year;
                selectedMonth = monthOfYear + 1;
                selectedDay = dayOfMonth;
            } else {
                selectedDay=0;
                selectedMonth=0;
                selectedYear=0;
                Toast.makeText(AddRemainder.this, "Please select correct Date", Toast.LENGTH_LONG).show();
            }
            // Runs for both outcomes, so the label always mirrors the selected fields.
            date.setText(selectedDay + "/" + selectedMonth + "/" + selectedYear);
        }
    };

    private void timePickDialog() {
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int h, int m) {
                // Taken together, these branches store h and m unchanged; no time of day is
                // refused here, because the only time check happens at save, for today's date.
                if (h == 0) {
                    selectedHour = 0;
                }
                if (m == 0) {
                    selectedMint = 0;
                }
                if (h != 0) {
                    selectedHour = h;
                }
                if (m != 0) {
                    selectedMint = m;
                }
                time.setText(selectedHour + ":" + selectedMint);
            }
        }, currentHour, currentMint, true);
        dialog.setTitle("Select Time");
        dialog.show();
    }

}
