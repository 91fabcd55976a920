/*
 * Turns the shared entry list Add_Todo_List.ob into parallel string lists, one per field, and
 * writes a string list to SharedPreferences as Gson JSON under a given key. Each getter walks the
 * list in order, so index i in every returned list belongs to the same entry. An empty list gives
 * empty results.
 */
package norlatia.mad.developers.com.notepad.ToDoList.AddTodoList;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddTodoListDatahelper {
    public void saveData(SharedPreferences.Editor editor, String point, List<String> ob){

        Gson gson=new Gson();

        // Serialize the object to JSON
        String json = gson.toJson(ob);
        editor.putString(point,json);
        // commit writes synchronously before returning, unlike apply.
        editor.commit();


    }

    public void delData(SharedPreferences.Editor editor, String point, List<String> ob) {
        // This clears the caller's list itself, so the list passed in is empty afterwards. The
        // stored value becomes the JSON of an empty list, "[]".
        ob.clear();
        Gson gson=new Gson();

        // Serialize the object to JSON
        String json = gson.toJson(ob);
        editor.putString(point,json);
        editor.commit();


    }

    public List<String> gettxt(){
        List<String> value=new ArrayList<>();

        for(int i = 0; i< Add_Todo_List.ob.size(); i++){
            AddTodoListCons addTodoListCons =Add_Todo_List.ob.get(i);
            value.add(addTodoListCons.getText());

        }
        return value;
    }
    /**
     * The done flag is copied as stored, a String, not a boolean.
     */
    public List<String> getIsDone(){
        List<String> value=new ArrayList<>();

        for(int i = 0; i< Add_Todo_List.ob.size(); i++){
            AddTodoListCons addTodoListCons =Add_Todo_List.ob.get(i);
            value.add(addTodoListCons.isDone());

        }
        return value;
    }

    public List<String> getFont(){
        List<String> value=new ArrayList<>();

        for(int i = 0; i< Add_Todo_List.ob.size(); i++){
            AddTodoListCons addTodoListCons =Add_Todo_List.ob.get(i);
            value.add(addTodoListCons.getFont());

        }
        return value;
    }

    public List<String> getttxtClr(){
        List<String> value=new ArrayList<>();

        for(int i = 0; i< Add_Todo_List.ob.size(); i++){
            AddTodoListCons addTodoListCons =Add_Todo_List.ob.get(i);
            value.add(addTodoListCons.getTextClr());

        }
        return value;
    }

    public List<String> getBackClr(){
        List<String> value=new ArrayList<>();

        for(int i = 0; i< Add_Todo_List.ob.size(); i++){
            AddTodoListCons addTodoListCons =Add_Todo_List.ob.get(i);
            value.add(addTodoListCons.getBackClr());

        }
        return value;
    }
}
