/*
 * On each minute tick it scans reminders kept as parallel string arrays in SharedPreferences, read
 * through NotesDataHelper, and shows the first one that is due, or whose snooze countdown has run
 * out, as a full-screen window drawn over other apps and the lock screen. The shown window lives
 * in the linearLayout field, which onReceive, init and the two button listeners share. Close
 * removes the window, stops the looping tone and deletes the reminder through RemainderListData;
 * Snooze removes it and stores a snooze flag and a count of 5 for that reminder, which later ticks
 * count down.
 */
package norlatia.mad.developers.com.notepad.Remainder.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.Remainder.PandingRemainderFragment;
import norlatia.mad.developers.com.notepad.Remainder.RemainderListData;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.RemainingCalculater;
import norlatia.mad.developers.com.notepad.other.WallpapersAndTones;

/**
 * ACTION_TIME_TICK is delivered only to receivers registered from code, so one instance receives
 * every tick and its fields carry over between ticks; the linearLayout null check relies on that.
 */
public class RemainderTimeTickReceiver extends BroadcastReceiver {

    /**
     * Fetched again on every onReceive; init adds the overlay through it and both click listeners
     * remove it through it.
     */
    private WindowManager windowManager;

    /**
     * Rebuilt on every onReceive and used only by init when the overlay is added.
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * The click listeners read this field when they run, not a copy taken in init, and reset it to
     * null after removing the view.
     */
    private LinearLayout linearLayout;

