/*
 * Shows pending reminders in a list and opens AddRemainder from the floating button. The list,
 * recycler view, preferences, adapter and the positions listPos and realPos are static. This lets
 * AddRemainder read the reminder being edited and refresh this list after saving.
 * RemainderListData fills the static list from preferences when the view is created, and again on
 * every clock tick while the view exists.
 */
package norlatia.mad.developers.com.notepad.Remainder;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class PandingRemainderFragment extends Fragment implements View.OnClickListener {
    public static RecyclerView recyclerView;
    /**
     * Shared with AddRemainder and the adapter; RemainderListData refills this same instance, so
     * the adapter never needs a new list.
     */
    public static ArrayList<RemainderCons> list = new ArrayList<>();
    TextView showToAdd;
    public static SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Positions of the reminder that AddRemainder edits: listPos indexes list, and realPos indexes
     * the stored arrays.
     */
    public static int listPos, realPos;
    public static PandingRemainderAdapter adapter;
    FloatingActionButton floatingActionButton;
    BroadcastReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.notes_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        showToAdd = (TextView) view.findViewById(R.id.showToAdd);
        // Hint for an empty list; it is hidden once the list has entries.
        showToAdd.setText("                No Items to show\n Press the 'Plus' sign to add items");
    sharedPreferences = getActivity().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        final RemainderListData remainderListData=new RemainderListData(getActivity(),recyclerView,sharedPreferences,editor,
                PandingRemainderFragment.list,PrafranceObjects.pandingRemainderOpen);
         // The list is filled before the adapter is attached, so the first layout already shows
         // the stored reminders.
         remainderListData.getData();
        adapter = new PandingRemainderAdapter(list, view.getContext());
        recyclerView.setAdapter(adapter);
        if (list.size() > 0) {
            showToAdd.setVisibility(View.INVISIBLE);
        }
        floatingActionButton = (FloatingActionButton) view.findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(this);
        // refresh the remaining times every minute
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_TIME_TICK arrives once a minute and can only be received through a
                // receiver registered in code, as here.
                if (intent.getAction().matches(Intent.ACTION_TIME_TICK)) {
                    remainderListData.getData();
                    adapter.notifyDataSetChanged();
                }
            }
        };
        view.getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
      return  view;
    }

    @Override
    public void onClick(View v) {
        if (v == floatingActionButton) {
            getActivity().startActivity(new Intent(getActivity(), AddRemainder.class));
            // The new activity's onCreate runs later on the main thread, so setting add mode after
            // startActivity still takes effect before that activity reads the mode.
            PrafranceObjects.remainderInPutMode = PrafranceObjects.add;

        }
    }

    @Override
    public void onDestroyView() {
        // Registered with each new view in onCreateView, so it goes with the view.
        getView().getContext().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches a list that was filled while this fragment was away, for example after
        // AddRemainder saves the first reminder.
        if (list.size() > 0) {
            showToAdd.setVisibility(View.INVISIBLE);
        }
    }
}
