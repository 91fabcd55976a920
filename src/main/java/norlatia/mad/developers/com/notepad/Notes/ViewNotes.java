/*
 * Shows the note at NotesFragment.position read-only: its title in the action bar and its text in
 * the saved colour, font and background. A five-item bottom menu opens the edit screen, saves the
 * note through DownloadFile once Utility reports the storage permission as granted, copies or
 * shares the text, or reads it aloud with a TextToSpeech engine made in onCreate and shut down in
 * onDestroy. A banner ad is loaded and made visible only once it has loaded.
 */
package norlatia.mad.developers.com.notepad.Notes;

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

public class ViewNotes extends AppCompatActivity {
    NotesCons notesCons;
    ActionMenu actionMenuBottom;
    TextToSpeech textToSpeech;
    TextView textView;
    CardView cardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_notes);
        textView = (TextView)findViewById(R.id.textView);
        cardView = (CardView)findViewById(R.id.cardview);
        actionMenuBottom = (ActionMenu)findViewById(R.id.actionMenuBottom);
        // The note is read once here and must be set before bootomMenu and values, which both use
        // it. Later changes to the list do not show on this screen.
        notesCons = NotesFragment.ob.get(NotesFragment.position);
        bootomMenu();
        values();
        // The engine starts asynchronously, and onInit reports later whether it is ready.
        textToSpeech=new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS){
                    // Setting the engine to its own current language tests whether that language's
                    // data is present. LANG_MISSING_DATA or LANG_NOT_SUPPORTED brings up the
                    // toast.
                    Locale locale=textToSpeech.getLanguage();
                    int result=textToSpeech.setLanguage(locale);

                    if(result==TextToSpeech.LANG_MISSING_DATA
                            ||result==TextToSpeech.LANG_NOT_SUPPORTED){
                        Toast.makeText(getApplicationContext(),
                                "Language not found",
                                Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(),
                            "text to speach does not worked",
                            Toast.LENGTH_SHORT).show();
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
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                // The view is made visible only here, so a failed load leaves its visibility as
                // the layout set it.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });

    }
    void bootomMenu(){
        actionMenuBottom.addView(R.drawable.edit);
        actionMenuBottom.addView(R.drawable.download);
        actionMenuBottom.addView(R.drawable.copy);
        actionMenuBottom.addView(R.drawable.share);
        actionMenuBottom.addView(R.drawable.speak);
        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Indexes follow the order the icons were added, counting from 1: edit 1, download
                // 2, copy 3, share 4, speak 5.
                if(i==2){
                    // When the permission check returns false, this tap saves nothing.
                    if(Utility.checkPermissionIsAllow(ViewNotes.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)){

                        DownloadFile downloadFile = new DownloadFile();
                        downloadFile.download(ViewNotes.this,PrafranceObjects.notesDownloadPath,notesCons.getTitle(),notesCons.getNote());
                    }
                }

                if(i==1){
                    startActivity(new Intent(ViewNotes.this,UpdateNotes.class));
                    // This screen is closed because its note was captured at creation and would be
                    // out of date after editing. Leaving the edit screen lands on the screen below
                    // this one.
                    finish();
                }

                if(i == 3){
                    CopyAndShare copyAndShare = new CopyAndShare();
                    copyAndShare.setClipboard(getApplicationContext(),notesCons.getNote());

                }
                if(i == 4){
                    CopyAndShare copyAndShare = new CopyAndShare();
                    copyAndShare.share(ViewNotes.this,notesCons.getNote());
                }

                if(i==5){
                    // QUEUE_FLUSH drops any speech still queued, so tapping again restarts the
                    // reading from the beginning.
                    textToSpeech.speak(textView.getText().toString(),TextToSpeech.QUEUE_FLUSH,null);
                }
            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });
    }
    void values(){
        getSupportActionBar().setTitle(notesCons.getTitle());
        textView.setText(notesCons.getNote());
        textView.setTextColor(Color.parseColor(notesCons.getClr()));
        Typeface typeface = Typeface.createFromAsset(getAssets(),notesCons.getFont());
        textView.setTypeface(typeface);
        cardView.setCardBackgroundColor(Color.parseColor(notesCons.getBackClr()));
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine's service connection; the next opening makes a new engine.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
