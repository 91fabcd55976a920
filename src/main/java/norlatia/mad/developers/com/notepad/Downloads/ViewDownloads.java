/*
 * Shows one downloaded file's text in a read-only view with a bottom menu to copy it, share it,
 * read it aloud, open it for editing or store it back among the app's own notes or diary entries.
 * The entry comes from DownloadFragment.filesData at the static DownloadFragment.pos. The category
 * comes from MainActivity.whichCatagriDownloadedFileOpen, which is compared with the note, diary
 * and to-do download paths to decide which menu items appear and where a save goes. Saving writes
 * through NotesDataHelper into the preferences opened in onCreate, after checking that the entry's
 * name is not already stored.
 */
package norlatia.mad.developers.com.notepad.Downloads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.Calendar;
import java.util.Locale;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.CopyAndShare;
import norlatia.mad.developers.com.notepad.other.DownloadFile;
import norlatia.mad.developers.com.notepad.other.MainActivity;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class ViewDownloads extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    TextToSpeech textToSpeech;
    ActionMenu actionMenuBottom;
    DownloadCons downloadCons;
    TextView textView;
    int totalLines;
    /**
     * Style values written with every saved entry; nothing in this activity changes them, so a
     * save always stores these defaults for color, font and background.
     */
    String selctFont="f3.ttf",textClr="#000000",selctBackClr="#ffffff";

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_notes);
        textView=(TextView)findViewById(R.id.textView);
        textView.setTextColor(Color.parseColor("#000000"));
        actionMenuBottom=(ActionMenu)findViewById(R.id.actionMenuBottom);


            // DownloadFragment.pos must already be a valid index into filesData, set by the list
            // row before it started this activity.
            downloadCons = DownloadFragment.filesData.get(DownloadFragment.pos);
            getSupportActionBar().setTitle(downloadCons.getName());
            DownloadFile downloadFile = new DownloadFile();
        textView.setText(downloadFile.donwloadedFileText(this, downloadCons.getFilePath()));
        // The preferences and editor are created before the menu is wired, since saving and the
        // duplicate check both read them from menu clicks.
        sharedPreferences=getSharedPreferences(PrafranceObjects.myPrafrance,MODE_PRIVATE);
        editor=sharedPreferences.edit();




        bootomMenu();
        // The engine starts asynchronously; onInit reapplies the engine's current language and
        // shows a toast if that language lacks data or is unsupported, or if the engine failed to
        // start.
        textToSpeech=new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status== TextToSpeech.SUCCESS){
                    Locale locale = textToSpeech.getLanguage();
                    int result=textToSpeech.setLanguage(locale);
                    if (result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){

                        Toast.makeText(getApplicationContext(),"Language not found",Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(),"text to speach does not worked",Toast.LENGTH_SHORT).show();
                }
            }
        });
        bnrAdd();

    }



    private void bnrAdd() {
        // The ad view is made visible only once an ad has loaded; the other listener callbacks do
        // nothing.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {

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

    void bootomMenu(){
        actionMenuBottom.addView(R.drawable.copy);
        actionMenuBottom.addView(R.drawable.share);
        actionMenuBottom.addView(R.drawable.speak);
        // String.matches treats the path constant as a regular expression that must match the
        // whole category string. To-do lists get only copy, share and speak, so the edit and save
        // icons are added for notes and diaries alone.
        if (!MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.toDoListDownloadPath)){
            actionMenuBottom.addView(R.drawable.edit);
            actionMenuBottom.addView(R.drawable.toasticon);
        }
        actionMenuBottom.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Branches on the item number: 1 copies, 2 shares, 3 speaks, 4 opens the editor
                // and 5 saves into the app.
                if (i==5){
                  addBackToApp();
                }
                if (i==4){
                    if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.toDoListDownloadPath)){
                        Toast.makeText(ViewDownloads.this, "Cant edit todo list\n", Toast.LENGTH_LONG).show();

                    }
                    else {
                        startActivity(new Intent(getApplicationContext(),EditDownloads.class));
                        // Finishing takes this viewer off the back stack, so leaving the editor
                        // does not return here.
                        finish();
                    }
                }
                if (i==1){
                    CopyAndShare copyAndShare=new CopyAndShare();
                    copyAndShare.setClipboard(getApplicationContext(),textView.getText().toString());
                }
                if (i==2){
                    CopyAndShare copyAndShare=new CopyAndShare();
                    copyAndShare.share(ViewDownloads.this,textView.getText().toString());
                }
                if (i==3){
                    // QUEUE_FLUSH drops any speech still queued or playing, so a second tap
                    // restarts reading from the beginning.
                    textToSpeech.speak(textView.getText().toString(),TextToSpeech.QUEUE_FLUSH,null);
                }
            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });


    }

    private void addBackToApp(){
        // Notes are checked under the title key and diaries under the date key, the keys where
        // saveDiaryORnoteToApp stores the entry's name; a match blocks a second copy and keeps the
        // viewer open.
        if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.notesDownloadPath)){

            if (checkAlreadyExist(PrafranceObjects.noteTitle)){
                Toast.makeText(ViewDownloads.this, "this note already exist", Toast.LENGTH_SHORT).show();
            }
            else {
                saveDiaryORnoteToApp(PrafranceObjects.note,PrafranceObjects.noteClr,PrafranceObjects.noteBackClr,PrafranceObjects.noteFont);
                finish();
                Toast.makeText(ViewDownloads.this, "saved to App", Toast.LENGTH_SHORT).show();
            }
        }
        if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.diarydownloadPath)){

            if (checkAlreadyExist(PrafranceObjects.dairyDate)){
                Toast.makeText(ViewDownloads.this, "this diary already exist", Toast.LENGTH_SHORT).show();
            }
            else {
                saveDiaryORnoteToApp(PrafranceObjects.dairyText,PrafranceObjects.dairyTextClr,PrafranceObjects.dairyBackClr,PrafranceObjects.dairyTextFont);
                finish();
                Toast.makeText(ViewDownloads.this, "saved to App", Toast.LENGTH_SHORT).show();
            }
        }
        if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.toDoListDownloadPath)){
            Toast.makeText(ViewDownloads.this, "Cant save List To App",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The four parameters are preference keys for the text, text color, background color and font,
     * chosen by the caller for the note or diary category.
     */
    private void saveDiaryORnoteToApp(String txtPOint,String txtClrPOint,String backClrPOint,String fontPOint){
        NotesDataHelper notesDataHelper=new NotesDataHelper();
        Calendar calendar=Calendar.getInstance();
        int hour=calendar.get(Calendar.HOUR_OF_DAY);
        int mint=calendar.get(Calendar.MINUTE);
        int sec=calendar.get(Calendar.SECOND);
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so January gives 0 and is stored as 1; no field is
        // zero-padded, so a time of 9:05:07 is written as 9:5:7.
        int month=calendar.get(Calendar.MONTH)+1;
        int year=calendar.get(Calendar.YEAR);

        if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.notesDownloadPath)){

                // Notes store the entry's name as the title plus the save date and time; diaries
                // store the name under the date key and only a time.
                notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.noteTitle,downloadCons.getName());
                notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.noteCurrentDate,day+"/"+month+"/"+year);
                notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.noteCurrentTime,hour+":"+mint+":"+sec);


        }
        if (MainActivity.whichCatagriDownloadedFileOpen.matches(PrafranceObjects.diarydownloadPath)){
            notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.dairyDate,downloadCons.getName());
            notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.dairyTime,hour+":"+mint+":"+sec);
        }

        // The saved text is what the view shows, which is the file's contents as read in onCreate.
        notesDataHelper.saveNotes(sharedPreferences,editor,txtPOint,textView.getText().toString());
        notesDataHelper.saveNotes(sharedPreferences,editor,txtClrPOint,textClr);
        notesDataHelper.saveNotes(sharedPreferences,editor,fontPOint,selctFont);
        notesDataHelper.saveNotes(sharedPreferences,editor,backClrPOint,selctBackClr);
    }

    private boolean checkAlreadyExist(String POint) {
        NotesDataHelper notesDataHelper=new NotesDataHelper();
        // A null result counts as no match. Otherwise each stored value is compared with equals,
        // so only an exact, case-sensitive name match returns true.
        if (notesDataHelper.getNotes(sharedPreferences,POint)!=null) {
            int length = notesDataHelper.getNotes(sharedPreferences,POint).length;
            for (int i = 0; i < length; i++) {
                if (downloadCons.getName().equals(notesDataHelper.getNotes(sharedPreferences,POint)[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine's service connection; the next opening makes a new engine.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
