/*
 * Checks how MainActivity starts and navigates under Robolectric. Lock settings are written into
 * the app's shared preferences before each start. The tests then check whether MainActivity
 * finished and which lock activity it started. Otherwise they check which fragment fills
 * R.id.layout, the action bar title, whether RemainderService was started, and what the static
 * whichCatagriDownloadedFileOpen holds after a saved-file item is picked. Static fields on
 * PrafranceObjects, MainActivity and Setting are reset in setUp because they outlive one activity
 * and a test may change them.
 */
package norlatia.mad.developers.com.notepad.other;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import norlatia.mad.developers.com.notepad.Diary.DiaryFragment;
import norlatia.mad.developers.com.notepad.Downloads.DownloadFragment;
import norlatia.mad.developers.com.notepad.Notes.NotesFragment;
import norlatia.mad.developers.com.notepad.Password.Pattern.PatternLock;
import norlatia.mad.developers.com.notepad.Password.Pin.lock.PinLock;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.Remainder.PandingRemainderFragment;
import norlatia.mad.developers.com.notepad.Remainder.RemainderService;
import norlatia.mad.developers.com.notepad.ToDoList.ToDoListFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start: MainActivity, its drawer and the lock check at start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // False means the lock check still runs on start;
        // lockCheckOpensNothingWithoutFlagTypeOrAfterUnlock sets it to true to show the opposite
        // case.
        PrafranceObjects.mainActivityLockOver = false;
        // Null is the value savedFilesNeedReadPermission expects when no saved-file screen was
        // opened.
        MainActivity.whichCatagriDownloadedFileOpen = null;
        Setting.changingPass = false;
        Setting.changingLockType = false;
    }

    private void lock(String locked, String type) {
        // Both keys are always written together and committed synchronously, so a start right
        // after sees them; a later call overwrites the earlier pair.
        app.getSharedPreferences(PrafranceObjects.myPrafrance, 0).edit()
                .putString(PrafranceObjects.isNotePadLocked, locked)
                .putString(PrafranceObjects.passwordType, type).commit();
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs fragment transactions and other posted work.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private void pick(MainActivity a, int id) {
        NavigationView nav = a.findViewById(R.id.nav_view);
        // The listener is called directly with the menu item, which skips the drawer's opening and
        // tap.
        a.onNavigationItemSelected(nav.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertScreen(MainActivity a, String title, Class<?> fragment) {
        assertEquals(title, a.getSupportActionBar().getTitle().toString());
        // Looks in the framework fragment manager (android.app.Fragment); a missing fragment makes
        // f null, so the test fails with an exception rather than an assertion message.
        Fragment f = a.getFragmentManager().findFragmentById(R.id.layout);
        assertEquals(fragment, f.getClass());
    }

    // Opens on Notes, starts RemainderService, each drawer item swaps screen and title.
    @Test
    public void startsOnNotesAndDrawerSwapsScreens() {
        // Granted before start so that the saved-file items can open their screens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity a = start();
        assertScreen(a, "Notes", NotesFragment.class);
        // Nothing started on the application means no lock screen was opened.
        assertNull(shadowOf(app).getNextStartedActivity());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RemainderService.class.getName(), service.getComponent().getClassName());

        pick(a, R.id.toDoList);
        assertScreen(a, "ToDo list", ToDoListFragment.class);
        pick(a, R.id.remainder);
        assertScreen(a, "Remainder", PandingRemainderFragment.class);
        pick(a, R.id.dairy);
        assertScreen(a, "Diary", DiaryFragment.class);
        pick(a, R.id.dNotes);
        assertScreen(a, "Downloaded Notes", DownloadFragment.class);
        assertEquals("Notes", MainActivity.whichCatagriDownloadedFileOpen);
        pick(a, R.id.dTodoList);
        assertScreen(a, "Downloaded ToDo List", DownloadFragment.class);
        assertEquals("Todo List", MainActivity.whichCatagriDownloadedFileOpen);
        pick(a, R.id.dDiary);
        assertScreen(a, "Downloaded Diary", DownloadFragment.class);
        assertEquals("Diary", MainActivity.whichCatagriDownloadedFileOpen);
        pick(a, R.id.notes);
        assertScreen(a, "Notes", NotesFragment.class);
    }

    // A locked notepad opens PinLock or PatternLock (by password type) and leaves MainActivity
    // without setting up its screen or starting the reminder service.
    @Test
    public void lockedNotepadOpensItsLockScreen() {
        lock(PrafranceObjects.han, PrafranceObjects.pin);
        MainActivity a = start();
        // A locked start finishes MainActivity before any fragment is added or the service is
        // started.
        assertTrue(a.isFinishing());
        assertNull(a.getFragmentManager().findFragmentById(R.id.layout));
        assertNull(shadowOf(app).getNextStartedService());
        // The lock intent is recorded on the activity itself, so it is read from shadowOf(a)
        // rather than from the application.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PinLock.class.getName(), next.getComponent().getClassName());
        // The lock screen is built from that intent to show that it opens and sets its own title.
        PinLock pinLock = Robolectric.buildActivity(PinLock.class, next).setup().get();
        assertEquals("Pin Lock", pinLock.getSupportActionBar().getTitle().toString());

        // In the same test, a second start follows: lock() replaces the type with pattern, and a
        // new MainActivity is built, which picks PatternLock.
        lock(PrafranceObjects.han, PrafranceObjects.pattern);
        a = start();
        assertTrue(a.isFinishing());
        assertEquals(PatternLock.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // A recreated MainActivity (e.g. rotated) keeps its one fragment and its title.
    @Test
    public void recreatedKeepsItsScreen() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        pick(c.get(), R.id.dairy);
        // recreate() destroys and rebuilds the activity with its saved state, as a rotation does.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertScreen(c.get(), "Diary", DiaryFragment.class);
        int shown = 0;
        // Counting the fragments placed in R.id.layout catches a new fragment added on top of the
        // restored one, which would give 2.
        for (Fragment f : c.get().getFragmentManager().getFragments()) if (f.getId() == R.id.layout) shown++;
        assertEquals(1, shown);
    }

    // Lock check: no lock screen when the lock flag is off, when no password type is stored,
    // or once the lock was passed in this process.
    @Test
    public void lockCheckOpensNothingWithoutFlagTypeOrAfterUnlock() {
        // The flag is set but the type is empty, so no lock screen opens and Notes is shown.
        lock(PrafranceObjects.han, "");
        MainActivity a = start();
        assertFalse(a.isFinishing());
        assertScreen(a, "Notes", NotesFragment.class);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The type is set but the flag is na, so no lock screen opens.
        lock(PrafranceObjects.na, PrafranceObjects.pin);
        assertFalse(start().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        lock(PrafranceObjects.han, PrafranceObjects.pin);
        // Flag and type are both set, but the lock was already passed; each start here builds a
        // new MainActivity.
        PrafranceObjects.mainActivityLockOver = true;
        assertFalse(start().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // Saved-file items without read permission: screen and title stay, the permission is asked.
    @Test
    public void savedFilesNeedReadPermission() {
        // No permission is granted here, unlike in startsOnNotesAndDrawerSwapsScreens.
        MainActivity a = start();
        pick(a, R.id.toDoList);
        pick(a, R.id.dNotes);
        assertScreen(a, "ToDo list", ToDoListFragment.class);
        assertNull(MainActivity.whichCatagriDownloadedFileOpen);
        // Robolectric records the request without showing a dialog, and the first requested
        // permission is read.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }
}
