package norlatia.mad.developers.com.notepad.ToDoList;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import norlatia.mad.developers.com.notepad.R;

public class ToDoListAdapter extends RecyclerView.Adapter <ToDoListHolder>{
  List<ToDoListCons> ob;
   public ToDoListAdapter(List<ToDoListCons> ob){

        this.ob=ob;
    }
    @Override
    public ToDoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_list_items,parent,false);
        ToDoListHolder viewHolder=new ToDoListHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ToDoListHolder holder, int position) {
        final ToDoListCons cons=ob.get(position);
        holder.title.setText(cons.getTitle());
        holder.doneTask.setText(cons.getDoneTask());
        holder.toBDoneTask.setText(cons.getToBDoneTask());
        holder.date.setText(cons.getDate());
        holder.time.setText(cons.getTime());

    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so a removal made in place shrinks it at
        // once.
        return ob.size();
    }
}
