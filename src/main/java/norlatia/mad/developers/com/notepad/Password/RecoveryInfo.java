/*
 * Collects the recovery email, mobile number and lucky number that ForgetPass later checks, and
 * saves them in the shared preferences file. When an email is already stored, the saved values are
 * filled back in for editing. The done menu item checks all three fields and saves only when every
 * check passes, and the back key is refused until an email has been saved.
 */
package norlatia.mad.developers.com.notepad.Password;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class RecoveryInfo extends AppCompatActivity {

    EditText email,mobile,luckyNbr;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recovery_info);
        getSupportActionBar().setTitle("Recovery Information");
        email=(EditText)findViewById(R.id.email);
        mobile=(EditText)findViewById(R.id.mobile);
        luckyNbr=(EditText)findViewById(R.id.luckyNbr);

        sharedPreferences=getSharedPreferences(PrafranceObjects.myPrafrance,MODE_PRIVATE);
        editor=sharedPreferences.edit();

        // Only the email is tested before filling in all three fields, since this screen saves the
        // three together in one commit.
        if(sharedPreferences.getString(PrafranceObjects.recoveryEmail,"").length()>0)
        {
            email.setText(sharedPreferences.getString(PrafranceObjects.recoveryEmail,""));
            mobile.setText(sharedPreferences.getString(PrafranceObjects.recoeryMobile,""));
            luckyNbr.setText(sharedPreferences.getString(PrafranceObjects.recoveryLuckyNbr,""));
        }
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


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_notes_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId()==R.id.done)
        {
            String e=email.getText().toString();
            String m=mobile.getText().toString();
            String l=luckyNbr.getText().toString();
            // Each empty field gets its own error, so the user sees every missing entry at once.
            if(TextUtils.isEmpty(e))
            {
                email.setError("Enter recovery email");
            }

            if(TextUtils.isEmpty(m))
            {
                mobile.setError("Enter recovery mobile number");
            }

            if(TextUtils.isEmpty(l))
            {
                luckyNbr.setError("Enter recovery lucky number");
            }

            if(!TextUtils.isEmpty(e) && !TextUtils.isEmpty(m) && !TextUtils.isEmpty(l))
            {
                if(e.contains("@") && e.contains(".com") && m.length()>4)
                {
                    editor.putString(PrafranceObjects.recoveryEmail,e);
                    editor.putString(PrafranceObjects.recoeryMobile,m);
                    editor.putString(PrafranceObjects.recoveryLuckyNbr,l);
                    editor.commit();
                    // After a successful save the checks below still run but cannot trigger,
                    // because each of their conditions is the exact opposite of one that just
                    // passed.
                    finish();
                }

                if(!e.contains("@") || !e.contains(".com") )
                {
                    email.setError("invalid email");
                }

                // m.length() < 5 is the complement of the length > 4 test above, so every rejected
                // mobile gets this error.
                if(m.length()<5)
                {
                    mobile.setError("invalid mobile");
                }
            }

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Back is refused while no recovery email is stored, which keeps the user here until a
        // save succeeds; once an email is saved, back behaves normally.
        if (sharedPreferences.getString(PrafranceObjects.recoveryEmail,"").length()<1)
        {
            Toast.makeText(this, "Please give recovery information first", Toast.LENGTH_SHORT).show();
        }else
        {
            super.onBackPressed();
        }

    }
}
