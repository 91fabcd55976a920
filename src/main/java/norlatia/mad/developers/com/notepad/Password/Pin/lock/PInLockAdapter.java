/*
 * Shows the lock screen's keypad as a RecyclerView of buttons, one per string in the list it is
 * given and labelled with that string, with each press handled by PInLockHolder.
 */
package norlatia.mad.developers.com.notepad.Password.Pin.lock;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import norlatia.mad.developers.com.notepad.R;

public class PInLockAdapter extends RecyclerView.Adapter<PInLockHolder> {
    ArrayList<String> pins;
    public PInLockAdapter(ArrayList<String> pins){
        this.pins = pins;
    }
    @Override
    public PInLockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pin_pass_items, parent,false);
        PInLockHolder pInLockHolder = new PInLockHolder(v);
        return pInLockHolder;
    }

    @Override
    public void onBindViewHolder(PInLockHolder holder, int position) {
        // The list is the same object PInLockHolder reads as PinLock.nbrs by adapter position, so
        // a key's label and the value it types agree.
        holder.btnPins.setText(pins.get(position));
        // Drawable alpha runs from 0 to 255, so 100 leaves each key background about 39% opaque.
        holder.btnPins.getBackground().setAlpha(100);
    }

    @Override
    public int getItemCount() {
        return pins.size();
    }
}
