/*
 * Shows the PIN setup keypad as a RecyclerView of buttons, one per string in the list it is given
 * and labelled with that string, with each press handled by PinPassHolder.
 */
package norlatia.mad.developers.com.notepad.Password.Pin.set;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import norlatia.mad.developers.com.notepad.R;

public class PinPassAdapter extends RecyclerView.Adapter<PinPassHolder> {
    ArrayList<String> nbrs;
    public PinPassAdapter(ArrayList<String> nbrs){
        this.nbrs = nbrs;
    }
    @Override
    public PinPassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pin_pass_items, parent,false);
        PinPassHolder pinPassHolder = new PinPassHolder(v);
        return pinPassHolder;
    }

    @Override
    public void onBindViewHolder(PinPassHolder holder, int position) {
        // Binds from the same list object PinPassHolder reads as SetPinPass.nbrs, so each button's
        // label matches the value it types; alpha 100 of 255 makes the key background partly
        // transparent.
        holder.btnPins.setText(nbrs.get(position));
        holder.btnPins.getBackground().setAlpha(100);
    }

    @Override
    public int getItemCount() {
        return nbrs.size();
    }
}
