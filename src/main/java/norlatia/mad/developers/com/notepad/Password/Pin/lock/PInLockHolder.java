/*
 * Handles each keypad press on the PIN lock screen, editing the shared PinLock.pass field and
 * checking the entry against the password saved in shared preferences. Keys other than "➜" and "✓"
 * append their label, "➜" deletes the last character, and "✓" compares the text with the stored
 * password. On a match it opens PIN setup, pattern setup or the main screen, depending on the
 * Setting flags, and closes the lock screen; on a mismatch it clears the field and shows a toast.
 * PinLock.onCreate must have set PinLock.pass and the key list before any key is pressed.
 */
package norlatia.mad.developers.com.notepad.Password.Pin.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import norlatia.mad.developers.com.notepad.Password.Pattern.SetPattern;
import norlatia.mad.developers.com.notepad.Password.Pin.set.SetPinPass;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.MainActivity;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.Setting;

public class PInLockHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    Button btnPins;
    SharedPreferences sharedPreferences;
    public PInLockHolder(View itemView) {
        super(itemView);
        btnPins = (Button)itemView.findViewById(R.id.btnPins);
        sharedPreferences = itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        btnPins.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == btnPins){
            // getAdapterPosition indexes the same list the adapter bound, so nbr is this button's
            // own label.
            String nbr = PinLock.nbrs.get(getAdapterPosition());
            if (!nbr.matches("➜") && !nbr.matches("✓")){
                PinLock.pass.setText(PinLock.pass.getText().toString()+nbr);
            }
            else if (nbr.matches("➜")){
                String pass = PinLock.pass.getText().toString();
                if (pass.length()>0){
                    PinLock.pass.setText(pass.substring(0,pass.length()-1));
                }
            }
            else if (nbr.matches("✓")){
                if (sharedPreferences.getString(PrafranceObjects.password,"").equals(PinLock.pass.getText().toString())){
                    // changingPass is checked first, so if both flags are set the PIN setup screen
                    // is opened.
                    if (Setting.changingPass){
                        v.getContext().startActivity(new Intent(v.getContext(), SetPinPass.class));
                    }
                    else if (Setting.changingLockType){
                        v.getContext().startActivity(new Intent(v.getContext(), SetPattern.class));
                    }else {
                        PrafranceObjects.mainActivityLockOver = true;
                        v.getContext().startActivity(new Intent(v.getContext(), MainActivity.class));
                    }
                    ((Activity)v.getContext()).finish();
                }
                else {
                    PinLock.pass.setText("");
                    Toast.makeText(v.getContext(), "Wrong Pin", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
