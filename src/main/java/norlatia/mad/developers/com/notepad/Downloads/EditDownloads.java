/*
 * Loads the text of the file picked in DownloadFragment into an editable field, reusing the diary
 * entry layout, with the file name as the title. The done item writes the field back under the
 * current category and the same name, reads the folder's list again into the shared filesData,
 * notifies the shared adapter and closes. It needs DownloadFragment.filesData, pos and adapter,
 * and MainActivity's category name, to be set before it starts.
 */
package norlatia.mad.developers.com.notepad.Downloads;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.DownloadFile;
import norlatia.mad.developers.com.notepad.other.MainActivity;

/**
 * Edits the text of the saved file at DownloadFragment.pos and writes it back over that file.
 */
public class EditDownloads extends AppCompatActivity {
    EditText editText;
    /**
     * Taken once in onCreate. The save uses its name, so it targets the opened file even after the
     * list is refilled.
     */
    DownloadCons downloadCons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_diary);
        editText = (EditText) findViewById(R.id.note);
        // pos must be a valid index into filesData when this activity is created, or get throws
        // IndexOutOfBoundsException.
        downloadCons = DownloadFragment.filesData.get(DownloadFragment.pos);
        getSupportActionBar().setTitle(downloadCons.getName());
        DownloadFile downloadFile = new DownloadFile();
        // The file is read from its full stored path, not rebuilt from category and name.
        editText.setText(downloadFile.donwloadedFileText(this, downloadCons.getFilePath()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_notes_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            // Same category and name, so the file is overwritten. The list is read again so the
            // new size shows.
            DownloadFile downloadFile = new DownloadFile();
            downloadFile.download(this, MainActivity.whichCatagriDownloadedFileOpen, downloadCons.getName(), editText.getText().toString());
            downloadFile.downloadedFilesData(DownloadFragment.filesData, MainActivity.whichCatagriDownloadedFileOpen);
            DownloadFragment.adapter.notifyDataSetChanged();
            finish();
        }
        // Other items, such as the home arrow, go to the default handling. Done also returns
        // through here after finish.
        return super.onOptionsItemSelected(item);
    }
}
