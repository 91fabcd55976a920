/*
 * Shows one row per font asset name in a RecyclerView, drawing each row's sample text in that font
 * loaded from the app's assets. A tap on a row's card goes to the listener set through
 * setClickListener, together with the row's current adapter position.
 */
package norlatia.mad.developers.com.notepad.Fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import norlatia.mad.developers.com.notepad.R;

public class FontsAdapter extends RecyclerView.Adapter<FontsHolder> {
    ItemClickListener itemClickListener;
    List<FontsCons> ob;
    Context context;

    public FontsAdapter(List<FontsCons> ob, Context context) {
        this.ob = ob;
        this.context = context;
    }

    @Override
    public FontsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fonts, parent, false);
        FontsHolder fontsHolder = new FontsHolder(view);
        return fontsHolder;
    }

    @Override
    public void onBindViewHolder(final FontsHolder holder, int position) {
        FontsCons con = ob.get(position);

        // The list entry is an asset path, and the typeface is loaded again on every bind,
        // including when a recycled row is rebound.
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),con.getFont());
        holder.font.setTypeface(typeface);



        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, so it matches the row's
                // current place in the adapter. A listener must be set before any tap, because it
                // is called without a check.
                itemClickListener.onItemClick(v,holder.getAdapterPosition());

            }
        });

    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return ob.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
