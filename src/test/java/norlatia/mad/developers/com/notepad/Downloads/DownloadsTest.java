/*
 * Robolectric tests that write text files with DownloadFile into the three saved-file folders,
 * open MainActivity on one of the drawer's saved-file items, and check listing, viewing, editing,
 * save-back, delete and share. Each test seeds files with saveFile and reaches a list with mainAt
 * or drawer. It finds rows through list, row and files, then follows each started intent into
 * ViewDownloads or EditDownloads with next. Storage permission has to be granted before the drawer
 * action, or the downloaded list does not open.
 */
package norlatia.mad.developers.com.notepad.Downloads;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lilei.springactionmenu.ActionMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import norlatia.mad.developers.com.notepad.Diary.DiaryFragment;
import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.Notes.NotesFragment;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.DownloadFile;
import norlatia.mad.developers.com.notepad.other.MainActivity;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Saved files, driven from the drawer's three saved-file items. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Folder names the app itself uses; file() places each one under NotePad/ on external storage,
     * so a test can check the same paths the app writes.
     */
    private static final String NOTES = PrafranceObjects.notesDownloadPath;
    private static final String TODO = PrafranceObjects.toDoListDownloadPath;
    private static final String DIARY = PrafranceObjects.diarydownloadPath;

    @Before
    public void reset() {
        // These are static fields, so they are cleared here rather than left to a fresh activity.
        DownloadFragment.filesData.clear();
        DownloadFragment.pos = 0;
        MainActivity.whichCatagriDownloadedFileOpen = null;
        NotesFragment.ob.clear();
        DiaryFragment.list.clear();
    }

    // Each saved-file item lists its own folder with name and size; without read permission nothing opens.
    @Test
    public void drawerListsEachFolder_nameAndSize() {
        saveFile(NOTES, "alpha", "hello");
        // Builds a string of 3000 'x' characters (3000 bytes). It is listed as "2kb": 3000 / 1024
        // is about 2.9, so the label keeps whole kilobytes only.
        saveFile(NOTES, "beta", new String(new char[3000]).replace('\0', 'x'));
        saveFile(TODO, "shop", "milk");
        saveFile(DIARY, "1-2-2024", "dear diary");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // No permission has been granted yet, so the item leaves the title at "Notes" instead of
        // opening the downloaded list.
        drawer(main, R.id.dNotes);
        assertEquals("Notes", main.getSupportActionBar().getTitle());

        grant();
        drawer(main, R.id.dNotes);
        assertEquals("Downloaded Notes", main.getSupportActionBar().getTitle());
        // "hello" is 5 bytes, hence "5b"; files() sorts the rows, so the order here is
        // alphabetical and not folder order.
        assertEquals(Arrays.asList("alpha 5b", "beta 2kb"), files(main));
        drawer(main, R.id.dTodoList);
        assertEquals("Downloaded ToDo List", main.getSupportActionBar().getTitle());
        assertEquals(Collections.singletonList("shop 4b"), files(main));
        drawer(main, R.id.dDiary);
        assertEquals("Downloaded Diary", main.getSupportActionBar().getTitle());
        // "dear diary" is 10 bytes, shown as "10b".
        assertEquals(Collections.singletonList("1-2-2024 10b"), files(main));
    }

    // Tapping a file name shows its text; copy, share and speak use it.
    @Test
    public void view_copyShareSpeak() {
        saveFile(NOTES, "alpha", "hello\nworld");
        saveFile(NOTES, "beta", "other");
        ViewDownloads view = openFile(mainAt(R.id.dNotes), "alpha");
        // The viewer shows the file with a trailing newline it did not have, so copy, share and
        // speak are all checked against that displayed form.
        String text = "hello\nworld\n";
        assertEquals("alpha", view.getSupportActionBar().getTitle());
        assertEquals(text, ((TextView) view.findViewById(R.id.textView)).getText().toString());

        // Bottom menu items 1 to 3 are copy, share and speak; share sends a chooser whose
        // EXTRA_INTENT carries the text.
        menu(view, 1);
        ClipboardManager cm = (ClipboardManager) view.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, cm.getPrimaryClip().getItemAt(0).getText().toString());
        menu(view, 2);
        Intent send = shadowOf(view).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        menu(view, 3);
        assertEquals(text, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    // Edit writes the new text into the same file and the list shows the new size.
    @Test
    public void edit_savesIntoFile() throws Exception {
        saveFile(NOTES, "alpha", "hello");
        MainActivity main = mainAt(R.id.dNotes);
        ViewDownloads view = openFile(main, "alpha");
        // Item 4 is edit: the viewer finishes itself and starts EditDownloads, which next() builds
        // from that intent.
        menu(view, 4);
        assertTrue(view.isFinishing());
        EditDownloads edit = next(view, EditDownloads.class);
        EditText field = edit.findViewById(R.id.note);
        assertEquals("hello\n", field.getText().toString());

        // 2000 bytes, shown as "1kb" (2000 / 1024 is about 1.95).
        String longer = new String(new char[2000]).replace('\0', 'y');
        field.setText(longer);
        // The done item is passed straight to onOptionsItemSelected, with no real menu.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.done));
        assertTrue(edit.isFinishing());
        // The file holds exactly the typed text, with no trailing newline, so the edit replaced
        // the contents instead of appending.
        assertEquals(longer, read(NOTES, "alpha"));
        // The same MainActivity re-lists the folder and shows the new size.
        assertEquals(Collections.singletonList("alpha 1kb"), files(main));
    }

    // A saved note comes back into the notes list once; a second time is refused; to-do files offer no save-back.
    @Test
    public void noteSavedBack_duplicateRefused_todoRefused() {
        saveFile(NOTES, "alpha", "hello");
        saveFile(TODO, "shop", "milk");
        MainActivity main = mainAt(R.id.dNotes);
        ViewDownloads view = openFile(main, "alpha");
        // Item 5 saves the file back into the app's notes.
        menu(view, 5);
        assertEquals("saved to App", ShadowToast.getTextOfLatestToast());
        assertTrue(view.isFinishing());

        drawer(main, R.id.notes);
        assertEquals(Collections.singletonList("alpha"), texts(main, R.id.title));
        // The stored note keeps the viewer's trailing newline.
        assertEquals("hello\n", NotesFragment.ob.get(0).getNote());

        drawer(main, R.id.dNotes);
        menu(openFile(main, "alpha"), 5);
        assertEquals("this note already exist", ShadowToast.getTextOfLatestToast());
        // The refused second save leaves exactly one stored note title.
        assertEquals(1, stored(PrafranceObjects.noteTitle).length);

        drawer(main, R.id.dTodoList);
        ActionMenu todoMenu = openFile(main, "shop").findViewById(R.id.actionMenuBottom);
        // To-do files get only three menu items (copy, share, speak), so there is no edit or
        // save-back.
        assertEquals(3, todoMenu.getChildCount());
    }

    // A diary file goes back into the diary list under its date; a second time is refused.
    @Test
    public void diarySavedBack_underItsDate_duplicateRefused() {
        saveFile(DIARY, "1-2-2024", "dear diary");
        MainActivity main = mainAt(R.id.dDiary);
        menu(openFile(main, "1-2-2024"), 5);
        // The first save succeeds and the second, on the same date, is refused; only the last
        // toast is checked.
        menu(openFile(main, "1-2-2024"), 5);
        assertEquals("this diary already exist", ShadowToast.getTextOfLatestToast());

        drawer(main, R.id.dairy);
        assertEquals(Collections.singletonList("1-2-2024"), texts(main, R.id.date));
        assertEquals(Collections.singletonList("dear diary\n"), texts(main, R.id.text));
        // Saving a diary file writes nothing under the notes title key, so stored() finds no
        // array.
        assertNull(stored(PrafranceObjects.noteTitle));
    }

    // Delete asks first; "no" keeps the file, "yes" removes the file and its row.
    @Test
    public void delete_removesFileAndRow() {
        saveFile(NOTES, "alpha", "hello");
        saveFile(NOTES, "beta", "other");
        MainActivity main = mainAt(R.id.dNotes);
        File alpha = file(NOTES, "alpha");

        row(main, "alpha").findViewById(R.id.del).performClick();
        // Each del tap opens a confirm dialog; "no" closes it and the file and both rows stay.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(alpha.exists());
        assertEquals(2, files(main).size());

        row(main, "alpha").findViewById(R.id.del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(alpha.exists());
        assertTrue(file(NOTES, "beta").exists());
        // "other" is 5 bytes.
        assertEquals(Collections.singletonList("beta 5b"), files(main));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    // Share sends the tapped row's file, which the receiving app can read.
    @Test
    public void share_sendsTheFile() {
        saveFile(NOTES, "alpha", "hello");
        saveFile(NOTES, "beta", "other");
        MainActivity main = mainAt(R.id.dNotes);
        row(main, "beta").findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("beta", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("beta.txt", stream.getLastPathSegment());
        // The send type has to match what the content resolver reports for the shared URI.
        assertEquals(main.getContentResolver().getType(stream), send.getType()); // text/plain for .txt
        // Without this flag the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // A query through the resolver proves the URI resolves to a real file: name "beta.txt" and
        // size 5, the length of "other".
        try (Cursor c = main.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(c.moveToFirst()); // the app's FileProvider serves the file
            assertEquals("beta.txt", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(5, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    // ---- helpers ----

    private static void grant() {
        // Grants both storage permissions on the application, so every later activity is allowed
        // to read and write the folders.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void saveFile(String folder, String name, String text) {
        // Uses the app's own writer, so files land exactly where the download screens look for
        // them.
        new DownloadFile().download(RuntimeEnvironment.getApplication(), folder, name, text);
    }

    private static File file(String folder, String name) {
        return new File(Environment.getExternalStorageDirectory(), "NotePad/" + folder + "/" + name + ".txt");
    }

    private static String read(String folder, String name) throws Exception {
        // Decodes the whole file as UTF-8.
        return new String(Files.readAllBytes(file(folder, name).toPath()), "UTF-8");
    }

    private static MainActivity mainAt(int drawerId) {
        // Permission comes before the drawer action, so the saved-file item opens its list instead
        // of being refused.
        grant();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer(main, drawerId);
        return main;
    }

    /**
     * Fires the drawer item as a tap would. Pending fragment transactions are then committed, and
     * the main looper is drained so the new list is bound.
     */
    private static void drawer(MainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        main.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(MainActivity main) {
        // The RecyclerView binds holders only after measure and layout. Without them,
        // findViewHolderForAdapterPosition returns null.
        RecyclerView rv = main.findViewById(R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        // A 1080x1920 box fits every row the tests create. A row outside it would have no holder,
        // and texts() or row() would fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Reads one TextView per row, in adapter order.
     */
    private static List<String> texts(MainActivity main, int id) {
        RecyclerView rv = list(main);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** "name size" of each row, sorted (the folder listing has no fixed order). */
    private static List<String> files(MainActivity main) {
        // Names and sizes are paired by adapter index before sorting, so each size stays with its
        // own name.
        List<String> names = texts(main, R.id.fileName), sizes = texts(main, R.id.fileSize), out = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) out.add(names.get(i) + " " + sizes.get(i));
        Collections.sort(out);
        return out;
    }

    /**
     * Linear search by file name; a missing name fails the test with the row it wanted.
     */
    private static View row(MainActivity main, String name) {
        RecyclerView rv = list(main);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) v.findViewById(R.id.fileName)).getText().toString())) return v;
        }
        throw new AssertionError("no row " + name);
    }

    private static ViewDownloads openFile(MainActivity main, String name) {
        // A tap on the name starts ViewDownloads, which next() then builds from the started
        // intent.
        row(main, name).findViewById(R.id.fileName).performClick();
        return next(main, ViewDownloads.class);
    }

    /**
     * Robolectric only records a started activity, so this pops the intent, checks its target
     * class and builds that activity with the same intent and extras.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * ActionMenu children are 1-based here: n = 1 is the first child.
     */
    private static void menu(Activity a, int n) {
        ((ActionMenu) a.findViewById(R.id.actionMenuBottom)).getChildAt(n - 1).performClick();
    }

    /**
     * Reads one key's array from the same preferences file the app uses. It gives null when
     * nothing was stored under the key.
     */
    private static String[] stored(String key) {
        return new NotesDataHelper().getNotes(RuntimeEnvironment.getApplication()
                .getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE), key);
    }
}
