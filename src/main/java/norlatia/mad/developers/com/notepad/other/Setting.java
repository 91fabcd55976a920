/*
 * Settings screen for the app's lock and reminder options. onCreate binds the views, routes every
 * click to onClick and fills the status labels through setInfo. onResume calls setInfo again, so
 * values changed in screens launched from here show up on return. All state lives in the shared
 * preferences file opened in onCreate, except for three public static flags that onClick sets just
 * before starting the lock or wallpaper screens. The lock-type, recovery-info and notepad-lock
 * actions need a password first; without one they show an alert instead.
 */
package norlatia.mad.developers.com.notepad.other;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import norlatia.mad.developers.com.notepad.Password.Pattern.PatternLock;
import norlatia.mad.developers.com.notepad.Password.Pin.lock.PinLock;
import norlatia.mad.developers.com.notepad.Password.Pin.set.SetPinPass;
import norlatia.mad.developers.com.notepad.Password.RecoveryInfo;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.RingTones.RingTones;
import norlatia.mad.developers.com.notepad.Wallpapers.Wallpapers;

public class Setting extends AppCompatActivity implements View.OnClickListener {

    TextView setORchangePass, changeLockType, updateREcoveryInfo, changeLockBack;
    CheckBox lockNotepad;
    TextView changeLockTypeInfo, lockBackInfo, lockNotePadInfo;
    TextView changeRemainderBack, changeRemainderRingTone;
    TextView remainderBackInfo, remainderRingToneInfo;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Static, so they outlive this activity and other classes can see them. changingPass and
     * changingLockType record which of the two lock actions opened PinLock or PatternLock.
     * isLockBcakClicked records whether Wallpapers was opened for the lock background (true) or
     * the reminder background (false).
     */
    public static boolean changingPass = false, changingLockType = false, isLockBcakClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        getSupportActionBar().setTitle("Setting");

