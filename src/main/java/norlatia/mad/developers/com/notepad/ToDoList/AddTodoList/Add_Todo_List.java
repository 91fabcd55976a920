package norlatia.mad.developers.com.notepad.ToDoList.AddTodoList;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.PinHead.PinToDoService;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.ToDoList.ToDoListAdapter;
import norlatia.mad.developers.com.notepad.ToDoList.ToDoListCons;
import norlatia.mad.developers.com.notepad.ToDoList.ToDoListFragment;
import norlatia.mad.developers.com.notepad.other.IsServiceRunning;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class Add_Todo_List extends AppCompatActivity {
    EditText title;
    public static RecyclerView recyclerView;
    /**
     * Static, so it outlives this activity. It is cleared after a successful save, at the start of
     * gettingData, and before add mode puts in its first row.
     */
    public static List<AddTodoListCons> ob = new ArrayList<>();
    /**
     * Default font, text colour and background colour given to each new row, both in add mode and
     * by the add menu item.
     */
    public static String font="f3.ttf";
    public static String textClr="#000000";
    public static String backClr="#ffffff";
    /**
     * Opened in onCreate; every save and lookup in this activity goes through this preferences
     * file and its single editor.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_todo_list);
        getSupportActionBar().setTitle("Add Todo List");
        title=(EditText)findViewById(R.id.title);
        recyclerView=(RecyclerView)findViewById(R.id.recylerView);
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);
        editor=sharedPreferences.edit();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // getEvet is compared with matches, so the markers act as regular expressions. If it
        // matches neither marker, ob keeps whatever rows it already held.
        if(ToDoListFragment.getEvet.matches(ToDoListFragment.layourClick)) {
            getSupportActionBar().setTitle("Add Todo List");
            ob.clear();
            // Add mode starts with exactly one blank row using the default colours and font, with
            // PrafranceObjects.na as its done flag.
            AddTodoListCons item = new AddTodoListCons("",backClr,textClr,font,PrafranceObjects.na);
            ob.add(item);
        }else if(ToDoListFragment.getEvet.matches(ToDoListFragment.edlitClick)) {
            getSupportActionBar().setTitle("UpDate Todo List");
            // gettingData uses title and sharedPreferences, so it must run after both are set
            // above.
            gettingData();

        }

        // The adapter is built only after ob has been filled for the chosen mode.
        AddTodoListAdapter adapter=new AddTodoListAdapter(ob,this);
        recyclerView.setAdapter(adapter);
        showCase();
        bnrAdd();
    }

    private void bnrAdd(){
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner keeps its layout visibility until a load succeeds; only onAdLoaded makes it
        // visible, and the other events do nothing.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    void showCase(){
        //Focus On Note's title
        FancyShowCaseView fancyShowCaseView1 = new FancyShowCaseView.Builder(this)
                .title("Enter Title for Note here")
                .showOnce(PrafranceObjects.showCaseTile)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusOn(title)
                .build();
        //Focus on the add list item button position
        FancyShowCaseView fancyShowCaseView3 = new FancyShowCaseView.Builder(this)
                .title("Add list item")
                .showOnce(PrafranceObjects.showCaseAddListItem)
                .focusCircleAtPosition(1000,0,150)
                .build();
        // The queue shows the title hint first and the add-item hint second; with showOnce, each
        // is skipped once its key has been shown before.
        FancyShowCaseQueue mQueue = new FancyShowCaseQueue()
                .add(fancyShowCaseView1)
                .add(fancyShowCaseView3);

        mQueue.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_todo_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if(id==R.id.add){
            // A new blank row is only added when every existing row has text, so pressing add
            // while a row is empty just shows the toast.
            if(isFieldsEmpty()==false) {
                AddTodoListCons newItem = new AddTodoListCons("", backClr, textClr, font, PrafranceObjects.na);
                ob.add(newItem);
                // A fresh adapter over the same ob list is attached so that the appended row is
                // displayed.
                AddTodoListAdapter adapter = new AddTodoListAdapter(ob, this);
                recyclerView.setAdapter(adapter);
            }else{
                Toast.makeText(this,"fill all the fields",Toast.LENGTH_SHORT).show();
            }
        }
        if(id==R.id.done){
            // Both checks must pass before either mode saves; otherwise only the messages further
            // down are shown.
            if(!TextUtils.isEmpty(title.getText().toString())&&isFieldsEmpty()==false){
                if(ToDoListFragment.getEvet.matches(ToDoListFragment.layourClick)) {
                // Row data is stored under keys prefixed with the title, so a duplicate title
                // would share keys with another list's rows.
                if(titleExist()==false) {
                    IsServiceRunning isServiceRunning=new IsServiceRunning();
                    if (isServiceRunning.isMyServiceRunning(PinToDoService.class,getApplicationContext())==true) {
                        // Only while the pin service is running, the stored PinTodoPos (0 if
                        // absent) is raised by one, e.g. 3 becomes 4, before the new entry is
                        // saved.
                        editor.putInt(PrafranceObjects.PinTodoPos, sharedPreferences.getInt(PrafranceObjects.PinTodoPos, 0) + 1);
                        editor.commit();
                    }
                    // Order matters: savesData must write the new entry before addDataToList reads
                    // it back, and ob is cleared only after both have used it.
                    savesData();
                    addDataToList();
                    ob.clear();
                    finish();
                }else{
                    title.setError("Title already exist\n please change Title");
                }
                }else if(ToDoListFragment.getEvet.matches(ToDoListFragment.edlitClick)){
                     // Edit mode lets the list keep its own title; see updateTiyleExist.
                     if(updateTiyleExist()==false){
                         updateData();
                         addDataToList();
                         ob.clear();
                         finish();
                     }else{
                         title.setError("Title already exist\n please change Title");
                     }
                }
            }
            // These checks also run after a successful save. By then ob is cleared, so
            // isFieldsEmpty returns false and the title is still filled, and no message appears.
            if(TextUtils.isEmpty(title.getText().toString())){
                title.setError("enter some title");
            }if(isFieldsEmpty()==true){
                Toast.makeText(this,"fill all the fields",Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    void savesData(){
        // MONTH is zero-based, so month index 2 is stored as 3. Time fields are not zero-padded,
        // so 9:05:03 is stored as 9:5:3.
        Calendar c=Calendar.getInstance();
        int hour,mint,sec,day,month,year;
        hour=c.get(Calendar.HOUR_OF_DAY);
        mint=c.get(Calendar.MINUTE);
        sec=c.get(Calendar.SECOND);
        day=c.get(Calendar.DAY_OF_MONTH);
        month=c.get(Calendar.MONTH)+1;
        year=c.get(Calendar.YEAR);
        NotesDataHelper notesDataHelper=new NotesDataHelper();
        notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.todoListTitle,title.getText().toString());
        notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.todoListDate,day+"/"+month+"/"+year);
        notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.todoListTime,hour+":"+mint+":"+sec);
        // A new list starts with zero done tasks and every row counted as still to be done, e.g. 4
        // rows give 0 and 4.
        notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.todoListDoneTask,"0");
        notesDataHelper.saveNotes(sharedPreferences,editor,PrafranceObjects.todoListToBDoneTask,""+ob.size());
        AddTodoListDatahelper addTodoListDatahelper=new AddTodoListDatahelper();
        // Each row attribute is saved under the title plus its own suffix, and gettingData reads
        // them back with the same keys, so the title links the summary entry to its rows.
        addTodoListDatahelper.saveData(editor,title.getText().toString()+PrafranceObjects.txt,addTodoListDatahelper.gettxt());
        addTodoListDatahelper.saveData(editor,title.getText().toString()+PrafranceObjects.backcr,addTodoListDatahelper.getBackClr());
        addTodoListDatahelper.saveData(editor,title.getText().toString()+PrafranceObjects.txtClr,addTodoListDatahelper.getttxtClr());
        addTodoListDatahelper.saveData(editor,title.getText().toString()+PrafranceObjects.font,addTodoListDatahelper.getFont());
        addTodoListDatahelper.saveData(editor,title.getText().toString()+PrafranceObjects.isDonr,addTodoListDatahelper.getIsDone());
    }

    void updateData(){
        Calendar c=Calendar.getInstance();
        int hour,mint,sec,day,month,year;
        hour=c.get(Calendar.HOUR_OF_DAY);
        mint=c.get(Calendar.MINUTE);
        sec=c.get(Calendar.SECOND);
        day=c.get(Calendar.DAY_OF_MONTH);
        month=c.get(Calendar.MONTH)+1;
        year=c.get(Calendar.YEAR);
        NotesDataHelper notesDataHelper=new NotesDataHelper();
        notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListTitle,ToDoListFragment.position,title.getText().toString());
        notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListDate,ToDoListFragment.position,day+"/"+month+"/"+year);
        notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListTime,ToDoListFragment.position,hour+":"+mint+":"+sec);
        int donrTask=0;
        // Done rows are those whose isDone value matches PrafranceObjects.han; e.g. 5 rows with 2
        // done store 2 as done and 3 as still to be done.
        for(int a=0;a<ob.size();a++){
            AddTodoListCons item=ob.get(a);
            if(item.isDone().matches(PrafranceObjects.han)){
                donrTask++;
            }
        } int toBdoneTask=ob.size()-donrTask;
        notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListDoneTask,ToDoListFragment.position,""+donrTask);
        notesDataHelper.updateNotes(sharedPreferences,editor,PrafranceObjects.todoListToBDoneTask,ToDoListFragment.position,""+toBdoneTask);
        AddTodoListDatahelper addTodoListDatahelper=new AddTodoListDatahelper();
        // Rows are written under the possibly new title; nothing here touches keys stored under a
        // previous title.
        addTodoListDatahelper.saveData(editor,title.getText().toString()+PrafranceObjects.txt,addTodoListDatahelper.gettxt());
        addTodoListDatahelper.saveData(editor,title.getText().toString()+PrafranceObjects.backcr,addTodoListDatahelper.getBackClr());
        addTodoListDatahelper.saveData(editor,title.getText().toString()+PrafranceObjects.txtClr,addTodoListDatahelper.getttxtClr());
        addTodoListDatahelper.saveData(editor,title.getText().toString()+PrafranceObjects.font,addTodoListDatahelper.getFont());
        addTodoListDatahelper.saveData(editor,title.getText().toString()+PrafranceObjects.isDonr,addTodoListDatahelper.getIsDone());
    }

    void addDataToList(){
        // obb is rebuilt from storage rather than patched, so it follows the saved order.
        ToDoListFragment.obb.clear();
        NotesDataHelper notesDataHelper=new NotesDataHelper();
        // The five stored arrays are read in parallel by index, so each must have at least as many
        // items as the title array. If no titles are stored, obb stays empty and the fragment's
        // adapter is not replaced.
        if(notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTitle)!=null){
            for(int a=0;a<notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTitle).length;a++){
                ToDoListCons toDoListCons=new ToDoListCons(notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTitle)[a],
                        notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListDoneTask)[a],
                        notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListToBDoneTask)[a],
                        notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListDate)[a],
                        notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTime)[a]);
                ToDoListFragment.obb.add(toDoListCons);
            }
            ToDoListAdapter adapter=new ToDoListAdapter(ToDoListFragment.obb);
            ToDoListFragment.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Returns true as soon as one row has empty text; an empty ob gives false.
     */
    boolean isFieldsEmpty(){
        boolean empty=false;
        for(int c=0;c<ob.size();c++) {
            AddTodoListCons item = ob.get(c);
            if (item.getText().matches("")) {
                empty = true;
                break;
            }
        }return empty;
    }

    /**
     * Compares the entered title exactly, including case, against each list in obb; with obb empty
     * the result is false.
     */
    boolean titleExist(){
        boolean exists=false;
        for(int b=0;b<ToDoListFragment.obb.size();b++){
            ToDoListCons toDoListCons=ToDoListFragment.obb.get(b);
            if(toDoListCons.getTitle().equals(title.getText().toString())){
                exists=true;
                break;
            }else{
                exists=false;
            }
        }return exists;
    }

    boolean updateTiyleExist(){
        boolean exists=false;
        ToDoListCons pTitle=ToDoListFragment.obb.get(ToDoListFragment.position);
        for(int b=0;b<ToDoListFragment.obb.size();b++){
            ToDoListCons toDoListCons=ToDoListFragment.obb.get(b);
            if(toDoListCons.getTitle().equals(title.getText().toString())){
                // the edited list keeping its own title is not a clash
                if(toDoListCons.getTitle().equals(pTitle.getTitle())){
                    exists=false;
                }else{
                    exists=true;
                }
               break;
            }else{
                exists=false;
            }
        }return exists;
    }

    void gettingData(){
        ob.clear();
        ToDoListCons toDoListCons=ToDoListFragment.obb.get(ToDoListFragment.position);
        title.setText(toDoListCons.getTitle());
        NotesDataHelper notesDataHelper=new NotesDataHelper();
       for(int a=0;a<notesDataHelper.getNotes(sharedPreferences,toDoListCons.getTitle()+PrafranceObjects.txt).length;a++){
          AddTodoListCons addTodoListCons=new AddTodoListCons(notesDataHelper.getNotes(sharedPreferences,toDoListCons.getTitle()+PrafranceObjects.txt)[a],
                  notesDataHelper.getNotes(sharedPreferences,toDoListCons.getTitle()+PrafranceObjects.backcr)[a],
                  notesDataHelper.getNotes(sharedPreferences,toDoListCons.getTitle()+PrafranceObjects.txtClr)[a],
                  notesDataHelper.getNotes(sharedPreferences,toDoListCons.getTitle()+PrafranceObjects.font)[a],
                  notesDataHelper.getNotes(sharedPreferences,toDoListCons.getTitle()+PrafranceObjects.isDonr)[a]);
          ob.add(addTodoListCons);
       }
    }
}
