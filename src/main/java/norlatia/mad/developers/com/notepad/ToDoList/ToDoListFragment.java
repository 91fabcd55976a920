package norlatia.mad.developers.com.notepad.ToDoList;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.PinHead.PinToDoService;
import norlatia.mad.developers.com.notepad.PinHead.Utils;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.ToDoList.AddTodoList.Add_Todo_List;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class ToDoListFragment extends Fragment implements View.OnClickListener{
    FloatingActionButton fab;
    /**
     * Static so holders can set a new adapter after a delete; it points at the view from the
     * latest onCreateView.
     */
    public static RecyclerView recyclerView;
    TextView showToAdd;
    public static int position;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public static List<ToDoListCons> obb= new ArrayList<>();
    /**
     * Holds layourClick or edlitClick, marking whether Add_Todo_List was opened from the plus
     * button or from a row's edit icon.
     */
    public static String getEvet ;
    public static String layourClick ="layourClick" ;
    public static String edlitClick ="edlitClick";
    /**
     * These request codes tell the two overlay permission results apart in onActivityResult.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD = 1234;
    public static int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD_MSG = 5678;
    public ToDoListFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.notes_fragment, container, false);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        recyclerView=(RecyclerView)view.findViewById(R.id.list);
        showToAdd=(TextView)view.findViewById(R.id.showToAdd);
        // The hint starts visible and is only hidden below, once obb has entries.
        showToAdd.setText("                No Items to show\n Press the 'Plus' sign to add items");

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);


        sharedPreferences=getActivity().getSharedPreferences(PrafranceObjects.myPrafrance,Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();

        addDataToList();

        fab.setOnClickListener(this);

        if(obb.size()>0){
            showToAdd.setVisibility(View.INVISIBLE);
        }
        // checkActive is written true on create, resume and pause, and is only cleared in
        // onDestroy.
        editor.putBoolean(PrafranceObjects.checkActive,true);
        editor.commit();
        return view;
    }
    void addDataToList(){
        // Clearing first stops a re-created view from appending a second copy of the stored lists
        // to the static list.
        obb.clear();

        NotesDataHelper notesDataHelper= new NotesDataHelper();


        // The title array decides the item count. If it is null, no adapter is set and the list
        // stays empty.
        if(notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTitle)!=null){
            for(int a=0;a<notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTitle).length;a++){

                // Item a takes index a from each of the five arrays, so every array must hold at
                // least as many entries as the title array or this throws. getNotes is called
                // again for every field of every item.
                ToDoListCons toDoListCons=new ToDoListCons(notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTitle)[a],
                        notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListDoneTask)[a],
                        notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListToBDoneTask)[a],
                        notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListDate)[a],
                        notesDataHelper.getNotes(sharedPreferences,PrafranceObjects.todoListTime)[a]);

                obb.add(toDoListCons);

            }
            ToDoListAdapter adapter= new ToDoListAdapter(obb);
            recyclerView.setAdapter(adapter);
        }



    }
    @Override
    public void onClick(View v) {
        if(v==fab){
            getEvet = layourClick;
            getActivity().startActivity(new Intent(getActivity(), Add_Todo_List.class));
        }

    }
    /**
     * Asks the user to grant overlay permission. OK reopens the settings screen with the same
     * request code, so the check in onActivityResult repeats until permission is granted or the
     * user cancels. Cancel just closes the dialog.
     */
    private void needPermissionDialog(final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("You need to allow permission");
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermission(requestCode);
                    }
                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.setCancelable(false);
        builder.show();
    }
    private void startPinHead() {
        getActivity().startService(new Intent(getActivity(), PinToDoService.class));

    }
    private void requestPermission(int requestCode) {
        // Opens the system overlay permission screen for this app's package; the result comes back
        // to this fragment's onActivityResult.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, requestCode);
    }
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // For the CHATHEAD code, the pin service starts once permission is present. For the MSG
        // code, only the permission is checked and nothing starts.
        if(requestCode == OVERLAY_PERMISSION_REQ_CODE_CHATHEAD) {

            if (!Utils.canDrawOverlays(getActivity())) {
                needPermissionDialog(requestCode);
            } else {
                startPinHead();

            }
        }else if (requestCode == OVERLAY_PERMISSION_REQ_CODE_CHATHEAD_MSG){
            if (!Utils.canDrawOverlays(getActivity())) {
                needPermissionDialog(requestCode);
            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        editor.putBoolean(PrafranceObjects.checkActive,true);
        editor.commit();


        // Resuming can only hide the empty hint; the list itself is not reloaded here.
        if(obb.size()>0){
            showToAdd.setVisibility(View.INVISIBLE);
        }

    }
    @Override
    public void onPause() {
        super.onPause();


        editor.putBoolean(PrafranceObjects.checkActive,true);
        editor.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        editor.putBoolean(PrafranceObjects.checkActive,false);
        editor.commit();
    }
}
