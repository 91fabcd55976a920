/*
 * Read-only screen for the diary entry at DiaryFragment.pos. It shows the text in the entry's
 * color and font on its background color, with the entry's date as the title. The bottom menu
 * offers edit, download, copy, share and read aloud. Edit sets DiaryFragment.editAble and opens
 * AddDiary on the same pos, then closes this screen. The TextToSpeech engine is created in
 * onCreate, used by the read-aloud item and shut down in onDestroy.
 */
package norlatia.mad.developers.com.notepad.Diary;

import android.Manifest;
import android.content.Intent;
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

import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.CopyAndShare;
import norlatia.mad.developers.com.notepad.other.DownloadFile;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.Utility;

public class ViewDiary extends AppCompatActivity {
    CardView cardView;
    TextView textView;
    ActionMenu actionMenuBottom;
    /**
     * Read once in onCreate; every menu action uses this entry, not the current list contents.
     */
    DairyCons dairyCons;
    TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_notes);
        cardView = (CardView) findViewById(R.id.cardview);
        textView = (TextView) findViewById(R.id.textView);
        actionMenuBottom = (ActionMenu) findViewById(R.id.actionMenuBottom);
        dairyCons = DiaryFragment.list.get(DiaryFragment.pos);
        getSupportActionBar().setTitle(dairyCons.getDate());
        textView.setText(dairyCons.getText());
        textView.setTextColor(Color.parseColor(dairyCons.getTextclr()));
        cardView.setCardBackgroundColor(Color.parseColor(dairyCons.getBackclr()));
        Typeface typeface = Typeface.createFromAsset(getAssets(), dairyCons.getFont());
        textView.setTypeface(typeface);
        bootomMenu();

        //Text to speech code here
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    //set language of Text to Speech
                    Locale l = textToSpeech.getLanguage();
                    int result = textToSpeech.setLanguage(l);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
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
     * Five icons are added: edit, download, copy, share, speak. The handler maps indices 1 to 5
     * onto them in that order, so the icon order and the index checks must change together.
     */
    void bootomMenu() {
        actionMenuBottom.addView(R.drawable.edit);
        actionMenuBottom.addView(R.drawable.download);
        actionMenuBottom.addView(R.drawable.copy);
        actionMenuBottom.addView(R.drawable.share);
        actionMenuBottom.addView(R.drawable.speak);
        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int index) {
                if (index == 2) {
                    // The download runs only when Utility.checkPermissionIsAllow returns true for
                    // external storage writes; otherwise this tap does nothing here.
                    if (Utility.checkPermissionIsAllow(ViewDiary.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        DownloadFile downloadFile = new DownloadFile();
                        downloadFile.download(ViewDiary.this, PrafranceObjects.diarydownloadPath, dairyCons.getDate(), dairyCons.getText());
                    }
                }
                if (index == 1) {
                    // The flag must be set before AddDiary starts, because its onCreate reads it
                    // to decide whether to load the entry. finish then keeps the old, unedited
                    // view off the back stack.
                    DiaryFragment.editAble = true;
                    startActivity(new Intent(ViewDiary.this, AddDiary.class));
                    finish();
                }
                if (index == 3) {
                    CopyAndShare copyAndShare = new CopyAndShare();
                    copyAndShare.setClipboard(getApplicationContext(), dairyCons.getText());
                }
                if (index == 4) {
                    CopyAndShare copyAndShare = new CopyAndShare();
                    copyAndShare.share(ViewDiary.this, dairyCons.getText());
                }
                if (index == 5) {
                    // QUEUE_FLUSH drops anything still being spoken and reads the text as shown on
                    // screen.
                    textToSpeech.speak(textView.getText().toString(),TextToSpeech.QUEUE_FLUSH,null);
                }
            }

            @Override
            public void onAnimationEnd(boolean isOpen) {

            }

        });
    }


    @Override
    protected void onDestroy() {
        // Releases the speech engine's service connection; the next opening makes a new engine.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
