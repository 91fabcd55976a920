package norlatia.mad.developers.com.notepad.Downloads;

import android.app.Fragment;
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
import norlatia.mad.developers.com.notepad.other.DownloadFile;
import norlatia.mad.developers.com.notepad.other.MainActivity;

/**
 * Lists the files saved under the category MainActivity picked. The static fields are shared with
 * the holder, ViewDownloads and EditDownloads.
 */
public class DownloadFragment extends Fragment {
    RecyclerView recyclerView;
    TextView showToAdd;
    FloatingActionButton fab;
    public static ArrayList<DownloadCons> filesData = new ArrayList<>();
    public static int pos;
    public static DownloadAdapter adapter;

    public DownloadFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notes_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        showToAdd = (TextView) view.findViewById(R.id.showToAdd);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        // Files are only made by the save actions elsewhere, so there is nothing to add here.
        fab.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // MainActivity sets the directory name before the fragment is created.
        new DownloadFile().downloadedFilesData(filesData, MainActivity.whichCatagriDownloadedFileOpen);
        adapter = new DownloadAdapter(filesData);
        recyclerView.setAdapter(adapter);

        if (filesData.size() > 0) {
            showToAdd.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
