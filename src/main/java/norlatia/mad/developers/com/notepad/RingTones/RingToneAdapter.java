/*
 * Lists the ring tone names from WallpapersAndTones.ringToneNames, one row per entry, by inflating
 * ring_tone_items rows into RingToneHolder. The holder handles all clicks and playback. The row
 * position doubles as the index into the shared name array.
 */
package norlatia.mad.developers.com.notepad.RingTones;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.WallpapersAndTones;

public class RingToneAdapter extends RecyclerView.Adapter <RingToneHolder>{
    @Override
    public RingToneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.ring_tone_items,parent,false);
        RingToneHolder viewHolder=new RingToneHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RingToneHolder holder, int position) {

        holder.ringToneName.setText(WallpapersAndTones.ringToneNames[position]);
    }

    @Override
    public int getItemCount() {
        return WallpapersAndTones.ringToneNames.length;
    }
}
