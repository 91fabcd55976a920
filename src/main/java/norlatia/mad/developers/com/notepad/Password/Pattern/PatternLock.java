/*
 * Shows the pattern lock screen, compares each completed drawing with the stored password, and on
 * success routes by two static flags in Setting. With neither flag set, it unlocks the app by
 * setting PrafranceObjects.mainActivityLockOver and opening MainActivity. With changingPass set it
 * opens SetPattern, and with changingLockType set it opens SetPinPass, so the same screen also
 * checks the old pattern before it is replaced. A menu item leads to ForgetPass, and the
 * background can be swapped for a wallpaper picked by an index stored in preferences.
 */
package norlatia.mad.developers.com.notepad.Password.Pattern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import norlatia.mad.developers.com.notepad.Password.ForgetPass;
import norlatia.mad.developers.com.notepad.Password.Pin.set.SetPinPass;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.MainActivity;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.Setting;
import norlatia.mad.developers.com.notepad.other.WallpapersAndTones;

public class PatternLock extends AppCompatActivity {

    PatternLockView patternLockView;
    SharedPreferences sharedPreferences;
    RelativeLayout backgroundWall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pattern_lock);

        // Either change flag means the user is confirming the existing pattern before replacing
        // it, so the title asks for the old one.
        if (!Setting.changingPass && !Setting.changingLockType)
            getSupportActionBar().setTitle("Pattern Lock");
        else
            getSupportActionBar().setTitle("Enter Old Pattern ");

        patternLockView=(PatternLockView)findViewById(R.id.patternLock);
        backgroundWall=(RelativeLayout) findViewById(R.id.backgroundwall);
        // An alpha of 100 out of 255 makes the view's background partly transparent, so the
        // wallpaper behind it shows through.
        patternLockView.getBackground().setAlpha(100);


        sharedPreferences=this.getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);


        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // PatternLockUtils turns the drawn dots into a string, the same form SetPattern
                // saves under the password key, so the two can be compared directly.
                String pass= PatternLockUtils.patternToString(patternLockView,pattern);
                if (pass.matches(sharedPreferences.getString(PrafranceObjects.password,"")))
                {
                    // changingPass is checked first, so if both flags are set the user goes to
                    // SetPattern.
                    if (Setting.changingPass) {
                        startActivity(new Intent(getApplicationContext(),SetPattern.class));
                    }else if (Setting.changingLockType)
                    {
                        startActivity(new Intent(getApplicationContext(), SetPinPass.class));
                    }
                    else {
                        // The flag is set before MainActivity is started, so it is already true
                        // when that activity runs.
                        PrafranceObjects.mainActivityLockOver=true;
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                    // The lock screen finishes on every success path, so pressing back on the next
                    // screen does not return to it.
                    finish();
                }
                else {
                    // On a mismatch the drawing is cleared and the user can draw again straight
                    // away.
                    patternLockView.clearPattern();
                    Toast.makeText(PatternLock.this, "Wrong Pattern", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCleared()
            {
            }
        });


        setBackgroundWall();


        bnrAdd();
    }

    //banner
    private void bnrAdd()
    {
        // Requests a banner ad and shows the AdView only once onAdLoaded fires; the remaining
        // callbacks do nothing.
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

    void setBackgroundWall()
    {
        // The wallpaper position is stored as a string, and an empty or missing value keeps the
        // layout's own background. Any stored value must parse as a decimal int that indexes
        // WallpapersAndTones.wallpapers; for example, "2" selects wallpapers[2].
        if(sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos,"").length()>0)
        {
            int pos= Integer.parseInt(sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos,""));

            backgroundWall.setBackgroundResource(WallpapersAndTones.wallpapers[pos]);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.forget_pass,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.forgetPass)
        {
            // The forgot-pattern route replaces this lock screen instead of stacking on top of it.
            startActivity(new Intent(PatternLock.this,ForgetPass.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
