package norlatia.mad.developers.com.notepad.Fonts;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import norlatia.mad.developers.com.notepad.R;

/**
 * One row of R.layout.fonts. FontsAdapter sets the typeface and the click on the card.
 */
public class FontsHolder extends RecyclerView.ViewHolder {
    TextView font;
    CardView cardView;

    public FontsHolder(View itemView) {
        super(itemView);
        font = (TextView)itemView.findViewById(R.id.font);
        cardView = (CardView)itemView.findViewById(R.id.cardView);
    }
}
