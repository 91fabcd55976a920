package norlatia.mad.developers.com.notepad.ToDoList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.Notes.NotesFragment;
import norlatia.mad.developers.com.notepad.PinHead.PinToDoService;
import norlatia.mad.developers.com.notepad.PinHead.Utils;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.ToDoList.AddTodoList.AddTodoListDatahelper;
import norlatia.mad.developers.com.notepad.ToDoList.AddTodoList.Add_Todo_List;
import norlatia.mad.developers.com.notepad.ToDoList.ViewTodoList.ViewTodoList;
import norlatia.mad.developers.com.notepad.other.IsServiceRunning;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class ToDoListHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    RelativeLayout relativeLayout;

    TextView title;
    TextView doneTask;
    TextView toBDoneTask;
    TextView date;
    TextView time;



    ImageView del;
    ImageView edit;
    ImageView pin;

    /**
     * Uses the same preference file as the fragment; PinTodoPos is read and written through it.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public ToDoListHolder(View v) {
        super(v);

        title=(TextView)v.findViewById(R.id.title);
        doneTask=(TextView)v.findViewById(R.id.doneTask);
        toBDoneTask=(TextView)v.findViewById(R.id.toBDoneTask);
        date=(TextView)v.findViewById(R.id.date);
        time=(TextView)v.findViewById(R.id.time);

        del=(ImageView)v.findViewById(R.id.del);
        edit=(ImageView)v.findViewById(R.id.edit);

        pin=(ImageView)v.findViewById(R.id.pin);
        relativeLayout=(RelativeLayout)v.findViewById(R.id.relative);
        relativeLayout.setOnClickListener(this);
        edit.setOnClickListener(this);
        del.setOnClickListener(this);
        pin.setOnClickListener(this);

        sharedPreferences=v.getContext().getSharedPreferences(PrafranceObjects.myPrafrance,Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();

        // The hint queue needs an Activity context. This runs for every holder, with the showOnce
        // keys limiting each hint to a single showing.
        showCase((Activity)itemView.getContext());
    }
    void showCase(Activity activity){
        FancyShowCaseView fancyShowCaseView1=new FancyShowCaseView.Builder(activity).title("Pin list")
                .showOnce(PrafranceObjects.showCasepinHead).focusCircleRadiusFactor(1.5).focusOn(pin).build();


        FancyShowCaseView fancyShowCaseView2=new FancyShowCaseView.Builder(activity).title("Delete")


                .showOnce(PrafranceObjects.showCaseDel).focusCircleRadiusFactor(1.5).focusOn(del).build();


        FancyShowCaseView fancyShowCaseView3=new FancyShowCaseView.Builder(activity).title("Edit")

                .showOnce(PrafranceObjects.showCaseEdit).focusCircleRadiusFactor(1.5).focusOn(edit).build();


        FancyShowCaseView fancyShowCaseView4=new FancyShowCaseView.Builder(activity).title("Click to see list")
                .showOnce(PrafranceObjects.showCaseClickToSee).focusOn(relativeLayout).
                        focusShape(FocusShape.ROUNDED_RECTANGLE)
                .build();

        // Hints run in this order: pin, delete, edit, then the whole row.
        FancyShowCaseQueue mQueue= new FancyShowCaseQueue().add(fancyShowCaseView1).add(fancyShowCaseView2)
                .add(fancyShowCaseView3).add(fancyShowCaseView4);
        mQueue
                .show();

    }
    @Override
    public void onClick(View v) {
        if(v==relativeLayout){

            IsServiceRunning isServiceRunning= new IsServiceRunning();
             // The pinned-row check only applies while the service runs. PinTodoPos defaults to 0,
             // so when no value is stored, row 0 counts as pinned.
             if(isServiceRunning.isMyServiceRunning(PinToDoService.class,v.getContext())){
                 if(getAdapterPosition()!=sharedPreferences.getInt(PrafranceObjects.PinTodoPos,0)){
                     // The index is passed through this static field, not through the Intent, so
                     // it must be set before the activity starts.
                     ToDoListFragment.position =getAdapterPosition();
                     v.getContext().startActivity(new Intent(v.getContext(), ViewTodoList.class));
                 }else{
                     Toast.makeText(v.getContext(), "Cant Open This\nBecause This List is open", Toast.LENGTH_LONG).show();
                 }

             }else{
                 ToDoListFragment.position =getAdapterPosition();
                 v.getContext().startActivity(new Intent(v.getContext(), ViewTodoList.class));
             }



        }
        if(v==edit){
            // getEvet marks edit mode, in contrast to the plus button's layourClick, and position
            // names the list to edit.
            ToDoListFragment.getEvet =ToDoListFragment.edlitClick;
            ToDoListFragment.position =getAdapterPosition();

            v.getContext().startActivity(new Intent(v.getContext(), Add_Todo_List.class));
        }
        if(v==del){
            IsServiceRunning isServiceRunning= new IsServiceRunning();
            if(isServiceRunning.isMyServiceRunning(PinToDoService.class,v.getContext())){
                // Deleting the pinned row while the service is running is refused; any other row
                // goes to the confirm dialog.
                if(getAdapterPosition()!=sharedPreferences.getInt(PrafranceObjects.PinTodoPos,0)){
                    delDialog(v.getContext());
                }else{
                    Toast.makeText(v.getContext(), "Cant Delete This\nBecause This List is open", Toast.LENGTH_LONG).show();
                }

            }else{
                delDialog(v.getContext());
            }

        }
        if (v==pin){
            // The row is stored as pinned before the service check. So tapping pin while the
            // service already runs only changes the stored row and starts nothing.
            editor.putInt(PrafranceObjects.PinTodoPos,getAdapterPosition());
            editor.commit();
            IsServiceRunning isServiceRunning = new IsServiceRunning();
            if (!isServiceRunning.isMyServiceRunning(PinToDoService.class, v.getContext())) {
                // Without overlay permission, the system settings screen is opened instead of
                // starting the service.
                if (Utils.canDrawOverlays(v.getContext())) {
                    startPinHead(v);
                } else {
                    requestPermission(NotesFragment.OVERLAY_PERMISSION_REQ_CODE_CHATHEAD, v);
                }
            }
        }
    }
    /**
     * Builds the delete confirmation. Only Yes changes data, and it reads getAdapterPosition at
     * the moment Yes is pressed.
     */
    void delDialog(final Context context){
        final NiftyDialogBuilder dialog=NiftyDialogBuilder.getInstance(context);
        dialog.setCustomView(R.layout.del_dialog,context);
        dialog.withTitle("Allert");
        dialog.withMessage("Sure To Delete?");
        dialog.withDialogColor(Color.parseColor("#f2ba7e"));
        dialog.withEffect(Effectstype.RotateBottom);
        dialog.withDuration(700);

        TextView yes=(TextView)dialog.findViewById(R.id.yes);
        TextView no=(TextView)dialog.findViewById(R.id.no);


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences=context.getSharedPreferences(PrafranceObjects.myPrafrance,Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=sharedPreferences.edit();
                // Fetched before removal because its title is the prefix of the per-list keys
                // deleted below.
                ToDoListCons toDoListCons= ToDoListFragment.obb.get(getAdapterPosition());
                // Removing a row above the pinned one moves the pinned list up by one, so the
                // stored index drops by one to keep naming the same list. For example, with row 3
                // pinned, deleting row 1 stores 2. Deleting the pinned row itself, or a later row,
                // leaves the index unchanged.
                if(getAdapterPosition() < sharedPreferences.getInt(PrafranceObjects.PinTodoPos,0))
                    editor.putInt(PrafranceObjects.PinTodoPos,sharedPreferences.getInt(PrafranceObjects.PinTodoPos,0)-1);
                NotesDataHelper notesDataHelper= new NotesDataHelper();
                // Drops this index from each of the five parallel arrays that addDataToList reads,
                // keeping them aligned.
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.todoListTitle,getAdapterPosition());
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.todoListDoneTask,getAdapterPosition());
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.todoListToBDoneTask,getAdapterPosition());
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.todoListTime,getAdapterPosition());
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.todoListDate,getAdapterPosition());
                AddTodoListDatahelper addTodoListDatahelper= new AddTodoListDatahelper();
                // Removes the five entries stored under the list title joined with the txt,
                // txtClr, font, backcr and isDonr suffixes.
                addTodoListDatahelper.delData(editor,toDoListCons.getTitle()+PrafranceObjects.txt,addTodoListDatahelper.gettxt());
                addTodoListDatahelper.delData(editor,toDoListCons.getTitle()+PrafranceObjects.txtClr,addTodoListDatahelper.getttxtClr());
                addTodoListDatahelper.delData(editor,toDoListCons.getTitle()+PrafranceObjects.font,addTodoListDatahelper.getFont());
                addTodoListDatahelper.delData(editor,toDoListCons.getTitle()+PrafranceObjects.backcr,addTodoListDatahelper.getBackClr());
                addTodoListDatahelper.delData(editor,toDoListCons.getTitle()+PrafranceObjects.isDonr,addTodoListDatahelper.getIsDone());

                // The in-memory list is updated to match storage. A new adapter is then set on the
                // fragment's static recycler view, so every row rebinds with its new position.
                ToDoListFragment.obb.remove(getAdapterPosition());
                ToDoListAdapter adapter= new ToDoListAdapter(ToDoListFragment.obb);
                ToDoListFragment.recyclerView.setAdapter(adapter);
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    private void requestPermission(int requestCode, View v) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // Activity.startActivityForResult delivers the result to the host activity, under
        // NotesFragment's request code.
        intent.setData(Uri.parse("package:" + v.getContext().getPackageName()));
        ((Activity)v.getContext()).startActivityForResult(intent, requestCode);
    }
    private void startPinHead(View v) {
        // Starts PinToDoService; PinTodoPos was committed just before this call, in the pin
        // branch.
        v.getContext().startService(new Intent(v.getContext(), PinToDoService.class));


    }
}
