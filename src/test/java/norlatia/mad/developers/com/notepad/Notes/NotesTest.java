/*
 * Robolectric tests of the notes screens: adding through the fab into AddNotes, viewing in
 * ViewNotes, editing in UpdateNotes, deleting and pinning from NotesFragment rows, saving a note
 * to external storage, and the PinNoteService head that opens PinNotes. Each result is checked two
 * ways. One is the parallel arrays NotesDataHelper reads from the shared preferences under each
 * PrafranceObjects key. The other is the rows of the static NotesFragment.listView. AddNotes and
 * UpdateNotes expose their title and note fields as statics, so tests type into them right after
 * start() builds the activity. setUp resets that static state and builds a fresh MainActivity for
 * every test.
 */
package norlatia.mad.developers.com.notepad.Notes;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import norlatia.mad.developers.com.notepad.PinHead.PinNoteService;
import norlatia.mad.developers.com.notepad.PinHead.PinNotes;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.MainActivity;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Notes, driven from the Notes list in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * main is rebuilt in setUp; prefs is the app's notes preference file; store reads the arrays
     * back out of it.
     */
    private Application app;
    private MainActivity main;
    private SharedPreferences prefs;
    private final NotesDataHelper store = new NotesDataHelper();

    @Before
    public void setUp() {
        // Static fields that would otherwise keep an earlier test's list, position, font or pin
        // state.
        NotesFragment.position = 0;
        NotesFragment.ob.clear();
        // f3.ttf is the default font a note gets when none is picked; the stored font arrays below
        // expect it for such notes.
        AddNotes.selctFont = "f3.ttf";
        PinNotes.active = false;
        app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        prefs = app.getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        // Clears recorded service starts, so the pin test's getNextStartedService sees only starts
        // that test caused.
        shadowOf(app).clearStartedServices();
    }

    // Two notes saved through the fab, newest first; empty title and duplicate title refused.
    @Test
    public void addTwoNotesNewestFirst_refusesEmptyAndDuplicateTitle() {
        // A finishing AddNotes means the save was accepted.
        assertTrue(add("Shop", "milk", null).isFinishing());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.fab).performClick();
        AddNotes work = start(main, AddNotes.class);
        AddNotes.title.setText("Work");
        AddNotes.note.setText("call Ann");
        menu(work, 1);                                     // font dialog: pick the 5th font, f5.ttf
        RecyclerView fonts = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recylerView);
        // The dialog's font list has to be laid out before findViewByPosition can return a row;
        // position 4 is zero-based.
        View font = layout(fonts).getLayoutManager().findViewByPosition(4);
        font.findViewById(R.id.cardView).performClick();
        pickColour(work, 2, "FFF44336");                   // text colour
        pickColour(work, 3, "FF2196F3");                   // background colour
        done(work);
        assertTrue(work.isFinishing());

        AddNotes empty = add("", "text", null);
        // An empty title keeps AddNotes open with an error on the title field.
        assertFalse(empty.isFinishing());
        assertNotNull(AddNotes.title.getError());
        AddNotes dup = add("Shop", "eggs", null);
        assertFalse(dup.isFinishing());
        assertEquals("Title already exist\n please change Title", AddNotes.title.getError().toString());

        // Newest first: Work was added after Shop, so it sits at index 0 of every parallel array.
        assertArrayEquals(new String[]{"Work", "Shop"}, get(PrafranceObjects.noteTitle));
        assertArrayEquals(new String[]{"call Ann", "milk"}, get(PrafranceObjects.note));
        assertArrayEquals(new String[]{"f5.ttf", "f3.ttf"}, get(PrafranceObjects.noteFont));
        // Picked colours are stored as lowercase #aarrggbb. Shop picked none and keeps the
        // defaults #000000 text and #ffffff background.
        assertArrayEquals(new String[]{"#fff44336", "#000000"}, get(PrafranceObjects.noteClr));
        assertArrayEquals(new String[]{"#ff2196f3", "#ffffff"}, get(PrafranceObjects.noteBackClr));

        assertEquals(2, NotesFragment.listView.getAdapter().getItemCount());
        assertEquals("Work", text(row(0), R.id.title));
        assertEquals("Shop", text(row(1), R.id.title));
        // Row 0 is Work, drawn with its picked text and background colours.
        TextView first = row(0).findViewById(R.id.note);
        assertEquals(0xFFF44336, first.getCurrentTextColor());
        assertEquals(0xFF2196F3, ((ColorDrawable) first.getBackground()).getColor());
    }

    // Tapping a note opens it; copy, share and speak act on that note's text.
    @Test
    public void viewNoteCopiesSharesAndSpeaks() {
        add("Shop", "milk", null);
        add("Work", "call Ann", null);
        // Row 1 is the older note, Shop.
        row(1).findViewById(R.id.note).performClick();
        ViewNotes view = start(main, ViewNotes.class);
        assertEquals("milk", text(view.getWindow().getDecorView(), R.id.textView));

        // Items 3, 4 and 5 are copy, share and speak; item 2 is the file save tested below.
        menu(view, 3);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("milk", clip.getPrimaryClip().getItemAt(0).getText().toString());

        menu(view, 4);
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("milk", send.getStringExtra(Intent.EXTRA_TEXT));

        menu(view, 5);
        assertEquals("milk", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    // The edit icon edits that note in place; another note's title is refused, its own is kept.
    // The picked text and background colours have alpha 0x0a (below 0x10) and must still save and show.
    @Test
    public void editInPlace_refusesOtherTitle_keepsLowAlphaColour() {
        add("Shop", "milk", null);
        add("Work", "call Ann", null);
        // The edit icon on row 1 opens UpdateNotes loaded with Shop.
        row(1).findViewById(R.id.edit).performClick();
        UpdateNotes edit = start(main, UpdateNotes.class);
        assertEquals("Shop", UpdateNotes.title.getText().toString());
        assertEquals("milk", UpdateNotes.note.getText().toString());

        // Renaming to another note's title is refused: UpdateNotes stays open and the stored
        // titles are unchanged.
        UpdateNotes.title.setText("Work");
        done(edit);
        assertFalse(edit.isFinishing());
        assertEquals("Title already exist\n please change Title", UpdateNotes.title.getError().toString());
        assertArrayEquals(new String[]{"Work", "Shop"}, get(PrafranceObjects.noteTitle));

        // Keeping its own title is not a clash, so this save goes through.
        UpdateNotes.title.setText("Shop");
        UpdateNotes.note.setText("milk, eggs");
        // Alpha byte 0x0A: the text colour is applied to the field while editing, alpha included.
        pickColour(edit, 2, "0A112233");
        assertEquals(0x0A112233, UpdateNotes.note.getCurrentTextColor());
        pickColour(edit, 3, "0AF44336");
        done(edit);
        assertTrue(edit.isFinishing());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        assertArrayEquals(new String[]{"Work", "Shop"}, get(PrafranceObjects.noteTitle));
        assertArrayEquals(new String[]{"call Ann", "milk, eggs"}, get(PrafranceObjects.note));
        // Both low-alpha colours are stored with their alpha byte kept, as #0a112233 and
        // #0af44336.
        assertArrayEquals(new String[]{"#000000", "#0a112233"}, get(PrafranceObjects.noteClr));
        assertArrayEquals(new String[]{"#ffffff", "#0af44336"}, get(PrafranceObjects.noteBackClr));
        assertEquals("milk, eggs", text(row(1), R.id.note));
        assertEquals(0x0A112233, ((TextView) row(1).findViewById(R.id.note)).getCurrentTextColor());
    }

    // Delete asks first ("no" keeps the note); "yes" removes that note only, the notes left
    // keep their own background colours, and a note pinned below it stays the pinned one.
    @Test
    public void deleteRemovesRightNote_othersKeepTheirColours() {
        add("A", "a", "FFF44336");
        add("B", "b", "FF4CAF50");
        // Each note gets its own background: A red, B green, C blue.
        add("C", "c", "FF2196F3");                          // stored C, B, A
        // Row 2 is A, the oldest note.
        row(2).findViewById(R.id.pin).performClick();       // pins A

        // Row 1 is B; answering "no" keeps all three notes.
        row(1).findViewById(R.id.del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals(3, get(PrafranceObjects.noteTitle).length);

        row(1).findViewById(R.id.del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Drains the looper so the list refresh after the delete runs before the checks.
        idle();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"C", "A"}, get(PrafranceObjects.noteTitle));
        assertArrayEquals(new String[]{"c", "a"}, get(PrafranceObjects.note));
        // A's colour moves with it from index 2 to index 1.
        assertArrayEquals(new String[]{"#ff2196f3", "#fff44336"}, get(PrafranceObjects.noteBackClr));
        // Every parallel array shrinks to two, so the arrays stay aligned by index.
        for (String key : new String[]{PrafranceObjects.noteClr, PrafranceObjects.noteFont,
                PrafranceObjects.noteCurrentDate, PrafranceObjects.noteCurrentTime}) {
            assertEquals(key, 2, get(key).length);
        }
        assertEquals(2, NotesFragment.listView.getAdapter().getItemCount());
        assertEquals("A", text(row(1), R.id.title));
        assertEquals(0xFFF44336, ((ColorDrawable) row(1).findViewById(R.id.note).getBackground()).getColor());
        // A was pinned at index 2; deleting B above it leaves A at index 1, and the stored pin
        // index still points at A.
        assertEquals("A", get(PrafranceObjects.noteTitle)[prefs.getInt(PrafranceObjects.PinNotesPos, -1)]);
    }

    // Download writes NotePad/Notes/<title>.txt; without the storage permission it only asks.
    @Test
    public void saveToFileAsksPermissionThenWritesTitleTxt() throws Exception {
        add("Shop", "milk", null);
        add("Work", "call Ann\nat five", null);
        // Row 0 is Work; its multi-line text is saved exactly as typed.
        row(0).findViewById(R.id.note).performClick();
        ViewNotes view = start(main, ViewNotes.class);
        File file = new File(Environment.getExternalStorageDirectory(), "NotePad/Notes/Work.txt");

        // Without write permission, item 2 only requests WRITE_EXTERNAL_STORAGE and writes
        // nothing.
        menu(view, 2);
        assertFalse(file.exists());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(view).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(view, 2);
        assertEquals("call Ann\nat five", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // Only the viewed note is written.
        assertFalse(new File(file.getParentFile(), "Shop.txt").exists());
    }

    // Pin needs overlay permission; then PinNoteService starts and its head opens/closes
    // PinNotes with the pinned note.
    @Test
    public void pinStartsServiceWhoseHeadShowsPinnedNote() {
        add("Shop", "milk", "FFFFEB3B");
        add("Work", "call Ann", null);

        // Without overlay permission, pinning opens the overlay settings screen and starts no
        // service.
        ShadowSettings.setCanDrawOverlays(false);
        row(1).findViewById(R.id.pin).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        row(1).findViewById(R.id.pin).performClick();
        // Index 1 is Shop, the tapped row.
        assertEquals(1, prefs.getInt(PrafranceObjects.PinNotesPos, -1));
        assertEquals(PinNoteService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The started service is only recorded, so it is created here. The test takes the last
        // view added to its window manager as the head.
        PinNoteService service = Robolectric.buildService(PinNoteService.class).create().get();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(
                service.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View head = views.get(views.size() - 1);
        head.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PinNotes.class.getName(), open.getComponent().getClassName());
        PinNotes pinned = Robolectric.buildActivity(PinNotes.class, open).setup().get();
        assertEquals("milk", text(pinned.getWindow().getDecorView(), R.id.textView));
        // The pinned card uses Shop's background colour.
        assertEquals(0xFFFFEB3B, ((CardView) pinned.findViewById(R.id.cardview)).getCardBackgroundColor().getDefaultColor());

        head.performClick();                               // a second tap closes the open note
        assertTrue(pinned.isFinishing());
    }

    // With the pin service running: adding shifts the pinned index with its note, and the
    // pinned note cannot be deleted.
    @Test
    public void pinnedNoteIndexFollowsAdds_andPinnedNoteIsProtected() {
        // Overlays are allowed, so the pin tap below starts the service right away.
        ShadowSettings.setCanDrawOverlays(true);
        add("A", "a", null);
        add("B", "b", null);                                // B, A
        row(1).findViewById(R.id.pin).performClick();       // pins A
        // Reports PinNoteService as running, so the app applies its pinned-note index shift and
        // delete guard.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PinNoteService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));

        add("C", "c", null);                                // C, B, A
        // Adding C at index 0 pushes A from index 1 to 2, and the stored pin index follows it.
        assertEquals(2, prefs.getInt(PrafranceObjects.PinNotesPos, -1));

        // Row 2 is the pinned note A. Delete is refused with a toast, and no confirm dialog is
        // shown.
        row(2).findViewById(R.id.del).performClick();
        assertEquals("Cant Delete This\nBecause This Note is open", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(3, get(PrafranceObjects.noteTitle).length);
    }

    // ---- helpers ----

    private static void idle() {
        // Runs every task posted to the main looper, so clicks and dialogs finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** fab -> AddNotes, type, optionally pick a background colour (menu item 3), then done. */
    private AddNotes add(String title, String note, String backHex) {
        // With backHex null no colour is picked, and the note keeps the default background.
        main.findViewById(R.id.fab).performClick();
        AddNotes add = start(main, AddNotes.class);
        AddNotes.title.setText(title);
        AddNotes.note.setText(note);
        if (backHex != null) pickColour(add, 3, backHex);
        done(add);
        return add;
    }

    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        // Pops the recorded intent, checks its target class and builds that activity with the same
        // intent, then drains the looper.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static void done(Activity activity) {
        // Sends the done item through the activity's options menu.
        shadowOf(activity).clickMenuItem(R.id.done);
        idle();
    }

    /** ActionMenu items are 1-based in add order. */
    private static void menu(Activity activity, int item) {
        ((ViewGroup) activity.findViewById(R.id.actionMenuBottom)).getChildAt(item - 1).performClick();
        // Drains the looper after the click, so any dialog it opens is shown before the caller
        // looks.
        idle();
    }

    /** Opens the colour dialog from menu item n, types the hex value and presses OK. */
    private static void pickColour(Activity activity, int item, String hex) {
        // Uses the first EditText found in the dialog and the button labelled "OK". The dialog
        // must be dismissed afterwards.
        menu(activity, item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        find(root, EditText.class, null).setText(hex);
        find(root, Button.class, "OK").performClick();
        assertFalse(dialog.isShowing());
    }

    private static <T extends View> T find(View v, Class<T> cls, String text) {
        // Depth-first search that returns the first match. A null text matches any view of cls; a
        // given text needs cls to be a TextView type, because the match casts to TextView.
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView layout(RecyclerView rv) {
        // 6000 pixels tall, so every row these tests create is laid out; findViewByPosition
        // returns null for a position that was not laid out.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(6000, EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    private static View row(int i) {
        // Lays the list out again on each call, so rows reflect any change since the last call.
        return layout(NotesFragment.listView).getLayoutManager().findViewByPosition(i);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String[] get(String key) {
        // The stored array for one preference key, newest note first.
        return store.getNotes(prefs, key);
    }
}
