package norlatia.mad.developers.com.notepad.ToDoList.ViewTodoList;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;

import java.util.ArrayList;
import java.util.List;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.ToDoList.AddTodoList.AddTodoListCons;
import norlatia.mad.developers.com.notepad.ToDoList.AddTodoList.Add_Todo_List;
import norlatia.mad.developers.com.notepad.ToDoList.ToDoListCons;
import norlatia.mad.developers.com.notepad.ToDoList.ToDoListFragment;
import norlatia.mad.developers.com.notepad.other.DownloadFile;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.Utility;

public class ViewTodoList extends AppCompatActivity {
    ActionMenu actionMenu;
    /**
     * Items of the open list, in stored order. gettingData clears and refills it, and
     * ViewTodoListHolder.setCheck replaces entries by adapter position, so its index must match
     * the index in the stored arrays.
     */
    public static List<AddTodoListCons> ob = new ArrayList<>();
    /**
     * Static so ViewTodoListHolder can give it a new adapter after a checkbox changes.
     */
    public static RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_todo_list);
      recyclerView = (RecyclerView)findViewById(R.id.recylerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        actionMenu = (ActionMenu)findViewById(R.id.actionMenuBottom);
         sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance,MODE_PRIVATE);
         editor = sharedPreferences.edit();
        options();
        // Must run after sharedPreferences is assigned above, because it reads every item field
        // from those preferences.
        gettingData();
      //bnr add
        bnrAdd();

    }
    private void bnrAdd()
    {

        // The view is made visible only from onAdLoaded; the other callbacks do nothing, so a
        // failed load leaves it as the layout set it.
        AdView mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().   build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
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
    void options()
    {
        actionMenu.addView(R.drawable.edit);
        actionMenu.addView(R.drawable.download);
        actionMenu.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if(i==1){
                    ToDoListFragment.getEvet =ToDoListFragment.edlitClick;
                    startActivity(new Intent(ViewTodoList.this,Add_Todo_List.class));
                    finish();
                }
                if(i==2){
                    // Export runs only when write-storage permission is already granted; without
                    // it this click does nothing here.
                    if(Utility.checkPermissionIsAllow(ViewTodoList.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        ToDoListCons toDoListCons=ToDoListFragment.obb.get(ToDoListFragment.position);
                        DownloadFile downloadFile = new DownloadFile();
                      downloadFile.download(ViewTodoList.this,PrafranceObjects.toDoListDownloadPath
                              ,toDoListCons.getTitle(),getTxtFromArray()
                      );
                    }
                }
            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });
    }
    /**
     * Builds the export text, one line per item: "☑" when isDone fully matches han as a regex,
     * otherwise " ❑", then " ➼ " and the text. Lines are joined with "\n" and there is no trailing
     * newline, e.g. milk done and eggs not gives "☑ ➼ milk\n ❑ ➼ eggs". It returns null when ob is
     * empty.
     */
    String getTxtFromArray()
    {
        String str = null;
        for(int x=0;x<ob.size();x++)
        {
            AddTodoListCons addTodoListCons=ob.get(x);
            if(TextUtils.isEmpty(str))
            {
                if(addTodoListCons.isDone().matches(PrafranceObjects.han))
                {
                    str = "☑"+" ➼ "+addTodoListCons.getText();
                }else
                {
                    str=" ❑"+" ➼ "+addTodoListCons.getText();
                }
            }else
            {
                if(addTodoListCons.isDone().matches(PrafranceObjects.han))
                {
                    str = str+"\n"+"☑"+" ➼ "+addTodoListCons.getText();
                }else
                {
                    str=str+"\n"+" ❑"+" ➼ "+addTodoListCons.getText();
                }
            }
        }
        return  str;
    }
    void gettingData()
    {
        ob.clear();
        ToDoListCons toDoListCons = ToDoListFragment.obb.get(ToDoListFragment.position);
        getSupportActionBar().setTitle(toDoListCons.getTitle());
        NotesDataHelper notesDataHelper = new NotesDataHelper();
        for(int x=0;x<notesDataHelper.getNotes(sharedPreferences,
                toDoListCons.getTitle()+PrafranceObjects.txt).length;x++){
            AddTodoListCons addTodoListCons = new AddTodoListCons(
                    notesDataHelper.getNotes(sharedPreferences,toDoListCons.getTitle()+PrafranceObjects.txt)[x],
                    notesDataHelper.getNotes(sharedPreferences,toDoListCons.getTitle()+PrafranceObjects.backcr)[x],
                    notesDataHelper.getNotes(sharedPreferences,toDoListCons.getTitle()+PrafranceObjects.txtClr)[x],
                    notesDataHelper.getNotes(sharedPreferences,toDoListCons.getTitle()+PrafranceObjects.font)[x],
                    notesDataHelper.getNotes(sharedPreferences,toDoListCons.getTitle()+PrafranceObjects.isDonr)[x]
            );
            ob.add(addTodoListCons);
        }
        // A new adapter over the refilled ob replaces any earlier one.
        ViewTodoListAdapter adapter = new ViewTodoListAdapter(ob,this);
        recyclerView.setAdapter(adapter);
    }
}
