/*
 * Activity that shows the PIN lock screen: a three-column keypad grid, a text field with the typed
 * PIN, an optional wallpaper and a banner ad. The key labels and the text field are public static
 * fields so that PInLockHolder, which handles every key press, can read the labels and edit the
 * field directly; both are set up in onCreate before the grid can be tapped. The action bar title
 * depends on whether Setting reports a PIN or lock type change. A forget-password menu item hands
 * off to ForgetPass.
 */
package norlatia.mad.developers.com.notepad.Password.Pin.lock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import norlatia.mad.developers.com.notepad.Password.ForgetPass;
import norlatia.mad.developers.com.notepad.Password.Pin.PinPassNbrs;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.Setting;
import norlatia.mad.developers.com.notepad.other.WallpapersAndTones;

public class PinLock extends AppCompatActivity {
    /**
     * Static and shared with PInLockHolder, which looks up the pressed key's label in this list by
     * adapter position.
     */
    public static ArrayList<String> nbrs = new ArrayList<>();
    /**
     * Reassigned on each onCreate; PInLockHolder writes typed characters into whichever view this
     * points to.
     */
    public static TextView pass;
    RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    RelativeLayout backgroundWall;
    RelativeLayout relativeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_lock);
        // When either change flag is set, PInLockHolder sends a correct PIN to a setup screen
        // instead of the main screen, so the title asks for the old PIN.
        if (!Setting.changingPass && !Setting.changingLockType) {
            getSupportActionBar().setTitle("Pin Lock");
        }
        else {
            getSupportActionBar().setTitle("Enter Old Pin ");
        }
        relativeLayout = (RelativeLayout) findViewById(R.id.relative);
        backgroundWall = (RelativeLayout) findViewById(R.id.backgroundwall);
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);
        // Alpha 100 out of 255 keeps the panel behind the keypad partly see-through over the
        // wallpaper.
        relativeLayout.getBackground().setAlpha(100);
        pass = (TextView)findViewById(R.id.pass);
        recyclerView = (RecyclerView)findViewById(R.id.recylerView);
        // Keys fill three per row from left to right, so a list of 12 entries would lay out as
        // four rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(layoutManager);
        PinPassNbrs pinPassNbrs = new PinPassNbrs();
        // getNbrs is given the shared static list; the adapter below shows whatever it holds
        // afterwards.
        pinPassNbrs.getNbrs(nbrs);
        PInLockAdapter adapter = new PInLockAdapter(nbrs);
        recyclerView.setAdapter(adapter);
        setBackgroundWall();
        bnrAdd();
    }
    //--------------------bnr add------------
    private void bnrAdd() {
        final AdView mAdView  = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner is set visible when an ad loads; the other callbacks do nothing.
        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded(){
                mAdView.setVisibility(View.VISIBLE);
            }
            public void onAdFailedToLoad(int errorCode){}
            public void onAdOpened(){}
            public void onAdLeftApplication(){}
            public void onAdClosed(){}
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.forget_pass,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens ForgetPass and finishes this activity, so pressing back from there does not return
        // to the lock screen.
        if (item.getItemId() == R.id.forgetPass){
            startActivity(new Intent(PinLock.this, ForgetPass.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //---------------set background wall-------------------------
    void setBackgroundWall(){
        // Runs only when a wallpaper position string has been saved; a saved "2" is parsed to 2
        // and picks WallpapersAndTones.wallpapers[2].
        if (sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos,"").length() > 0){
            int pos = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos,""));
            backgroundWall.setBackgroundResource(WallpapersAndTones.wallpapers[pos]);
        }
    }
}
