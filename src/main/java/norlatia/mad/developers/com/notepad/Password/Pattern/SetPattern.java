/*
 * Records a new pattern password in two steps, a first drawing and a matching second drawing,
 * before writing it to preferences. The boolean firstDrawDone, shared by the pattern listener and
 * the click handler, marks which step is active, and firstTymPattern holds the first drawing as a
 * string for the comparison. The Continue/Save button stays hidden until the current drawing
 * qualifies, and the clear/back button returns to the first step. Saving stores the lock type and
 * the pattern and, when no recovery mobile is on record, opens RecoveryInfo before finishing.
 */
package norlatia.mad.developers.com.notepad.Password.Pattern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import norlatia.mad.developers.com.notepad.Password.RecoveryInfo;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.WallpapersAndTones;

public class SetPattern extends AppCompatActivity implements View.OnClickListener {

    TextView textGuide,clearORback,doneORsave;
    PatternLockView patternLockView;

    /**
     * This is false while the first pattern is drawn and true during confirmation; onClick sets it
     * on Continue, and the clear/back button resets it.
     */
    boolean firstDrawDone=false;
    /**
     * Holds the first drawing as produced by PatternLockUtils.patternToString; this is the value
     * that is finally saved as the password.
     */
    String  firstTymPattern;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    RelativeLayout relativeLayout;
    LinearLayout backgroundWall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_pattern);
        getSupportActionBar().setTitle("Set Pattern");

        textGuide=(TextView)findViewById(R.id.textGuide);
        backgroundWall=(LinearLayout) findViewById(R.id.backgroundwall);
        // An alpha of 128 out of 255 makes the guide text's background about half transparent.
        textGuide.getBackground().setAlpha(128);

        relativeLayout=(RelativeLayout)findViewById(R.id.relative);
        relativeLayout.getBackground().setAlpha(100);

        clearORback=(TextView)findViewById(R.id.clearORback);
        doneORsave=(TextView)findViewById(R.id.doneORsave);
        patternLockView=(PatternLockView)findViewById(R.id.ptrn);

        // Both buttons start hidden, so nothing can be continued or cleared until a drawing is
        // accepted.
        clearORback.setVisibility(View.INVISIBLE);
        doneORsave.setVisibility(View.INVISIBLE);

        clearORback.setOnClickListener(this);
        doneORsave.setOnClickListener(this);
        getPattern();

        sharedPreferences=getSharedPreferences(PrafranceObjects.myPrafrance,MODE_PRIVATE);
        editor=sharedPreferences.edit();

        // This call must come after sharedPreferences is assigned above, because it reads the
        // wallpaper position from it; getPattern can run earlier because its listener never reads
        // the preferences.
        setBackgroundWall();

        bnrAdd();
    }
    //banner
    private void bnrAdd()
    {
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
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
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    void  setBackgroundWall()
    {
        // Uses the same lookup as the lock screen: an empty value keeps the layout background, and
        // otherwise the stored string is parsed as an index into WallpapersAndTones.wallpapers.
        if(sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos,"").length()>0)
        {
            int pos= Integer.parseInt(sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos,""));

            backgroundWall.setBackgroundResource(WallpapersAndTones.wallpapers[pos]);
        }
    }

    private void getPattern() {

        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
                // Starting a new drawing hides the button, so Continue or Save only ever applies
                // to a drawing that has just been accepted.
                doneORsave.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {

                if(!firstDrawDone )
                {
                     firstTymPattern= PatternLockUtils.patternToString(patternLockView,pattern);
                    // The first pattern must give a string longer than three characters; a shorter
                    // one is cleared with no message.
                    if (firstTymPattern.length()>3) {
                        doneORsave.setVisibility(View.VISIBLE);
                    }else {
                        patternLockView.clearPattern();
                    }
                }else if(firstDrawDone )
                {
                    String drawn= PatternLockUtils.patternToString(patternLockView,pattern);
                   // The confirming drawing must reproduce the first one, and only then does the
                   // Save button appear.
                   if (drawn.matches(firstTymPattern))
                   {
                       doneORsave.setVisibility(View.VISIBLE);
                   }else
                   {
                       patternLockView.clearPattern();
                       Toast.makeText(SetPattern.this, "Wrong Pattern", Toast.LENGTH_SHORT).show();
                   }
                }

            }

            @Override
            public void onCleared() {

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v==doneORsave)
        {
            // The first tap, on Continue, moves to the confirmation step: the drawing is cleared,
            // the back button appears, and the main button is relabelled Save and hidden until a
            // matching redraw.
            if(!firstDrawDone)
            {
                clearORback.setVisibility(View.VISIBLE);

                firstDrawDone=true;
                patternLockView.clearPattern();
                textGuide.setText("Re Draw Pattern");
                doneORsave.setText("Save");
                doneORsave.setVisibility(View.INVISIBLE);
            }else if(firstDrawDone)
            {
                // Save writes the set flag, the lock type and the first pattern together, and
                // commit writes them synchronously before the activity finishes.
                editor.putString(PrafranceObjects.isPasswordSet,PrafranceObjects.han);
                editor.putString(PrafranceObjects.passwordType,PrafranceObjects.pattern);
                editor.putString(PrafranceObjects.password,firstTymPattern);
                editor.commit();

                // An empty recovery mobile is taken to mean that no recovery info has been entered
                // yet, so the user is sent to fill it in.
                if(sharedPreferences.getString(PrafranceObjects.recoeryMobile,"").length()<1) {
                    startActivity(new Intent(SetPattern.this,RecoveryInfo.class));
                }

                finish();
            }

        }

        // Clear/back drops the confirmation step and restores the first-step labels;
        // firstTymPattern is simply overwritten by the next first drawing.
        if(v==clearORback)
        {
            firstDrawDone=false;
            textGuide.setText("Draw Pattern");
            doneORsave.setText("Continue");
            patternLockView.clearPattern();
            clearORback.setVisibility(View.INVISIBLE);
            doneORsave.setVisibility(View.INVISIBLE);
        }

    }
}
