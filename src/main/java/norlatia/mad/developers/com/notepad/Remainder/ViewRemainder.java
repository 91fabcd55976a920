/*
 * Shows one pending reminder full screen in its own colours and font, with edit, copy, share and
 * read-aloud actions in a bottom menu. The reminder does not arrive through the Intent. values
 * reads the stored index PandingRemainderFragment.realPos for the chosen date and time in the
 * title, and the list index listPos for the text and styling, so both must be set before this
 * activity starts. The text-to-speech engine is created in onCreate and shut down in onDestroy. A
 * banner ad is requested at the end of onCreate and shown once it loads.
 */
package norlatia.mad.developers.com.notepad.Remainder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.Locale;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.CopyAndShare;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class ViewRemainder extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    TextView textView;
    String text;
    CardView cardView;
    ActionMenu actionMenuBottom;
    String remainderDate, remainderTime;
    TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_notes);
        textView = (TextView) findViewById(R.id.textView);
        cardView = (CardView) findViewById(R.id.cardview);
        actionMenuBottom = (ActionMenu) findViewById(R.id.actionMenuBottom);
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, Activity.MODE_PRIVATE);
        // values uses the views found above, so it runs after the findViewById calls.
        values();
        bootomMenu();
        // The engine starts asynchronously, and onInit reports the result later.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // This reapplies the engine's current language to check that its data is
                    // present. A missing or unsupported result only shows a message.
                    Locale locale = textToSpeech.getLanguage();
                    int r = textToSpeech.setLanguage(locale);
                    if (r == TextToSpeech.LANG_MISSING_DATA || r == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(getApplicationContext(), "Language not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "text to speach does not worled", Toast.LENGTH_SHORT).show();
                }
            }
        });
        bnrAdd();
    }

    private void bnrAdd() {
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The ad view becomes visible only after a successful load. On failure it keeps the
        // visibility set in the layout.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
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

    void bootomMenu() {
        actionMenuBottom.addView(R.drawable.edit);
        actionMenuBottom.addView(R.drawable.copy);
        actionMenuBottom.addView(R.drawable.share);
        actionMenuBottom.addView(R.drawable.speak);
        // Positions are checked from 1 to 4 in the order the icons were added: edit, copy, share,
        // speak.
        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 1) {
                    // Edit opens AddRemainder and finishes this screen, removing it from the back
                    // stack.
                    startActivity(new Intent(ViewRemainder.this, AddRemainder.class));
                    finish();
                }
                if (position == 2) {
                    CopyAndShare copyAndShare = new CopyAndShare();
                    copyAndShare.setClipboard(getApplicationContext(), text);
                }
                if (position == 3) {
                    CopyAndShare copyAndShare = new CopyAndShare();
                    copyAndShare.share(ViewRemainder.this, text);
                }
                if (position == 4) {
                    // QUEUE_FLUSH drops anything still being spoken before starting.
                    textToSpeech.speak(textView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                }
            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });
    }

    private void values() {
        NotesDataHelper notesDataHelper = new NotesDataHelper();
        // The title reads year/month/day, then a tab, then hour:minute, all taken from the
        // chosen-time arrays at realPos.
        remainderDate = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedyears)[PandingRemainderFragment.realPos] + "/" + notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedMonths)[PandingRemainderFragment.realPos] + "/" +
                notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedDays)[PandingRemainderFragment.realPos];
        remainderTime = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedHours)[PandingRemainderFragment.realPos] + ":" + notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedMints)[PandingRemainderFragment.realPos];
        getSupportActionBar().setTitle(remainderDate + "\t" + remainderTime);
        RemainderCons remainderCons = PandingRemainderFragment.list.get(PandingRemainderFragment.listPos);
        textView.setText(remainderCons.getTxt());
        text = remainderCons.getTxt();
        // Stored colours must be strings that Color.parseColor accepts, such as #RRGGBB, or it
        // throws IllegalArgumentException. The font value is used as an asset path for
        // Typeface.createFromAsset.
        textView.setTextColor(Color.parseColor(remainderCons.getTxtClr()));
        cardView.setCardBackgroundColor(Color.parseColor(remainderCons.getBackClr()));
        Typeface typeface = Typeface.createFromAsset(getAssets(), remainderCons.getTxtFont());
        textView.setTypeface(typeface);
    }


    @Override
    protected void onDestroy() {
        // Releases the speech engine's service connection; the next opening makes a new engine.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
