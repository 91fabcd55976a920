/*
 * Binds each AddTodoListCons in the given list to a card row. It sets the text, the text and card
 * colors parsed from stored strings, a typeface loaded from an asset path, and the checkbox and
 * strike-through from the item's done value. Clicks are handled by ViewTodoListHolder, not here.
 */
package norlatia.mad.developers.com.notepad.ToDoList.ViewTodoList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.ToDoList.AddTodoList.AddTodoListCons;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class ViewTodoListAdapter extends RecyclerView.Adapter<ViewTodoListHolder>{
    List<AddTodoListCons> ob;
    Context context;
    public ViewTodoListAdapter(List<AddTodoListCons> ob, Context context) {
        this.ob = ob;
        this.context = context;
    }

    @Override
    public ViewTodoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_todo_list_items,parent,false);
        ViewTodoListHolder viewTodoListHolder = new ViewTodoListHolder(view);
        return viewTodoListHolder;
    }

    @Override
    public void onBindViewHolder(ViewTodoListHolder holder, int position) {
        AddTodoListCons addTodoListCons = ob.get(position);
        holder.textView.setText(addTodoListCons.getText());
        // Color.parseColor throws IllegalArgumentException for a string it does not recognise, so
        // the stored colors must be in a form such as "#RRGGBB".
        holder.textView.setTextColor(Color.parseColor(addTodoListCons.getTextClr()));
        holder.cardView.setCardBackgroundColor(Color.parseColor(addTodoListCons.getBackClr()));
        // getFont is an asset path, and a new Typeface is created on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),addTodoListCons.getFont());
        holder.textView.setTypeface(typeface);
        // OR-ing adds the strike-through and AND-NOT removes it, so other paint flags are kept. A
        // done value matching neither han nor na leaves the recycled row's checkbox and
        // strike-through as they were.
        if(addTodoListCons.isDone().matches(PrafranceObjects.han))
        {
            holder.checkBox.setChecked(true);
            holder.textView.setPaintFlags(holder.textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else if(addTodoListCons.isDone().matches(PrafranceObjects.na))
        {
            holder.checkBox.setChecked(false);
            holder.textView.setPaintFlags(holder.textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public int getItemCount() {
        return ob.size();
    }
}
