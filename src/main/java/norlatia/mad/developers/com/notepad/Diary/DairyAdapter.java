/*
 * Shows each diary entry from the list as a diary_items row with its time, date and text, the text
 * drawn in the entry's own colors and font. The list is kept by reference, so changes made through
 * DiaryHelper appear after notifyDataSetChanged.
 */
package norlatia.mad.developers.com.notepad.Diary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import norlatia.mad.developers.com.notepad.R;

public class DairyAdapter extends RecyclerView.Adapter<DairyHolder> {
    ArrayList<DairyCons> list;
    Context context;

    public DairyAdapter(ArrayList<DairyCons> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public DairyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the layout, initialize the View Holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diary_items, parent, false);
        DairyHolder dairyHolder = new DairyHolder(view);
        return dairyHolder;
    }

    /**
     * Every bind parses both color strings and loads the typeface from assets again. A malformed
     * color or a missing font asset throws during binding.
     */
    @Override
    public void onBindViewHolder(DairyHolder holder, int position) {
        DairyCons dairyCons = list.get(position);
        holder.time.setText(dairyCons.getTime());
        holder.date.setText(dairyCons.getDate());
        holder.text.setText(dairyCons.getText());
        holder.text.setTextColor(Color.parseColor(dairyCons.getTextclr()));
        holder.text.setBackgroundColor(Color.parseColor(dairyCons.getBackclr()));
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), dairyCons.getFont());
        holder.text.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
