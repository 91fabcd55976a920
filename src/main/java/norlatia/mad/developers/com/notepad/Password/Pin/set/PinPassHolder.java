/*
 * Handles each keypad press on the PIN setup screen, driving a two-step enter-and-confirm flow
 * through the static fields of SetPinPass. Digit keys append to SetPinPass.pin and "➜" removes the
 * last character. On "✓" in the first step, an entry of at least four characters is kept in
 * firstTymPin and the screen switches to the confirm step. In the second step, a matching entry is
 * saved to shared preferences as the PIN password and the activity closes, opening RecoveryInfo
 * first if no recovery mobile is stored. SetPinPass.onCreate must have set the static views and
 * list before any press.
 */
package norlatia.mad.developers.com.notepad.Password.Pin.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import norlatia.mad.developers.com.notepad.Password.RecoveryInfo;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class PinPassHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    Button btnPins;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Assigned only while handling a backspace press, and held per button holder rather than
     * shared.
     */
    String typedPin = "";
    public PinPassHolder(View itemView) {
        super(itemView);
        btnPins = (Button)itemView.findViewById(R.id.btnPins);
        sharedPreferences = itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        // One editor is reused for every save made through this holder.
        editor = sharedPreferences.edit();
        btnPins.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnPins){
            String nbr = SetPinPass.nbrs.get(getAdapterPosition());
            if (!nbr.matches("✓") && !nbr.matches("➜")){
                SetPinPass.pin.setText(SetPinPass.pin.getText().toString()+nbr);
            }
            else if (nbr.matches("➜")){
                this.typedPin = SetPinPass.pin.getText().toString();
                if (this.typedPin.length() > 0){
                    SetPinPass.pin.setText(this.typedPin.substring(0,this.typedPin.length()-1));
                }
            }
            else if (nbr.matches("✓")){
                if (!SetPinPass.firstTymDone){
                    // The length must be more than 3, so at least four characters: "123" is
                    // ignored with no message, while "1234" moves on to the confirm step.
                    if (SetPinPass.pin.getText().toString().length() > 3){
                        SetPinPass.firstTymDone  =true;
                        SetPinPass.firstTymPin = SetPinPass.pin.getText().toString();
                        SetPinPass.textGuide.setText("Re Enter Pin");
                        SetPinPass.pin.setText("");
                        SetPinPass.cancelORback.setText("Back");
                        SetPinPass.seeORhidePin.setText("Show Pin");
                        // The confirm step starts masked, matching the "Show Pin" label set just
                        // above.
                        SetPinPass.pin.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        SetPinPass.pin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
                else {
                    if (SetPinPass.pin.getText().toString().equals(SetPinPass.firstTymPin)){
                        // All three values go in a single commit, which writes synchronously
                        // before the screen closes.
                        editor.putString(PrafranceObjects.isPasswordSet, PrafranceObjects.han);
                        editor.putString(PrafranceObjects.passwordType, PrafranceObjects.pin);
                        editor.putString(PrafranceObjects.password,SetPinPass.firstTymPin);
                        editor.commit();
                        // Resets the static step state so a later visit to SetPinPass starts from
                        // the first step.
                        SetPinPass.firstTymDone = false;
                        SetPinPass.firstTymPin = "";
                        // An absent or empty recovery mobile value opens RecoveryInfo; either way
                        // the setup screen then finishes.
                        if (sharedPreferences.getString(PrafranceObjects.recoeryMobile,"").length() < 1){
                            v.getContext().startActivity(new Intent(v.getContext(), RecoveryInfo.class));
                        }
                        ((Activity)v.getContext()).finish();
                    }
                    else {
                        // firstTymDone stays true, so the next entry is again compared with the
                        // same first PIN.
                        Toast.makeText(v.getContext(), "Wrong Pin", Toast.LENGTH_SHORT).show();
                        SetPinPass.pin.setText("");
                    }
                }
            }
        }
    }
}
