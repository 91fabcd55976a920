package norlatia.mad.developers.com.notepad.ToDoList;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.PinHead.PinToDoService;
import norlatia.mad.developers.com.notepad.PinHead.PinTodo;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.ToDoList.AddTodoList.Add_Todo_List;
import norlatia.mad.developers.com.notepad.ToDoList.ViewTodoList.ViewTodoList;
import norlatia.mad.developers.com.notepad.other.MainActivity;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** To-do lists, driven from the drawer's "ToDo list" screen. */
@RunWith(RobolectricTestRunner.class)
public class ToDoListTest {
    /**
     * The two stored tick values: H marks a row as done and N marks it as not done, as the tick
     * tests show.
     */
    private static final String H = PrafranceObjects.han, N = PrafranceObjects.na;
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // These static fields would otherwise carry lists, positions and the pinned screen's state
        // over from an earlier test.
        ToDoListFragment.obb.clear();
        ToDoListFragment.position = 0;
        ToDoListFragment.getEvet = null;
        Add_Todo_List.ob.clear();
        PinTodo.active = false;
        // With overlays denied, the first pin tap only asks for the permission, and pinList relies
        // on that.
        ShadowSettings.setCanDrawOverlays(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.toDoList));
        idle();
        prefs = app.getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        // Services started while setting up are cleared, so getNextStartedService sees only the
        // ones a test causes.
        shadowOf(app).clearStartedServices();
    }

    // A list of three rows is stored as 0 done / 3 to do and listed; missing title, empty row
    // and duplicate title are refused; rows of a screen left unsaved are not carried over.
    @Test
    public void addList() {
        // This screen is abandoned with "tea" typed into it, to check that a new screen starts
        // from one empty row.
        Add_Todo_List left = fab();
        type(0, "tea");
        left.onBackPressed();
        Add_Todo_List add = fab();
        assertEquals(1, Add_Todo_List.recyclerView.getAdapter().getItemCount());
        type(0, "milk");
        menu(add, R.id.add);
        // Adding a row is refused while any row is empty. With two rows the count stays at 2, not
        // 3.
        menu(add, R.id.add); // second row still empty
        assertEquals("fill all the fields", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Add_Todo_List.recyclerView.getAdapter().getItemCount());
        type(1, "eggs");
        menu(add, R.id.add);
        // Saving is refused while a row is empty, so no title is stored yet.
        save(add, "Shop"); // third row empty
        assertNull(get(PrafranceObjects.todoListTitle));
        type(2, "bread");
        save(add, "");
        assertEquals("enter some title", title(add).getError().toString());
        assertNull(get(PrafranceObjects.todoListTitle));
        save(add, "Shop");
        assertTrue(add.isFinishing());
        assertList(PrafranceObjects.todoListTitle, "Shop");
        assertList(PrafranceObjects.todoListDoneTask, "0");
        assertList(PrafranceObjects.todoListToBDoneTask, "3");
        // Rows are stored under keys made from the title plus a suffix, kept in typing order and
        // all untouched at first.
        assertList("Shop" + PrafranceObjects.txt, "milk", "eggs", "bread");
        assertList("Shop" + PrafranceObjects.isDonr, N, N, N);
        // shown() reads the list row as title, done count and to-do count: here 0 done out of 3.
        assertEquals(Arrays.asList("Shop", "0", "3"), shown(0));

        // A duplicate title is refused even when the rows differ, and the existing list is kept as
        // it was.
        Add_Todo_List dup = fab(); // a fresh screen with one empty row
        assertEquals(1, Add_Todo_List.recyclerView.getAdapter().getItemCount());
        type(0, "tea");
        save(dup, "Shop");
        assertFalse(dup.isFinishing());
        assertTrue(title(dup).getError().toString().startsWith("Title already exist"));
        assertList(PrafranceObjects.todoListTitle, "Shop");
    }

    // Each row keeps its own text colour, background, font; a row can be deleted (after yes).
    @Test
    public void rowStylesAndRowDelete() {
        // rowMenu's item is one-based: 1 sets text colour, 2 sets font, 3 sets background and 4
        // deletes, as the steps below use them.
        Add_Todo_List add = fab();
        type(0, "milk");
        menu(add, R.id.add);
        type(1, "eggs");
        menu(add, R.id.add);
        type(2, "bread");
        rowMenu(1, 1);
        pickColour("#F44336"); // text colour of "eggs"
        rowMenu(1, 3);
        pickColour("#FFEB3B"); // background of "eggs"
        rowMenu(2, 2);
        RecyclerView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.recylerView);
        row(fonts, 0).findViewById(R.id.cardView).performClick(); // f1.ttf for "bread"
        rowMenu(0, 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        // "No" leaves all three rows in the screen's static list.
        assertEquals(3, Add_Todo_List.ob.size());
        rowMenu(0, 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick(); // "milk" goes
        save(add, "Shop");
        assertList("Shop" + PrafranceObjects.txt, "eggs", "bread");
        // A picked colour is stored in lower case with an alpha byte ("#fff44336"), while an
        // untouched row keeps "#000000" text on a "#ffffff" background.
        assertList("Shop" + PrafranceObjects.txtClr, "#fff44336", "#000000");
        assertList("Shop" + PrafranceObjects.backcr, "#ffffeb3b", "#ffffff");
        // "eggs" keeps the default font f3.ttf, while "bread" takes the picked f1.ttf.
        assertList("Shop" + PrafranceObjects.font, "f3.ttf", "f1.ttf");
        assertEquals(Arrays.asList("Shop", "0", "2"), shown(0));

        open(0); // the view screen shows the row in its colour
        TextView eggs = row(ViewTodoList.recyclerView, 0).findViewById(R.id.text);
        // 0xFFF44336 is the opaque form of the stored "#fff44336".
        assertEquals(0xFFF44336, eggs.getCurrentTextColor());
    }

    // Ticking two rows stores them done, strikes them through and counts 2/1; unticking gives 1/2.
    @Test
    public void viewAndTick() {
        addList("Shop", "milk", "eggs", "bread");
        open(0);
        // Ticking rows 0 and 2 of three gives 2 done and 1 to do, and each count is stored as a
        // string.
        tick(ViewTodoList.recyclerView, 0);
        tick(ViewTodoList.recyclerView, 2);
        assertList("Shop" + PrafranceObjects.isDonr, H, N, H);
        assertList(PrafranceObjects.todoListDoneTask, "2");
        assertList(PrafranceObjects.todoListToBDoneTask, "1");
        assertTrue(struck(0));
        assertFalse(struck(1));
        assertTrue(struck(2));
        assertEquals(Arrays.asList("Shop", "2", "1"), shown(0));

        // Each click flips a row, so a second click on row 2 moves one row from done back to
        // to-do.
        tick(ViewTodoList.recyclerView, 2); // untick
        assertList("Shop" + PrafranceObjects.isDonr, H, N, N);
        assertList(PrafranceObjects.todoListDoneTask, "1");
        assertList(PrafranceObjects.todoListToBDoneTask, "2");
        assertFalse(struck(2));
        assertEquals(Arrays.asList("Shop", "1", "2"), shown(0));

        // Reopening rebuilds the rows from the stored values, so the checkbox and strike-through
        // come back.
        open(0); // reopened: ticks come back from the store
        assertTrue(((CheckBox) row(ViewTodoList.recyclerView, 0).findViewById(R.id.checkbox)).isChecked());
        assertTrue(struck(0));
    }

    // Edit (view screen, ActionMenu item 1) renames the list, keeps rows, ticks and counts;
    // another list's title is refused.
    @Test
    public void editList() {
        // Because new lists go on top, "Shop" is row 0 and "Home" is row 1.
        addList("Home", "wash", "cook");
        addList("Shop", "milk");
        ViewTodoList view = open(1);
        tick(ViewTodoList.recyclerView, 0);
        // The edit item closes the view screen and opens Add_Todo_List filled with Home's title
        // and rows.
        actionItem(view, 1);
        assertTrue(view.isFinishing());
        Add_Todo_List edit = start(Add_Todo_List.class);
        assertEquals("Home", title(edit).getText().toString());
        assertEquals(2, Add_Todo_List.recyclerView.getAdapter().getItemCount());
        // "Shop" belongs to another list, so the save is refused and the stored titles stay as
        // they were.
        save(edit, "Shop");
        assertFalse(edit.isFinishing());
        assertList(PrafranceObjects.todoListTitle, "Shop", "Home");
        save(edit, "House");
        assertTrue(edit.isFinishing());
        // The renamed list keeps its place at index 1, and its rows, ticks and counts move to keys
        // under "House".
        assertList(PrafranceObjects.todoListTitle, "Shop", "House");
        assertList("House" + PrafranceObjects.txt, "wash", "cook");
        assertList("House" + PrafranceObjects.isDonr, H, N);
        assertList(PrafranceObjects.todoListDoneTask, "0", "1");
        assertList(PrafranceObjects.todoListToBDoneTask, "1", "1");
        assertEquals(Arrays.asList("Shop", "0", "1"), shown(0));
        assertEquals(Arrays.asList("House", "1", "1"), shown(1));
    }

    // Delete asks first; "no" keeps the lists, "yes" removes the tapped one only, and a list
    // pinned below it stays the pinned one.
    @Test
    public void deleteList() {
        addList("Home", "wash");
        addList("Shop", "milk", "eggs");
        addList("Work", "mail");
        // Rows are Work 0, Shop 1 and Home 2, so this pins Home before Shop is deleted.
        tap(2, R.id.pin); // Home
        tap(1, R.id.del);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertList(PrafranceObjects.todoListTitle, "Work", "Shop", "Home");
        tap(1, R.id.del);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertList(PrafranceObjects.todoListTitle, "Work", "Home");
        assertList(PrafranceObjects.todoListToBDoneTask, "1", "1");
        // The date and time arrays shrink along with the titles, keeping every per-list array the
        // same length.
        assertEquals(2, get(PrafranceObjects.todoListDate).length);
        assertEquals(2, get(PrafranceObjects.todoListTime).length);
        // The deleted list's row key reads back as an empty array.
        assertList("Shop" + PrafranceObjects.txt);
        assertList("Home" + PrafranceObjects.txt, "wash");
        assertEquals(2, lists().getAdapter().getItemCount());
        assertEquals(Arrays.asList("Home", "0", "1"), shown(1));
        // Home moves from index 2 to 1, and the stored pin position must still resolve to it.
        assertEquals("Home", ToDoListFragment.obb.get(prefs.getInt(PrafranceObjects.PinTodoPos, -1)).getTitle());
    }

    // ActionMenu item 2 writes NotePad/Todo List/<title>.txt, one ☑/❑ line a row; without
    // storage permission it only asks for it.
    @Test
    public void saveToFile() throws Exception {
        addList("Home", "wash");
        addList("Shop", "milk", "eggs", "bread");
        ViewTodoList view = open(0);
        // Ticks eggs, the middle row of Shop, which is row 0.
        tick(ViewTodoList.recyclerView, 1);
        File file = new File(Environment.getExternalStorageDirectory(), "NotePad/Todo List/Shop.txt");
        actionItem(view, 2);
        // Without the write permission, the first attempt only requests it and creates no file.
        assertFalse(file.exists());
        assertTrue(Arrays.asList(shadowOf(view).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        actionItem(view, 2);
        // A done row starts "☑ ➼ " and an open row " ❑ ➼ ". Lines are joined by "\n" with none
        // after the last.
        assertEquals(" ❑ ➼ milk\n☑ ➼ eggs\n ❑ ➼ bread",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // Only the opened list is written.
        assertFalse(new File(file.getParentFile(), "Home.txt").exists());
    }

    // Pin (overlay permission asked first) starts PinToDoService; its head opens PinTodo
    // with the pinned list; ticking and unticking there update that list, not the one last
    // opened; a second tap closes it.
    @Test
    public void pinList() {
        addList("Home", "wash", "cook");
        addList("Shop", "milk", "eggs", "bread");
        // Opening Shop moves the shared position to 0, so the later checks show that the pinned
        // screen ignores it.
        open(0).finish(); // ToDoListFragment.position -> Shop
        tap(1, R.id.pin);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(app).getNextStartedActivity().getAction());
        // While overlays are denied, the tap opens the overlay settings and starts no service.
        assertNull(shadowOf(app).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        tap(1, R.id.pin);
        // The pinned list's index (Home, 1) is stored before the service starts.
        assertEquals(1, prefs.getInt(PrafranceObjects.PinTodoPos, 0));
        assertEquals(PinToDoService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Robolectric records a started service without running it, so it is built here. Its
        // create step puts the head into the window manager.
        Robolectric.buildService(PinToDoService.class).create().get();
        View head = head();
        head.performClick();
        PinTodo pin = start(PinTodo.class);
        assertTrue(PinTodo.active);
        assertEquals(2, PinTodo.recyclerView.getAdapter().getItemCount());
        assertEquals("cook", ((TextView) row(PinTodo.recyclerView, 1).findViewById(R.id.text)).getText().toString());
        // Ticking cook updates only Home, by stored array, counts and model alike, while Shop
        // keeps its 0/3.
        tick(PinTodo.recyclerView, 1);
        assertList("Home" + PrafranceObjects.isDonr, N, H);
        assertList("Shop" + PrafranceObjects.isDonr, N, N, N);
        assertList(PrafranceObjects.todoListDoneTask, "0", "1");
        assertList(PrafranceObjects.todoListToBDoneTask, "3", "1");
        assertEquals(Arrays.asList("Shop", "0", "3"), Arrays.asList(cons(0)));
        assertEquals(Arrays.asList("Home", "1", "1"), Arrays.asList(cons(1)));
        assertEquals(Arrays.asList("Home", "1", "1"), shown(1));
        tick(PinTodo.recyclerView, 1); // untick
        // Unticking drops Home's done count back to 0, and its to-do count goes to 2.
        assertList(PrafranceObjects.todoListDoneTask, "0", "0");
        assertEquals(Arrays.asList("Shop", "0", "3"), Arrays.asList(cons(0)));
        assertEquals(Arrays.asList("Home", "0", "2"), Arrays.asList(cons(1)));

        // The head works as a toggle: a second tap finishes the open PinTodo.
        head.performClick();
        assertTrue(pin.isFinishing());
    }

    // While the head is up, the pinned list can be neither opened nor deleted, and a
    // new list (added on top) moves the stored pin so it still points at the same list.
    @Test
    public void pinnedListIsGuarded() {
        addList("Home", "wash");
        addList("Shop", "milk");
        // The pin is set straight to Home's index, and the service is registered as running, so
        // the screen treats Home as open in the head without the head existing.
        prefs.edit().putInt(PrafranceObjects.PinTodoPos, 1).commit();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, PinToDoService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));

        tap(1, R.id.relative);
        assertEquals("Cant Open This\nBecause This List is open", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(1, R.id.del);
        assertEquals("Cant Delete This\nBecause This List is open", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Only the pinned row is guarded, so Shop at row 0 still opens.
        open(0); // the other list opens

        addList("Work", "mail");
        assertList(PrafranceObjects.todoListTitle, "Work", "Shop", "Home");
        // Adding Work on top pushes Home from 1 to 2, and the stored pin moves with it.
        assertEquals(2, prefs.getInt(PrafranceObjects.PinTodoPos, 0));
    }

    // ---- helpers: the user's taps ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Exact 1080 by 1920 specs make the RecyclerView bind the rows that fit. A row that does not
     * fit has no holder, and the call then fails.
     */
    private static View row(RecyclerView rv, int i) {
        idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The activity is built from the intent the app actually sent, so it receives that intent's
     * extras.
     */
    private <T extends Activity> T start(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private Add_Todo_List fab() {
        main.findViewById(R.id.fab).performClick();
        return start(Add_Todo_List.class);
    }

    // Types as the user does: taps where the row's text box is drawn (a first tap closes a tip
    // over it) until the box takes focus, then types.
    private static void type(int row, String text) {
        // Scrolling first makes sure the row has a bound holder.
        RecyclerView rv = Add_Todo_List.recyclerView;
        rv.scrollToPosition(row);
        idle();
        EditText box = rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.editText);
        // Up to three taps are allowed because a first tap may only close the tip covering the
        // box.
        for (int taps = 0; taps < 3 && !box.hasFocus(); taps++) tapOn(box);
        assertTrue("row " + row + "'s text box takes the tap", box.hasFocus());
        // With a 1080 wide list, the box must be wider than 540, which catches a layout squeezing
        // the box.
        assertTrue("row " + row + "'s text box is most of the row's width", box.getWidth() > rv.getWidth() / 2);
        box.setText(text);
    }

    /**
     * The tap goes to the root at the view's centre in window coordinates, so it reaches whatever
     * is drawn there, just as a finger would.
     */
    private static void tapOn(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            v.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    private static void rowMenu(int row, int item) {
        ((ViewGroup) row(Add_Todo_List.recyclerView, row).findViewById(R.id.actionMenuBottom))
                .getChildAt(item - 1).performClick();
    }

    /**
     * Swatches are found by content description inside the latest dialog, and the first match is
     * clicked.
     */
    private static void pickColour(String swatch) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, swatch, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    /**
     * Calls the activity's menu handler directly with a fake item that carries only the id.
     */
    private static void menu(Activity a, int id) {
        a.onOptionsItemSelected(new RoboMenuItem(id));
    }

    private static EditText title(Activity a) {
        return a.findViewById(R.id.title);
    }

    private static void save(Add_Todo_List a, String title) {
        title(a).setText(title);
        menu(a, R.id.done);
    }

    /**
     * A fresh screen already has one empty row, so "add" is pressed only before the second and
     * later rows.
     */
    private void addList(String title, String... rows) {
        Add_Todo_List add = fab();
        for (int i = 0; i < rows.length; i++) {
            if (i > 0) menu(add, R.id.add);
            type(i, rows[i]);
        }
        save(add, title);
        assertTrue(add.isFinishing());
    }

    private static RecyclerView lists() {
        return ToDoListFragment.recyclerView;
    }

    private static void tap(int row, int id) {
        row(lists(), row).findViewById(id).performClick();
    }

    private ViewTodoList open(int row) {
        tap(row, R.id.relative);
        return start(ViewTodoList.class);
    }

    /**
     * Like rowMenu, n is one-based over the children of the screen's bottom menu.
     */
    private static void actionItem(Activity a, int n) {
        ((ViewGroup) a.findViewById(R.id.actionMenuBottom)).getChildAt(n - 1).performClick();
    }

    private static void tick(RecyclerView rv, int i) {
        row(rv, i).findViewById(R.id.checkbox).performClick();
    }

    /**
     * Tests the strike-through bit of the paint flags, not the checkbox.
     */
    private static boolean struck(int i) {
        TextView t = row(ViewTodoList.recyclerView, i).findViewById(R.id.text);
        return (t.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    private static List<String> shown(int i) {
        View r = row(lists(), i);
        return Arrays.asList(text(r, R.id.title), text(r, R.id.doneTask), text(r, R.id.toBDoneTask));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Reads the list screen's static model, which can differ from what its rows draw.
     */
    private static String[] cons(int i) {
        ToDoListCons c = ToDoListFragment.obb.get(i);
        return new String[]{c.getTitle(), c.getDoneTask(), c.getToBDoneTask()};
    }

    /**
     * Finds the pin head among views added to the window manager by its "List" text. It fails if
     * none is showing.
     */
    private View head() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof TextView && "List".contentEquals(((TextView) v).getText())) return v;
        }
        throw new AssertionError("no pin head on screen");
    }

    /**
     * Returns null when nothing is stored under the key, as addList checks before the first save.
     */
    private String[] get(String key) {
        return new NotesDataHelper().getNotes(prefs, key);
    }

    /**
     * The key doubles as the failure message, so a mismatch names the array.
     */
    private void assertList(String key, String... expected) {
        assertArrayEquals(key, expected, get(key));
    }
}
