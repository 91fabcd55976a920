/*
 * Lets a user who has forgotten the lock prove who they are by answering one of three recovery
 * questions, then sends them on to set a new PIN or pattern. Tapping the skip label cycles which
 * question is shown, and the int questionNbr, shared between onClick and onOptionsItemSelected,
 * records which stored answer the typed text is checked against. The recovery answers and the lock
 * type come from the same private SharedPreferences file that RecoveryInfo and SetPattern write
 * to. A correct answer opens the setter for the stored lock type and finishes this screen; a wrong
 * or empty answer only puts an error on the input.
 */
package norlatia.mad.developers.com.notepad.Password;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import norlatia.mad.developers.com.notepad.Password.Pattern.SetPattern;
import norlatia.mad.developers.com.notepad.Password.Pin.set.SetPinPass;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class ForgetPass extends AppCompatActivity implements View.OnClickListener {

    TextView questiionName,skip;
    EditText ansSheet;

    SharedPreferences sharedPreferences;
    /**
     * Holds the active question: 2 means email, 3 means mobile and 1 means lucky number. It starts
     * at 2 to match the "Enter email" prompt set in onCreate.
     */
    int questionNbr=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pass);
        getSupportActionBar().setTitle("Reset Password");

        questiionName=(TextView)findViewById(R.id.questionName);
        skip=(TextView)findViewById(R.id.skip);
        ansSheet=(EditText)findViewById(R.id.ansSheet);

        questiionName.setText("Enter email");
        sharedPreferences=getSharedPreferences(PrafranceObjects.myPrafrance,MODE_PRIVATE);

        skip.setOnClickListener(this);
        bnrAdd();
    }


    //banner
    private void bnrAdd()
    {
        // Requests a banner ad, and the view is made visible only once onAdLoaded fires; the other
        // callbacks are empty, so a failed load leaves the AdView as the layout defines it.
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


    @Override
    public void onClick(View v) {

        // Each tap on skip moves the question along the cycle 2 to 3 to 1 and back to 2, that is
        // email, then mobile, then lucky number, then email again.
        if (v==skip )
        {
            if(questionNbr==1)
            {
                questiionName.setText("Enter email");
                // Returning to the email question restores the label that the lucky-number step
                // changed to "return to 1 question".
                skip.setText("skip");
                questionNbr=2;
            }

            else if(questionNbr==2)
            {
                questiionName.setText("Enter mobile");
                questionNbr=3;
            }

            else if(questionNbr==3)
            {
                questiionName.setText("Enter lucky number");
                skip.setText("return to 1 question");
                questionNbr=1;
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the menu resource that supplies the done item handled below.
        getMenuInflater().inflate(R.menu.add_notes_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the done item is acted on; every item, handled or not, still reaches the superclass
        // call at the end.
        if(item.getItemId()==R.id.done)
        {
            String ans=ansSheet.getText().toString();

            // An empty answer is rejected with an error before any stored value is read.
            if(!TextUtils.isEmpty(ans)) {
                // These are three separate ifs rather than else-ifs, but questionNbr is not
                // changed inside any of them, so only the block for the current question runs.
                if(questionNbr==2)
                {
                    // The typed answer must equal the saved recovery email exactly, letter case
                    // included, because String.equals is used.
                    if (ans.equals(sharedPreferences.getString(PrafranceObjects.recoveryEmail,"")))
                    {
                        // The stored passwordType decides which setter opens; if it is neither the
                        // pin value nor the pattern value, no screen starts but this activity
                        // still finishes.
                        if (sharedPreferences.getString(PrafranceObjects.passwordType,"").matches(PrafranceObjects.pin))
                        {
                            startActivity(new Intent(ForgetPass.this, SetPinPass.class));
                        }
                        else if (sharedPreferences.getString(PrafranceObjects.passwordType,"").matches(PrafranceObjects.pattern))
                        {
                            startActivity(new Intent(ForgetPass.this, SetPattern.class));
                        }
                        // Finishing takes the reset screen off the back stack, so pressing back in
                        // the setter does not come back here.
                        finish();
                    }else {
                        ansSheet.setError("wrong answer");
                    }
                }

                if(questionNbr==3)
                {
                    // Follows the same flow as the email branch, but checks against the saved
                    // mobile number.
                    if (ans.equals(sharedPreferences.getString(PrafranceObjects.recoeryMobile,"")))
                    {
                        if (sharedPreferences.getString(PrafranceObjects.passwordType,"").matches(PrafranceObjects.pin))
                        {
                            startActivity(new Intent(ForgetPass.this, SetPinPass.class));
                        }
                        else if (sharedPreferences.getString(PrafranceObjects.passwordType,"").matches(PrafranceObjects.pattern))
                        {
                            startActivity(new Intent(ForgetPass.this, SetPattern.class));
                        }
                        finish();
                    }else {
                        ansSheet.setError("wrong answer");
                    }
                }

                if(questionNbr==1)
                {
                    // Follows the same flow again, checking against the saved lucky number, which
                    // is compared as text.
                    if (ans.equals(sharedPreferences.getString(PrafranceObjects.recoveryLuckyNbr,"")))
                    {
                        if (sharedPreferences.getString(PrafranceObjects.passwordType,"").matches(PrafranceObjects.pin))
                        {
                            startActivity(new Intent(ForgetPass.this, SetPinPass.class));
                        }
                        else if (sharedPreferences.getString(PrafranceObjects.passwordType,"").matches(PrafranceObjects.pattern))
                        {
                            startActivity(new Intent(ForgetPass.this, SetPattern.class));
                        }

                        finish();
                    }else {
                        ansSheet.setError("wrong answer");
                    }
                }
            }else {
                ansSheet.setError("write answer");
            }

        }
        return super.onOptionsItemSelected(item);
    }
}
