/*
 * Binds one row of the downloads list and handles its three click targets: tapping the name opens
 * the entry in ViewDownloads, the delete icon asks for confirmation before removing the file, and
 * the share icon hands the file to other apps. Each action finds its entry by the holder's current
 * adapter position in the static DownloadFragment.filesData list, so that list and
 * DownloadFragment.adapter must be the ones backing this RecyclerView. Opening passes the chosen
 * index through the static DownloadFragment.pos, not through the Intent.
 */
package norlatia.mad.developers.com.notepad.Downloads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.io.File;

import norlatia.mad.developers.com.notepad.R;

public class DownloadHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    TextView fileName,fileSize;
    ImageView del,share;
    public DownloadHolder(View itemView) {
        super(itemView);
        fileName=(TextView)itemView.findViewById(R.id.fileName);
        fileSize=(TextView)itemView.findViewById(R.id.fileSize);
        del=(ImageView)itemView.findViewById(R.id.del);
        share=(ImageView)itemView.findViewById(R.id.share);

        // Only the name, delete and share views listen; taps elsewhere on the row do nothing, and
        // onClick tells the three apart by comparing view identity.
        fileName.setOnClickListener(this);
        del.setOnClickListener(this);
        share.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        if (view==fileName){
            // ViewDownloads reads this static index in onCreate to pick its entry, so it has to be
            // set before the activity is started.
            DownloadFragment.pos = getAdapterPosition();
            Intent intent = new Intent(view.getContext(), ViewDownloads.class);
            view.getContext().startActivity(intent);
        }

        if (view==del){
          delDialog(view.getContext());
        }
        if (view==share){
            // The subject is the entry's name, and the stream is the entry's file as a content Uri
            // of the manifest's FileProvider, which the receiving app may read.
            DownloadCons downloadCons = DownloadFragment.filesData.get(getAdapterPosition());
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            Uri fileUri = FileProvider.getUriForFile(view.getContext(),
                    view.getContext().getPackageName() + ".fileprovider", new File(downloadCons.getFilePath()));
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, downloadCons.getName());
            sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            view.getContext().startActivity(Intent.createChooser(sharingIntent, "Share file"));



        }
    }

    private void delDialog(final Context context) {
        // The yes and no views come from the del_dialog layout set below, so setCustomView must
        // run before the two findViewById calls or they find nothing to wire.
        final NiftyDialogBuilder dialog=NiftyDialogBuilder.getInstance(context);
        dialog.withTitle("Alert");
        dialog.withMessage("Sure to delete?");
        dialog.withEffect(Effectstype.Slidetop);
        dialog.withDuration(700);
        dialog.withDialogColor(Color.parseColor("#f2ba7e"));
        dialog.setCustomView(R.layout.del_dialog,context);
        TextView yes= (TextView) dialog.findViewById(R.id.yes);
        TextView no= (TextView) dialog.findViewById(R.id.no);




        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read before it is removed, because removal shifts later entries
                // down and the same position would then name the next file.
                DownloadCons downloadCons = DownloadFragment.filesData.get(getAdapterPosition());
                File file = new File(downloadCons.getFilePath());
                file.delete();
                DownloadFragment.filesData.remove(getAdapterPosition());
                // notifyDataSetChanged redraws the whole list, so every visible holder rebinds
                // against the shortened filesData and positions line up again.
                DownloadFragment.adapter.notifyDataSetChanged();
                Toast.makeText(view.getContext(),"Deleted",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();



    }
}
