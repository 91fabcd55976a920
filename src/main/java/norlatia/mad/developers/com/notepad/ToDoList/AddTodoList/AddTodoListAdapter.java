/*
 * Shows a list of to-do entries in a RecyclerView. Each row inflates add_todo_list_items and takes
 * its text, text color, card color and font from the AddTodoListCons at its position. The adapter
 * holds a reference to the list it was given, so changes made to that list appear the next time a
 * row is bound.
 */
package norlatia.mad.developers.com.notepad.ToDoList.AddTodoList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import norlatia.mad.developers.com.notepad.R;

public class AddTodoListAdapter extends RecyclerView.Adapter<AddTodoListHolder> {
    List<AddTodoListCons> ob;
    Context context;

    public AddTodoListAdapter(List<AddTodoListCons> ob, Context context) {
        this.ob = ob;
        this.context = context;
    }

    @Override
    public AddTodoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_todo_list_items,
                        parent, false);

        AddTodoListHolder addTodoListHolder = new AddTodoListHolder(v);
        return addTodoListHolder;
    }

    @Override
    public void onBindViewHolder(AddTodoListHolder holder, int position) {
        // Both color strings go through Color.parseColor, so they must be in a form it accepts,
        // such as "#ff000000". The font string is a file name under the app's assets, such as
        // "f1.ttf".
        AddTodoListCons addTodoListCons=ob.get(position);
        holder.editText.setText(addTodoListCons.getText());
       holder.editText.setTextColor(Color.parseColor(addTodoListCons.getTextClr()));
        holder.cardView.setCardBackgroundColor(Color.parseColor(addTodoListCons.getBackClr()));

        Typeface typeface=Typeface.createFromAsset(context.getAssets()
                ,addTodoListCons.getFont());
        holder.editText.setTypeface(typeface);

    }

    @Override
    public int getItemCount() {
        return ob.size();
    }
}
