/*
 * Binds the reminder list into remainder_items rows: each RemainderCons supplies its
 * remaining-time breakdown, date, time and text, and the text is drawn in its stored colours and
 * asset font. The list is the one passed in, which PandingRemainderFragment supplies as its static
 * list, so refills of that list show up after notifyDataSetChanged.
 */
package norlatia.mad.developers.com.notepad.Remainder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class PandingRemainderAdapter extends RecyclerView.Adapter<RemainderHolder>{
    List<RemainderCons> remainders;
    Context context;

    public  PandingRemainderAdapter(List<RemainderCons>remainderItems,Context context){
        this.remainders = remainderItems;
this.context=context;
    }
    @Override
    public RemainderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.remainder_items,parent,false);
        RemainderHolder ph=new RemainderHolder(v);
        return  ph;
    }

    @Override
    public void onBindViewHolder(RemainderHolder holder, int position) {
RemainderCons pandingRemainderCons=remainders.get(position);
        // The remaining parts are joined with unit letters; for example, month 1, week 0, day 2,
        // hour 3 and minute 5 show as "1m/0w/2d/3HH:5MM".
        holder.remainingTime.setText(pandingRemainderCons.getRemainingMonth()+"m/"+pandingRemainderCons.getRemainingWeek()+"w/"+pandingRemainderCons.getRemainingDay()+"d/"+
                pandingRemainderCons.getRemainingHour()+"HH:"+pandingRemainderCons.getRemainingMint()+"MM");
        holder.date.setText(pandingRemainderCons.getDate());
        holder.time.setText(pandingRemainderCons.getTime());
        holder.txt.setText(pandingRemainderCons.getTxt());
        holder.txt.setBackgroundColor(Color.parseColor(pandingRemainderCons.getBackClr()));
        holder.txt.setTextColor(Color.parseColor(pandingRemainderCons.getTxtClr()));
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),pandingRemainderCons.getTxtFont());
        holder.txt.setTypeface(typeface);
        // A snooze flag equal to PrafranceObjects.han puts the snooze icon in the delete slot and
        // leaves the edit icon untouched; otherwise the delete and edit icons are set.
        if(pandingRemainderCons.getIsSnoozeOn().matches(PrafranceObjects.han)) {
            holder.del.setBackgroundResource(R.drawable.snozw);
        }
        else{
            holder.del.setBackgroundResource(R.drawable.del);
            holder.edit.setBackgroundResource(R.drawable.edit);
        }
    }

    @Override
    public int getItemCount() {
        return remainders.size();
    }
}
