/*
 * Activity for choosing a new PIN, which is entered twice on a three-column keypad with a guide
 * line, a Cancel/Back control, a hold-to-show toggle, an optional wallpaper and a banner ad. Its
 * views, key list, step flag and first entry are public static fields because PinPassHolder, which
 * handles each key press, reads and changes them directly. firstTymDone marks whether the first
 * entry has been accepted: PinPassHolder sets it on a valid first entry and clears it after a
 * successful save. The Cancel/Back control either closes the screen or returns to the first step,
 * and the PIN field is masked except while the show control is held down.
 */
package norlatia.mad.developers.com.notepad.Password.Pin.set;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import norlatia.mad.developers.com.notepad.Password.Pin.PinPassNbrs;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.WallpapersAndTones;

public class SetPinPass extends AppCompatActivity implements View.OnClickListener{
    RecyclerView recycleView;
    SharedPreferences sharedPreferences;
    RelativeLayout relativeLayout;
    LinearLayout backgroundWall;
    public static TextView textGuide;
    public static TextView cancelORback;
    public static TextView seeORhidePin;
    public static  TextView pin;
    /**
     * False during the first entry and true while confirming; being static, it outlives any single
     * activity instance.
     */
    public static boolean firstTymDone = false;
    public static ArrayList<String> nbrs = new ArrayList<>();
    /**
     * The accepted first entry, which PinPassHolder compares with the confirmation.
     */
    public static String firstTymPin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_pin_pass);
        getSupportActionBar().setTitle("Set Pin");
        // Cleared on every start because the static flag could still be true from an earlier visit
        // that ended during confirmation.
        firstTymDone = false;
        textGuide = (TextView) findViewById(R.id.textGuide);
        pin = (TextView) findViewById(R.id.pin);
        backgroundWall = (LinearLayout) findViewById(R.id.backgroundwall);
        cancelORback = (TextView) findViewById(R.id.cancelORback);
        seeORhidePin = (TextView) findViewById(R.id.seeORHidePin);
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);
        relativeLayout = (RelativeLayout)findViewById(R.id.relative);
        // Drawable alpha 100 out of 255 leaves these backgrounds about 39% opaque over the
        // wallpaper.
        textGuide.getBackground().setAlpha(100);
        relativeLayout.getBackground().setAlpha(100);
        cancelORback.getBackground().setAlpha(100);
        seeORhidePin.getBackground().setAlpha(100);
        pin.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pin.setTransformationMethod(PasswordTransformationMethod.getInstance());
        recycleView = (RecyclerView)findViewById(R.id.recylerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        recycleView.setLayoutManager(layoutManager);
        PinPassNbrs pinPassNbrs = new PinPassNbrs();
        // getNbrs is given the shared static list that both the adapter and PinPassHolder read.
        pinPassNbrs.getNbrs(nbrs);
        PinPassAdapter pAdapter = new PinPassAdapter(nbrs);
        recycleView.setAdapter(pAdapter);
        cancelORback.setOnClickListener(this);
        seeORhidePin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Unmasks the digits when a finger goes down on the control and masks them again
                // when it lifts.
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    seeORhidePin.setText("Hide Pin");
                    pin.setInputType(InputType.TYPE_CLASS_TEXT);
                    pin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                else if (event.getAction() == MotionEvent.ACTION_UP){
                    seeORhidePin.setText("Show Pin");
                    pin.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                else {
                    // Other actions, such as moves, are reported as not consumed; the down event
                    // returns true below, which the framework needs before it delivers the
                    // matching up event.
                    return false;
                }
                return true;
            }
        });
        setBackgroundWall();
        bnrAdd();
    }
    //-------------------bnr add------------------------------
    private void bnrAdd() {
        final AdView mAdView  = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            // The banner is made visible once an ad has loaded; failures and the other callbacks
            // do nothing.
            public void onAdLoaded(){
                mAdView.setVisibility(View.VISIBLE);
            }
            public void onAdFailedToLoad(int errorCode){}
            public void onAdOpened(){}
            public void onAdLeftApplication(){}
            public void onAdClosed(){}
        });
    }
    //-------------set background wall------------------------
    void setBackgroundWall(){
        // A wallpaper is applied only when a position string is saved; a saved "1" picks
        // WallpapersAndTones.wallpapers[1].
        if (sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos,"").length() > 0 ){
            int pos = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos,""));
            backgroundWall.setBackgroundResource(WallpapersAndTones.wallpapers[pos]);
        }
    }
    @Override
    public void onClick(View v) {
        if (v == cancelORback){
            // In the first step the control reads Cancel and closes the screen; in the confirm
            // step it reads Back and returns to the first step.
            if (!firstTymDone){
                finish();
            }
            else {
                // Going back clears the field and resets the labels but keeps firstTymPin, which
                // the next accepted first entry overwrites.
                firstTymDone = false;
                textGuide.setText("Enter Pin");
                pin.setText("");
                cancelORback.setText("Cancel");
                seeORhidePin.setText("Show Pin");
            }
        }
    }
}
