/*
 * Shows one saved to-do list as a RecyclerView in a window with no title bar. gettingData reads
 * the pinned list index from preferences and uses it to find the list's title. The title plus a
 * suffix forms the key of each per-item array: text, background color, text color, font and done
 * flag. Entry j of each array builds one AddTodoListCons in the static list ob, which is handed to
 * ViewTodoListAdapter. getTxtFromArray turns the same list into plain text with one line per item.
 */
package norlatia.mad.developers.com.notepad.PinHead;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.ToDoList.AddTodoList.AddTodoListCons;
import norlatia.mad.developers.com.notepad.ToDoList.ViewTodoList.ViewTodoListAdapter;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class PinTodo extends Activity{
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public static int pos ;
    public static RecyclerView recyclerView;
    public static Activity myDialog;
    public static boolean active = false;
    /**
     * Static, so it outlives each instance; gettingData clears it before refilling.
     */
    public static List<AddTodoListCons> ob = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pin_todo_list);
        myDialog = this;
        recyclerView = findViewById(R.id.recylerView);
        // An alpha of 128 out of 255 makes the list background about half transparent.
        recyclerView.getBackground().setAlpha(128);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        gettingData();

    }
    /**
     * Builds one line per item from ob: "☑ ➼ " before the text for done items and " ❑ ➼ " for
     * others, joined with "\n". For example, Milk (done) and Eggs (not done) give "☑ ➼ Milk\n ❑ ➼
     * Eggs". Returns null when ob is empty.
     */
    String getTxtFromArray() {
        String finaltxt = null;
        for (int i = 0; i < ob.size(); i++) {
            AddTodoListCons addTodoListCons = ob.get(i);
            // finaltxt is null only before the first item, because every line already contains a
            // marker, so this branch picks the line with no leading newline.
            if (TextUtils.isEmpty(finaltxt)) {
                // String.matches tests the whole string as a regular expression, not just part of
                // it.
                if (addTodoListCons.isDone().matches(PrafranceObjects.han)) {
                    finaltxt = "☑" + " ➼ " + addTodoListCons.getText();
                } else {
                    finaltxt = " ❑" + " ➼ " + addTodoListCons.getText();
                }
            } else {
                if (addTodoListCons.isDone().matches(PrafranceObjects.han)) {
                    finaltxt += "\n" + "☑" + " ➼ " + addTodoListCons.getText();
                } else {
                    finaltxt += "\n" + " ❑" + " ➼ " + addTodoListCons.getText();
                }
            }
        }
        return finaltxt;
    }
    void gettingData(){
        ob.clear();
        pos = sharedPreferences.getInt(PrafranceObjects.PinTodoPos,0);
        NotesDataHelper notesDataHelper = new NotesDataHelper();
        String todoTitle = notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.todoListTitle)[pos];
        // The text array sets the item count, so every other per-item array must be at least this
        // long.
        int itemCount = notesDataHelper.getNotes(sharedPreferences,todoTitle+PrafranceObjects.txt).length;
        for (int j = 0; j < itemCount; j++) {
            AddTodoListCons addTodoListCons = new AddTodoListCons(
                    notesDataHelper.getNotes(sharedPreferences, todoTitle+PrafranceObjects.txt)[j],
                    notesDataHelper.getNotes(sharedPreferences, todoTitle+PrafranceObjects.backcr)[j],
                    notesDataHelper.getNotes(sharedPreferences, todoTitle+PrafranceObjects.txtClr)[j],
                    notesDataHelper.getNotes(sharedPreferences, todoTitle+PrafranceObjects.font)[j],
                    notesDataHelper.getNotes(sharedPreferences, todoTitle+PrafranceObjects.isDonr)[j]);
            ob.add(addTodoListCons);
        }
        ViewTodoListAdapter adapter = new ViewTodoListAdapter(ob,this);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared again in onPause and onDestroy, so true means the activity is in the foreground.
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
    }
}
