/*
 * Binds each stored note to a list row: title, body, date and time as text, with the body drawn in
 * the note's saved text colour, font asset and background colour.
 */
package norlatia.mad.developers.com.notepad.Notes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import norlatia.mad.developers.com.notepad.R;

public class NotesAdapter extends RecyclerView.Adapter<NotesViewHolder> {

    List<NotesCons> ob;
    Context context;

    public NotesAdapter(List<NotesCons> ob, Context context) {
        this.ob = ob;
        this.context = context;
    }

    @Override
    public NotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_list_items, parent, false);
        NotesViewHolder notesViewHolder = new NotesViewHolder(view);
        return notesViewHolder;
    }

    @Override
    public void onBindViewHolder(NotesViewHolder holder, int position) {
        NotesCons con = ob.get(position);
        holder.note.setText(con.getNote());
        holder.title.setText(con.getTitle());
        holder.date.setText(con.getDate());
        holder.time.setText(con.getTime());

        // The colour strings come from AddNotes as "#rrggbb" defaults or "#aarrggbb" picks, both
        // forms Color.parseColor accepts; any other text would make it throw.
        holder.note.setTextColor(Color.parseColor(con.getClr()));
        // The font is loaded from assets on every bind.
        Typeface t = Typeface.createFromAsset(context.getAssets(), con.getFont());
        holder.note.setTypeface(t);
        holder.note.setBackgroundColor(Color.parseColor(con.getBackClr()));

    }

    @Override
    public int getItemCount() {
        return ob.size();
    }
}
