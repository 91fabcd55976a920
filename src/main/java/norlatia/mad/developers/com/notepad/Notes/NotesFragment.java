/*
 * Shows the notes list. When the view is created, it binds the static RecyclerView, opens the
 * app's preference file and has NotesDataHelper fill ob and the list from it, then hides the empty
 * hint if ob has items. The fab starts AddNotes. Because listView, ob and position are static,
 * they outlive this fragment and point at the most recently created view, which is how other
 * screens reach the current list. onResume checks ob again so that a note added meanwhile hides
 * the hint.
 */
package norlatia.mad.developers.com.notepad.Notes;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

/**
 * Lists all saved notes. ob, listView and position are static so that the holders and the
 * add/view/edit screens can reach them; NotesDataHelper.addToList refills both.
 */
public class NotesFragment extends Fragment implements View.OnClickListener{
    FloatingActionButton fab;
    TextView showToAdd;
    /**
     * Reassigned on every onCreateView, so it always refers to the newest fragment's list.
     */
    public static RecyclerView listView;
    public static int position;
    /**
     * Shared with other classes and never cleared here, so its contents persist across fragment
     * instances.
     */
    public static List<NotesCons> ob = new ArrayList<>();
    public static int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD = 1234;
    SharedPreferences sharedPreferences;

    public NotesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.notes_fragment, container, false);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        listView=(RecyclerView)view.findViewById(R.id.list);
        showToAdd=(TextView)view.findViewById(R.id.showToAdd);
        // The leading spaces push the first line right so that it sits roughly centred over the
        // second.
        showToAdd.setText("                No Items to show\n Press the 'Plus' sign to add items");

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        listView.setLayoutManager(linearLayoutManager);

        // The same preference file the diary and the rest of the app use, named by
        // PrafranceObjects.myPrafrance.
        sharedPreferences=getActivity().getSharedPreferences(PrafranceObjects.myPrafrance,Context.MODE_PRIVATE);

        NotesDataHelper notesDataHelper= new NotesDataHelper();
        // Runs before the size check below, so ob already holds the stored notes when it is
        // tested.
        notesDataHelper.addToList(getActivity(),sharedPreferences);

        fab.setOnClickListener(this);

        // The hint is only ever hidden in this class, never shown again. INVISIBLE keeps the space
        // it takes in the layout.
        if(ob.size()>0){
            showToAdd.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if(v==fab){
            getActivity().startActivity(new Intent(getActivity(), AddNotes.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // AddNotes refills ob before it finishes, so the hint hides on return after the first note.
        if(ob.size()>0){
            showToAdd.setVisibility(View.INVISIBLE);
        }
    }
}