    /**
     * Replaced on every onReceive; the click listeners use whatever these fields hold at click
     * time to write snooze data or delete the reminder.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    @Override
    public void onReceive(final Context context, final Intent intent) {

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Full screen on both axes; TYPE_SYSTEM_ERROR places the window above other apps and the
        // lock screen, the flags wake the screen, keep it on and dismiss the keyguard, and
        // TRANSLUCENT lets the half-transparent background show what lies behind.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,

                WindowManager.LayoutParams.FLAG_DIM_BEHIND |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,

                PixelFormat.TRANSLUCENT);
        // sharedPrafrance
        sharedPreferences = context.getSharedPreferences(PrafranceObjects.myPrafrance,Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Only the minute tick is handled; any other action leaves the receiver doing nothing
        // beyond the setup above.
        if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {

            Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so the +1 turns January into 1.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int mint = calendar.get(Calendar.MINUTE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            NotesDataHelper notesDataHelper = new NotesDataHelper();

            // linearLayout is non-null while an overlay is up. Close and Snooze both set it back
            // to null, which lets later ticks run this check again. The loop below stops as soon
            // as a reminder is shown, so one tick shows one overlay.
            if (linearLayout == null) {  // if already not showing then only execute
               if(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt) != null) {
                   // Every remainder* array is read at the same index i, so all of them must hold
                   // the same number of entries in the same order; a shorter array throws
                   // ArrayIndexOutOfBoundsException here.
                   for (int i = 0; linearLayout == null && i < notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt).length; i++) {  // chek all time & date

                       // The stored date and time parts are strings; a non-numeric entry makes
                       // Integer.parseInt throw NumberFormatException and ends this tick's scan.
                       int _year = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedyears)[i]);
                       int _month = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedMonths)[i]);
                       int _day = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedDays)[i]);
                       int _hour = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedHours)[i]);
                       int _mint = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSelectedMints)[i]);

                       String _noteTxt = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt)[i];
                       String _textClr = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxtClr)[i];
                       String _textFont = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxtFont)[i];
                       String _backClr = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderBackClr)[i];

                       String isSeen =  notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderIsSeen)[i];
                       String snoxeOn =  notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSnoozeOn)[i];

                       // Both the stored target and the current time are passed as year, month,
                       // day, then minute before hour.
                       RemainingCalculater remainingCalculater = new RemainingCalculater(_year,_month ,_day ,_mint ,_hour ,
                               year,month,day,mint,hour);

                       // Only entries whose seen flag matches na are checked; among them, a snooze
                       // flag of na takes the due-time test and han takes the countdown branch.
                       if(isSeen.matches(PrafranceObjects.na)) {
                           if(snoxeOn.matches(PrafranceObjects.na)) {
                               // A reminder is due only when month, week, day, hour and minute
                               // remainders are all zero at once.
                               if (remainingCalculater.getRemainingMonth() == 0 && remainingCalculater.getRemainingWeeks() == 0 &&
                                       remainingCalculater.getRemainingDays() == 0 && remainingCalculater.getRemainingHours() == 0 &&
                                       remainingCalculater.getRemainingMints() == 0) {/// chek all time &date

                                   // init sets linearLayout, so the loop condition stops the scan
                                   // after this reminder.
                                   init(context, _noteTxt, _textClr, _textFont, _backClr, i);

                               }
                           }else if(snoxeOn.matches(PrafranceObjects.han)){
                               // Snooze counts down by one per tick. The stored "5" takes five
                               // ticks to reach 0, and the sixth tick clears the snooze flag and
                               // shows the reminder again, as its own minute has passed.
                               int snoxeTime = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderSnoozeTime)[i]);

                              if(snoxeTime > 0){
                                  snoxeTime -= 1;
                                  // The lowered count is stored back as a string at the same
                                  // index, so the next tick continues from it; a stored 5 becomes
                                  // 4, then 3, and so on.
                                  notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.remainderSnoozeTime,i,snoxeTime+"");

                              }else if(snoxeTime < 1){
                                // The flag goes back to na before showing, so later ticks take the
                                // due-time branch for this entry instead of the countdown.
                                notesDataHelper.updateNotes(sharedPreferences,editor, PrafranceObjects.remainderSnoozeOn,i,PrafranceObjects.na);
                                init(context, _noteTxt, _textClr, _textFont, _backClr, i);
                              }
                           }
                       }

                   }
               }

            }
        }

    }

    @SuppressLint("Range")
    private void init(final Context context,String txt,String txtclr,String txtFont , String backClr,final int pos) {
        linearLayout = new LinearLayout(context);
        // The empty layout is added before inflating, so linearLayout is already non-null when
        // this method returns.
        windowManager.addView(linearLayout, layoutParams);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // lock_screen is inflated straight into linearLayout, so every findViewById below searches
        // that tree.
        inflater.inflate(R.layout.lock_screen, linearLayout);

        // Animation
        final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.shake);

        // Adview
        AdView mAdView = (AdView) linearLayout.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A default ad request is loaded into the overlay's AdView each time an overlay is shown.
        mAdView.loadAd(adRequest);

        View close = linearLayout.findViewById(R.id.btn_close);
        View snoxe = linearLayout.findViewById(R.id.btn_snoxe);

        RelativeLayout relativeLayout = (RelativeLayout) linearLayout.findViewById(R.id.relative);
        FrameLayout frameLayout = (FrameLayout) linearLayout.findViewById(R.id.backgroundwall);

        // An empty stored position means no wallpaper was chosen and the frame keeps its layout
        // background; otherwise the number indexes WallpapersAndTones.wallpapers.
        if(sharedPreferences.getString(PrafranceObjects.remainderBackgroundWallPos, "").length() > 0){
            int wallPos = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.remainderBackgroundWallPos, ""));
            frameLayout.setBackgroundResource(WallpapersAndTones.wallpapers[wallPos]);
        }

        // backClr must be a colour string Color.parseColor accepts, such as #RRGGBB; anything else
        // throws IllegalArgumentException.
        relativeLayout.setBackgroundColor(Color.parseColor(backClr));

        // 128 of 255 is about half opacity, letting the wallpaper frame show through the coloured
        // panel.
        relativeLayout.getBackground().setAlpha(128);

        TextView textView = (TextView) linearLayout.findViewById(R.id.text);
        textView.setText(txt);
        textView.setTextColor(Color.parseColor(txtclr));

        // txtFont is read as a path inside the app's assets folder.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),txtFont);
        textView.setTypeface(typeface);

        // add animation

        close.setAnimation(myAnim);
        // Only the close button shakes; the snooze button is not animated.
        close.startAnimation(myAnim);

        final MediaPlayer player;
        // media player
        if(sharedPreferences.getString(PrafranceObjects.remainderRingTonePos, "").length() > 0) {
            int tonePos = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.remainderRingTonePos, ""));
            // An empty stored tone position falls back to remainder_tone1; otherwise the number
            // indexes WallpapersAndTones.ringTone.
            player = MediaPlayer.create(context, WallpapersAndTones.ringTone[tonePos]);
        }else{
            player = MediaPlayer.create(context, R.raw.remainder_tone1);
        }

        // Looping keeps the tone playing until Close or Snooze stops it.
        player.setLooping(true);
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The music stream is raised to its maximum before playback; flag 0 shows no volume UI.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        player.start();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the view and clearing the field lets the next tick scan again.
                windowManager.removeView(linearLayout);
                linearLayout = null;

                player.stop();
                // After release the player cannot be used again; a later overlay creates its own.
                player.release();

               // RemainderListData is built from the static recyclerView and list of
               // PandingRemainderFragment, then deletes the entry at pos, the index the tick loop
               // used to show this reminder.
               RemainderListData remainderListData = new RemainderListData(view.getContext(), PandingRemainderFragment.recyclerView  ,
                        sharedPreferences, editor, PandingRemainderFragment.list, PrafranceObjects.pandingRemainderOpen);
                remainderListData.delRemainder(pos);

            }
        });

        snoxe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NotesDataHelper notesDataHelper = new NotesDataHelper();
                // Flag and count are written at this reminder's index before the overlay closes,
                // so the next tick takes the snooze branch with a count of 5.
                notesDataHelper.updateNotes(sharedPreferences, editor, PrafranceObjects.remainderSnoozeOn, pos, PrafranceObjects.han);
                notesDataHelper.updateNotes(sharedPreferences, editor, PrafranceObjects.remainderSnoozeTime, pos, "5");
                // The reminder is kept in the arrays here, unlike Close, which deletes it.
                windowManager.removeView(linearLayout);
                linearLayout = null;

                player.stop();
                player.release();

            }
        });
    }

}