        // This one editor is reused for every commit in onClick.
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);

        editor = sharedPreferences.edit();

        setORchangePass = (TextView) findViewById(R.id.setORchangePass);
        changeLockType = (TextView) findViewById(R.id.changeLockType);
        updateREcoveryInfo = (TextView) findViewById(R.id.updateRecoveryInfo);
        changeLockBack = (TextView) findViewById(R.id.changeLockBackground);
        lockNotepad = (CheckBox) findViewById(R.id.lockNotePad);
        changeLockTypeInfo = (TextView) findViewById(R.id.changeLockTypeInfo);
        lockBackInfo = (TextView) findViewById(R.id.lockBackInfo);
        lockNotePadInfo = (TextView) findViewById(R.id.lockNotepadInfo);
        changeRemainderBack = (TextView) findViewById(R.id.changeRemainderBackground);
        changeRemainderRingTone = (TextView) findViewById(R.id.changeRemainderRingtone);

        remainderBackInfo = (TextView) findViewById(R.id.remainderBackInfo);
        remainderRingToneInfo = (TextView) findViewById(R.id.remainderRingToneInfo);

        setORchangePass.setOnClickListener(this);
        changeLockType.setOnClickListener(this);
        updateREcoveryInfo.setOnClickListener(this);
        lockNotepad.setOnClickListener(this);
        changeLockBack.setOnClickListener(this);

        changeRemainderRingTone.setOnClickListener(this);
        changeRemainderBack.setOnClickListener(this);


        setInfo();

        bnrAdd();
    }

    /**
     * Loads a banner into adView. Only onAdLoaded acts, making the view visible, so a failed load
     * leaves the view as the layout declared it.
     */
    private void bnrAdd() {

        final AdView mAdView = (AdView) findViewById(R.id.adView);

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
     * Shows a one-button alert by reusing the del_dialog layout. Its yes button is relabelled OK,
     * and its no button is hidden with INVISIBLE, which keeps its space in the layout. Both
     * buttons only dismiss the dialog.
     */
    private void alertDialog(String messaage) {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
        dialogBuilder.withTitle("Alert");
        dialogBuilder.withMessage(messaage);
        dialogBuilder.withEffect(Effectstype.Shake);
        dialogBuilder.withDuration(700)
                .withDialogColor(Color.parseColor("#f2ba7e"));

        dialogBuilder.setCustomView(R.layout.del_dialog, this);

        TextView yes = (TextView) dialogBuilder.findViewById(R.id.yes);
        yes.setText("OK");
        TextView no = (TextView) dialogBuilder.findViewById(R.id.no);
        no.setVisibility(View.INVISIBLE);

        // Click listener
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Rebuilds the status labels from preferences. Values are compared with String.matches, so the
     * stored text must fully match the PrafranceObjects constant read as a regular expression; a
     * missing key reads as "".
     */
    private void setInfo() {

        // set password
        if (sharedPreferences.getString(PrafranceObjects.isPasswordSet, "").matches(PrafranceObjects.han)) {
            setORchangePass.setText("Change Password");
        } else {
            setORchangePass.setText("Set Password");
        }

        // Lock Type
        if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pattern)) {
            changeLockTypeInfo.setText("Pattern");
        } else if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pin)) {
            changeLockTypeInfo.setText("Pin");
        } else {
            changeLockTypeInfo.setText("None");
        }

        // lock notepad
        if (sharedPreferences.getString(PrafranceObjects.isNotePadLocked, "").matches(PrafranceObjects.han)) {
            lockNotePadInfo.setText("Locked");
            lockNotepad.setChecked(true);
        } else {
            lockNotePadInfo.setText("Not Locked");

            lockNotepad.setChecked(false);
        }

        // lock back
        if (sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos, "").length() > 0) {
            int backNbr = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.lockBackgroundWallPos, "")) + 1;
            lockBackInfo.setText("Wallpaper " + backNbr);
        }
        // remainder back
        if (sharedPreferences.getString(PrafranceObjects.remainderBackgroundWallPos, "").length() > 0) {
            int backNbr = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.remainderBackgroundWallPos, "")) + 1;
            remainderBackInfo.setText("Wallpaper " + backNbr);
        }

        // remainder ringTone
        if (sharedPreferences.getString(PrafranceObjects.remainderRingTonePos, "").length() > 0) {
            int toneNbr = Integer.parseInt(sharedPreferences.getString(PrafranceObjects.remainderRingTonePos, "")) + 1;
            remainderRingToneInfo.setText("RingTone " + toneNbr);
        }
    }

    /**
     * Each branch compares the clicked view by identity; the ifs are independent, but a view
     * matches at most one of them.
     */
    @Override
    public void onClick(View view) {

        if (view == setORchangePass) {
            // Without a password this opens SetPinPass. With one, it opens the screen for the
            // stored type, PinLock or PatternLock, with changingPass set and changingLockType
            // cleared. If the stored type is neither, nothing opens.
            if (!sharedPreferences.getString(PrafranceObjects.isPasswordSet, "").matches(PrafranceObjects.han)) {
                startActivity(new Intent(this, SetPinPass.class));
            } else {
                if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pin)) {
                    changingPass = true;
                    changingLockType = false;
                    startActivity(new Intent(this, PinLock.class));
                }
                if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pattern)) {
                    changingLockType = false;
                    changingPass = true;
                    startActivity(new Intent(this, PatternLock.class));
                }

            }
        }
        if (view == changeLockType) {
            if (!sharedPreferences.getString(PrafranceObjects.isPasswordSet, "").matches(PrafranceObjects.han)) {
                alertDialog("Please set password first by clicking set password");
            } else {

                // Mirrors the password branch but sets changingLockType instead, so the same
                // PinLock or PatternLock screen opens for a lock-type change.
                if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pin)) {
                    changingPass = false;
                    changingLockType = true;
                    startActivity(new Intent(this, PinLock.class));
                }
                if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pattern)) {
                    changingLockType = true;
                    changingPass = false;
                    startActivity(new Intent(this, PatternLock.class));
                }

            }
        }
        if (view == updateREcoveryInfo) {
            if (!sharedPreferences.getString(PrafranceObjects.isPasswordSet, "").matches(PrafranceObjects.han)) {
                alertDialog("Please set password first by clicking set password");
            } else {
                startActivity(new Intent(this,RecoveryInfo.class));
            }
        }
        // A CheckBox has already toggled its state when onClick runs, so isChecked is the new
        // choice; without a password the tick is undone before the alert. The choice is committed
        // synchronously through the shared editor.
        if (view == lockNotepad) {
            if (!sharedPreferences.getString(PrafranceObjects.isPasswordSet, "").matches(PrafranceObjects.han)) {
                lockNotepad.setChecked(false);
                alertDialog("Please set password first by clicking set password");
            } else {
                if (lockNotepad.isChecked()) {
                    editor.putString(PrafranceObjects.isNotePadLocked, PrafranceObjects.han);
                    lockNotePadInfo.setText("Locked");
                    editor.commit();

                } else {
                    editor.putString(PrafranceObjects.isNotePadLocked, PrafranceObjects.na);
                    lockNotePadInfo.setText("Not Locked");
                    editor.commit();
                }
            }
        }
        // Both background options open the same Wallpapers screen. isLockBcakClicked is set on
        // each path, so a value left over from an earlier click cannot carry over.
        if (view == changeLockBack) {
            isLockBcakClicked = true;
            startActivity(new Intent(this,Wallpapers.class));
        }
        if(view==changeRemainderBack){
            isLockBcakClicked = false;
            startActivity(new Intent(this, Wallpapers.class));
        }
        if (view == changeRemainderRingTone) {
            startActivity(new Intent(this,RingTones.class));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        setInfo();
    }
}
