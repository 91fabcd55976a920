package norlatia.mad.developers.com.notepad.Diary;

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

import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

/**
 * Lists the diary entries. The static fields are shared with AddDiary, ViewDiary and the holder:
 * the list and adapter they refresh, the clicked position, and whether AddDiary edits.
 */
public class DiaryFragment extends Fragment implements View.OnClickListener {
    FloatingActionButton fab;
    RecyclerView recyclerView;
    TextView showToAdd;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public static ArrayList<DairyCons> list = new ArrayList<>();
    public static DairyAdapter adapter;
    public static int pos;
    public static boolean editAble;

    public DiaryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notes_fragment, container, false);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        showToAdd = (TextView) view.findViewById(R.id.showToAdd);
        showToAdd.setText("                No Items to show\n Press the 'Plus' sign to add items");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        sharedPreferences = getActivity().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        adapter = new DairyAdapter(list, view.getContext());
        recyclerView.setAdapter(adapter);
        // Refills the shared list from the preferences and notifies the adapter.
        new DiaryHelper(adapter, list, sharedPreferences, editor).getList();

        if (list.size() > 0) {
            showToAdd.setVisibility(View.INVISIBLE);
        }
        fab.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == fab) {
            // ViewDiary sets editAble to true for an edit, so a new entry must reset it.
            editAble = false;
            getActivity().startActivity(new Intent(getActivity(), AddDiary.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the empty label after returning from AddDiary with a new entry.
        if (list.size() > 0) {
            showToAdd.setVisibility(View.INVISIBLE);
        }
    }
}
