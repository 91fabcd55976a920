/*
 * Binds a list of saved files to rows of R.layout.download_items, showing each file's name and
 * size text. The adapter keeps the caller's list by reference, so whoever refills that list must
 * call notifyDataSetChanged for the rows to follow.
 */
package norlatia.mad.developers.com.notepad.Downloads;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import norlatia.mad.developers.com.notepad.R;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadHolder> {
    /**
     * The list object the caller passed, not a copy, so the item count and bindings track its
     * current contents.
     */
    ArrayList<DownloadCons> filesData;

    public DownloadAdapter(ArrayList<DownloadCons> filesData) {
        this.filesData = filesData;
    }

    @Override
    public DownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_items, parent, false);
        DownloadHolder downloadHolder = new DownloadHolder(view);
        return downloadHolder;
    }

    @Override
    public void onBindViewHolder(DownloadHolder holder, int position) {
        DownloadCons downloadCons = filesData.get(position);
        holder.fileName.setText(downloadCons.getName());
        // The size is already text such as "2kb", so this is the CharSequence overload, not the
        // resource-id one.
        holder.fileSize.setText(downloadCons.getSize());
    }

    @Override
    public int getItemCount() {
        return filesData.size();
    }
}
