/*
 * Drives the diary screens end to end under Robolectric. Each test opens MainActivity, picks the
 * drawer's diary item, and moves between screens by taking the next started intent and building
 * that activity from it, because Robolectric does not start activities by itself. Shared state
 * lives in DiaryFragment's static fields, so reset clears them before every test. Stored arrays
 * are read back through NotesDataHelper.getNotes from the app's preference file. The helpers
 * measure and lay out the RecyclerView by hand so that view holders exist for lookup by position.
 */
package norlatia.mad.developers.com.notepad.Diary;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.MainActivity;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Diary, driven from the drawer's Diary item. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    /**
     * Kept so that a test can pause and resume MainActivity, which makes the fragment's onResume
     * run.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        // Static fields can survive between tests in the same JVM, so entries from an earlier test
        // would otherwise show up.
        DiaryFragment.list.clear();
        DiaryFragment.pos = 0;
        // Starting from false means the first fab tap adds an entry rather than editing one.
        DiaryFragment.editAble = false;
    }

    // Two entries are listed newest first; empty text is refused and nothing is stored.
    @Test
    public void addTwoEntries_newestFirst_emptyRefused() {
        MainActivity main = openDiary();
        assertEquals("Diary", main.getSupportActionBar().getTitle());
        TextView hint = main.findViewById(R.id.showToAdd);
        assertEquals(View.VISIBLE, hint.getVisibility());

        AddDiary add = fab(main);
        // An empty save must leave AddDiary open with an error on the field.
        save(add, "");
        assertFalse(add.isFinishing());
        assertNotNull(((EditText) add.findViewById(R.id.note)).getError());
        // null means the text key has never been written.
        assertNull(stored(PrafranceObjects.dairyText));

        save(add, "first day");
        assertTrue(add.isFinishing());
        // A fresh AddDiary is built from a second fab tap.
        save(fab(main), "second day");

        // Pause and resume run the fragment's onResume, which hides the hint now that the list is
        // non-empty.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, hint.getVisibility());
        assertEquals(Arrays.asList("second day", "first day"), rows(main, R.id.text));
        // Counting stored dates checks that both entries reached storage, not just the in-memory
        // list.
        assertEquals(2, stored(PrafranceObjects.dairyDate).length);
    }

    // The font, text colour and background picked in AddDiary are stored and shown on the row.
    @Test
    public void chosenFontAndColours_storedAndShown() {
        MainActivity main = openDiary();
        AddDiary add = fab(main);
        // Action menu item 1 opens the font dialog. Adapter position 4 is the fifth font, stored
        // as "f5.ttf".
        menu(add, 1);
        RecyclerView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.recylerView);
        // The dialog's RecyclerView needs layout before its holders exist.
        layout(fonts);
        fonts.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.cardView).performClick();
        menu(add, 2);
        // Item 2 picks the text colour and item 3 the background colour, each by clicking a swatch
        // whose content description is its hex code.
        swatch("#F44336");
        menu(add, 3);
        swatch("#2196F3");
        save(add, "styled");

        assertEquals("f5.ttf", stored(PrafranceObjects.dairyTextFont)[0]);
        TextView row = layout(main.<RecyclerView>findViewById(R.id.list))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text);
        // Colours compare as ARGB ints: "#F44336" parses with alpha FF, giving 0xFFF44336.
        assertEquals(0xFFF44336, row.getCurrentTextColor());
        assertEquals(0xFF2196F3, ((ColorDrawable) row.getBackground()).getColor());
    }

    // A tapped row opens ViewDiary with its text and date; copy, share and speak use the text;
    // leaving the screen shuts its speech engine down.
    @Test
    public void view_copyShareSpeak() {
        MainActivity main = diaryWith("first day", "second day");
        // With newest first, row 1 holds "first day". Its date is read from the list to compare
        // with ViewDiary's title.
        String date = rows(main, R.id.date).get(1);
        ViewDiary view = openRow(main, 1);
        assertEquals("first day", ((TextView) view.findViewById(R.id.textView)).getText().toString());
        assertEquals(date, view.getSupportActionBar().getTitle());

        // In ViewDiary, item 3 copies, item 4 shares and item 5 speaks.
        menu(view, 3);
        ClipboardManager cm = (ClipboardManager) view.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first day", cm.getPrimaryClip().getItemAt(0).getText().toString());

        menu(view, 4);
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("first day", send.getStringExtra(Intent.EXTRA_TEXT));

        menu(view, 5);
        assertEquals("first day",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // A second ViewDiary is built and destroyed. Its engine is then the last one created, so
        // the check sees its shutdown.
        Robolectric.buildActivity(ViewDiary.class).setup().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    // Edit changes the entry in place; a later fab tap adds a new entry again (not an edit).
    @Test
    public void edit_inPlace_thenFabAddsAgain() {
        MainActivity main = diaryWith("first day", "second day");
        ViewDiary view = openRow(main, 1);
        // Item 1 edits: ViewDiary finishes and starts AddDiary with the entry's text.
        menu(view, 1);
        assertTrue(view.isFinishing());
        AddDiary edit = next(view, AddDiary.class);
        assertEquals("first day", ((EditText) edit.findViewById(R.id.note)).getText().toString());
        save(edit, "first day, edited");

        // The edited entry keeps its row and its place in the stored array.
        assertEquals(Arrays.asList("second day", "first day, edited"), rows(main, R.id.text));
        assertEquals(Arrays.asList("second day", "first day, edited"),
                Arrays.asList(stored(PrafranceObjects.dairyText)));

        // The fab resets editAble, so this adds a new entry instead of overwriting one.
        save(fab(main), "third day");
        assertEquals(Arrays.asList("third day", "second day", "first day, edited"), rows(main, R.id.text));
    }

    // Download writes NotePad/Diary/<date>.txt, only once storage permission is granted.
    @Test
    public void saveToFile_needsPermission() throws Exception {
        MainActivity main = diaryWith("first day");
        ViewDiary view = openRow(main, 0);
        // The file name is the entry's date, which ViewDiary shows as its title.
        File file = new File(Environment.getExternalStorageDirectory(),
                "NotePad/Diary/" + view.getSupportActionBar().getTitle() + ".txt");

        // Without the permission, no file is written and a permission request is recorded.
        menu(view, 2);
        assertFalse(file.exists());
        assertNotNull(shadowOf(view).getLastRequestedPermission());

        // Granting the permission on the application's shadow lets the next check pass, so the
        // second tap writes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(view, 2);
        assertEquals("first day", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private MainActivity openDiary() {
        // setup() takes MainActivity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.dairy, 0);
        // Runs the drawer's fragment transaction now, so the diary views exist when the helper
        // returns.
        main.getFragmentManager().executePendingTransactions();
        // Runs work posted during the switch, such as the list refill and the title change.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private MainActivity diaryWith(String... texts) {
        MainActivity main = openDiary();
        // Each text goes through the fab and a save, so the last text ends up in row 0.
        for (String t : texts) save(fab(main), t);
        return main;
    }

    private static AddDiary fab(MainActivity main) {
        // The fab is looked up in MainActivity's current content, which is the diary fragment's.
        main.findViewById(R.id.fab).performClick();
        return next(main, AddDiary.class);
    }

    private static ViewDiary openRow(MainActivity main, int i) {
        RecyclerView rv = layout(main.<RecyclerView>findViewById(R.id.list));
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        return next(main, ViewDiary.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent, so its extras reach the new activity.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void save(AddDiary add, String text) {
        ((EditText) add.findViewById(R.id.note)).setText(text);
        // Calls the handler directly with a fake item, bypassing any menu inflation.
        add.onOptionsItemSelected(new RoboMenuItem(R.id.done));
    }

    /**
     * n is 1-based: it clicks child n-1 of the bottom ActionMenu.
     */
    private static void menu(Activity a, int n) {
        ((ActionMenu) a.findViewById(R.id.actionMenuBottom)).getChildAt(n - 1).performClick();
    }

    private static void swatch(String hex) {
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // Swatches are found by content description equal to the hex string. The first match is
        // clicked, and an empty result would throw.
        d.getWindow().getDecorView().findViewsWithText(found, hex, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    private static RecyclerView layout(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080x1920 measure and layout. Without it, the RecyclerView creates no holders
        // and lookup by position returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static List<String> rows(MainActivity main, int id) {
        RecyclerView rv = layout(main.<RecyclerView>findViewById(R.id.list));
        List<String> out = new ArrayList<>();
        // Every row must fit in the 1920 px height, or its holder is null and this throws.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static String[] stored(String key) {
        // Reads an array through the same helper the app uses, from the app's own preference file.
        return new NotesDataHelper().getNotes(RuntimeEnvironment.getApplication()
                .getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE), key);
    }
}
