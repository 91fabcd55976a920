package norlatia.mad.developers.com.notepad.Diary;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import norlatia.mad.developers.com.notepad.R;

/**
 * Row of the diary list. A tap opens the entry in ViewDiary.
 */
public class DairyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView time, date, text;

    public DairyHolder(View itemView) {
        super(itemView);
        time = (TextView) itemView.findViewById(R.id.time);
        date = (TextView) itemView.findViewById(R.id.date);
        text = (TextView) itemView.findViewById(R.id.text);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // ViewDiary reads this static index, so it is set before the activity starts.
        DiaryFragment.pos = getAdapterPosition();
        view.getContext().startActivity(new Intent(view.getContext(), ViewDiary.class));
    }
}
