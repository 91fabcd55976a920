package norlatia.mad.developers.com.notepad.ToDoList.ViewTodoList;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.PinHead.PinTodo;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.ToDoList.AddTodoList.AddTodoListCons;
import norlatia.mad.developers.com.notepad.ToDoList.ToDoListAdapter;
import norlatia.mad.developers.com.notepad.ToDoList.ToDoListCons;
import norlatia.mad.developers.com.notepad.ToDoList.ToDoListFragment;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class ViewTodoListHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    TextView textView;
    CardView cardView;
    CheckBox checkBox;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public ViewTodoListHolder(View itemView) {
        super(itemView);
        textView = (TextView)itemView.findViewById(R.id.text);
        cardView = (CardView)itemView.findViewById(R.id.cardview);
        checkBox = (CheckBox)itemView.findViewById(R.id.checkbox);
        // Same preferences file that ViewTodoList reads, so writes here are what gettingData loads
        // next time.
        sharedPreferences = itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance,Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        checkBox.setOnClickListener(this);
        // Casts the item view's context to Activity, so rows must be inflated with an Activity
        // context. Every new holder builds the hint, and the showOnce key limits how often it is
        // shown.
        showCase((Activity) itemView.getContext());
    }

    void showCase(Activity  context)
    {
        FancyShowCaseView fancyShowCaseView1 = new FancyShowCaseView.Builder(context)
                .title("Check box to save done task")
                .showOnce(PrafranceObjects.showcasecheckbox)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusOn(checkBox)
                .build();
        FancyShowCaseQueue mQueue =new FancyShowCaseQueue()
                .add(fancyShowCaseView1);
        mQueue.show();
    }

    @Override
    public void onClick(View view) {
        if(view==checkBox)
        {
            // CompoundButton toggles before calling onClick, so checked here means the item was
            // just marked done.
            if(checkBox.isChecked())
            {
                //if it check
              setCheck(view,PrafranceObjects.han);
               // The item's own done value is saved and the item list rebound before the counters
               // change.
               if(PinTodo.active==false)
               {
                   ToDoListCons toDoListCons =ToDoListFragment.obb.get(ToDoListFragment.position);

                   // Counters are stored as strings, and parseInt throws NumberFormatException if
                   // they are not numeric. Example: done "2" and to-be-done "3" become 3 and 2.
                   int doneTask = Integer.parseInt(toDoListCons.getDoneTask())+1;
                   int toBdoneTask = Integer.parseInt(toDoListCons.getToBDoneTask())-1;
                   toDoListCons.setDoneTask(""+doneTask);
                   toDoListCons.setToBDoneTask(""+toBdoneTask);
                   ToDoListFragment.obb.set(ToDoListFragment.position,toDoListCons);
                   NotesDataHelper notesDataHelper = new NotesDataHelper();
                   notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListDoneTask
                           ,ToDoListFragment.position,doneTask+"");
                   notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListToBDoneTask
                           ,ToDoListFragment.position,toBdoneTask+"");
                   ToDoListAdapter adapter = new ToDoListAdapter(ToDoListFragment.obb);
                   ToDoListFragment.recyclerView.setAdapter(adapter);
               }else if(PinTodo.active==true)
               {
                   // In pinned mode the counters are read from the stored arrays at PinTodo.pos
                   // rather than from obb.
                   NotesDataHelper notesDataHelper = new NotesDataHelper();
                   int doneTask = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences
                           ,PrafranceObjects.todoListDoneTask)[PinTodo.pos])+1;
                   int toBdoneTask = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences
                           ,PrafranceObjects.todoListToBDoneTask)[PinTodo.pos])-1;
                   notesDataHelper.updateNotes(sharedPreferences,editor,
                           PrafranceObjects.todoListDoneTask,PinTodo.pos,doneTask+"");
                   notesDataHelper.updateNotes(sharedPreferences,editor,
                           PrafranceObjects.todoListToBDoneTask,PinTodo.pos,toBdoneTask+"");
                   // The in-memory obb and the fragment list are updated only when the checkActive
                   // preference is true; otherwise only storage changes.
                   if(sharedPreferences.getBoolean(PrafranceObjects.checkActive,false))
                   {
                       ToDoListCons toDoListCons =ToDoListFragment.obb.get(PinTodo.pos);
                       toDoListCons.setDoneTask(doneTask+"");
                       toDoListCons.setToBDoneTask(""+toBdoneTask);
                       ToDoListFragment.obb.set(PinTodo.pos,toDoListCons);
                       ToDoListAdapter adapter = new ToDoListAdapter(ToDoListFragment.obb);
                       ToDoListFragment.recyclerView.setAdapter(adapter);
                   }
               }
            }else if(!checkBox.isChecked())
            {
                //if it uncheck
               setCheck(view,PrafranceObjects.na);
                // The reverse of the checked branch: done goes down by one and to-be-done goes up
                // by one, with the same storage and redraw steps.
                if(PinTodo.active==false)
                {
                    ToDoListCons toDoListCons =ToDoListFragment.obb.get(ToDoListFragment.position);
                    int doneTask = Integer.parseInt(toDoListCons.getDoneTask())-1;
                    int toBdoneTask = Integer.parseInt(toDoListCons.getToBDoneTask())+1;
                    toDoListCons.setDoneTask(""+doneTask);
                    toDoListCons.setToBDoneTask(""+toBdoneTask);
                    ToDoListFragment.obb.set(ToDoListFragment.position,toDoListCons);
                    NotesDataHelper notesDataHelper = new NotesDataHelper();
                    notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListDoneTask
                            ,ToDoListFragment.position,doneTask+"");
                    notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListToBDoneTask
                            ,ToDoListFragment.position,toBdoneTask+"");
                    ToDoListAdapter adapter = new ToDoListAdapter(ToDoListFragment.obb);
                    ToDoListFragment.recyclerView.setAdapter(adapter);
                }else if(PinTodo.active==true)
                {
                    // Pinned mode reads the current counters from storage at PinTodo.pos, as in
                    // the checked branch.
                    NotesDataHelper notesDataHelper = new NotesDataHelper();
                    int doneTask = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences
                            ,PrafranceObjects.todoListDoneTask)[PinTodo.pos])-1;
                    int toBdoneTask = Integer.parseInt(notesDataHelper.getNotes(sharedPreferences
                            ,PrafranceObjects.todoListToBDoneTask)[PinTodo.pos])+1;
                    notesDataHelper.updateNotes(sharedPreferences,editor,
                            PrafranceObjects.todoListDoneTask,PinTodo.pos,doneTask+"");
                    notesDataHelper.updateNotes(sharedPreferences,editor,
                            PrafranceObjects.todoListToBDoneTask,PinTodo.pos,toBdoneTask+"");
                    if(sharedPreferences.getBoolean(PrafranceObjects.checkActive,false))
                    {
                        ToDoListCons toDoListCons =ToDoListFragment.obb.get(PinTodo.pos);
                        toDoListCons.setDoneTask(doneTask+"");
                        toDoListCons.setToBDoneTask(""+toBdoneTask);
                        ToDoListFragment.obb.set(PinTodo.pos,toDoListCons);
                        ToDoListAdapter adapter = new ToDoListAdapter(ToDoListFragment.obb);
                        ToDoListFragment.recyclerView.setAdapter(adapter);
                    }
                }

            }
        }
    }

   void setCheck(View view,String value)
   {
       if(PinTodo.active==false){
           AddTodoListCons addTodoListCons = ViewTodoList.ob.get(getAdapterPosition());
           NotesDataHelper notesDataHelper = new NotesDataHelper();
           ToDoListCons toDoListCons = ToDoListFragment.obb.get(ToDoListFragment.position);
           //update single item;
           addTodoListCons.setDone(value);
           ViewTodoList.ob.set(getAdapterPosition(),addTodoListCons);
           notesDataHelper.updateNotes(sharedPreferences,editor,
                   toDoListCons.getTitle()+PrafranceObjects.isDonr,
                   getAdapterPosition(),value
           );

           // A new adapter rebinds every row from ob, which redraws the checkbox and the
           // strike-through.
           ViewTodoListAdapter adapter = new ViewTodoListAdapter(ViewTodoList.ob,view.getContext());
           ViewTodoList.recyclerView.setAdapter(adapter);
       }else if(PinTodo.active==true)
       {
           AddTodoListCons addTodoListCons = PinTodo.ob.get(getAdapterPosition());
           NotesDataHelper notesDataHelper = new NotesDataHelper();
           //update single item;
           addTodoListCons.setDone(value);
           PinTodo.ob.set(getAdapterPosition(),addTodoListCons);
           notesDataHelper.updateNotes(sharedPreferences,editor,
                   notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTitle)[PinTodo.pos]+PrafranceObjects.isDonr,
                   getAdapterPosition(),value
           );
           // In pinned mode PinTodo's static list and RecyclerView take the place of
           // ViewTodoList's.
           ViewTodoListAdapter adapter = new ViewTodoListAdapter(PinTodo.ob,view.getContext());
           PinTodo.recyclerView.setAdapter(adapter);
       }

   }
}
