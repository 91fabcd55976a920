/*
 * Tests reminders under Robolectric: adding them through AddRemainder's pickers and validation,
 * the pending list in MainActivity's remainder section, viewing, editing and deleting them, and
 * RemainderService reacting to TIME_TICK with an overlay window, a tone and a snooze countdown.
 * They also cover the boot, alarm and connectivity receivers that start the service, and
 * RemainingCalculater's arithmetic. Reminders live in SharedPreferences as parallel string arrays,
 * read and written by key through NotesDataHelper, so one reminder sits at the same index under
 * the text, hour, minute and snooze keys. Tests that depend on the clock read the current time and
 * build dates relative to it. setUp clears the static list and mode fields that outlive a single
 * test.
 */
package norlatia.mad.developers.com.notepad.Remainder;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.Remainder.receivers.AlarmReceiver;
import norlatia.mad.developers.com.notepad.other.MainActivity;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.RemainingCalculater;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reminders. */
@RunWith(RobolectricTestRunner.class)
public class RemainderTest {
    private Application app;
    private SharedPreferences prefs;
    /**
     * Used only to read and rewrite the stored arrays, which makes it possible to check storage
     * order apart from list order.
     */
    private final NotesDataHelper store = new NotesDataHelper();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        // The pending list and its positions are static, so earlier tests would otherwise leave
        // rows behind.
        PandingRemainderFragment.list.clear();
        PandingRemainderFragment.listPos = 0;
        PandingRemainderFragment.realPos = 0;
        PrafranceObjects.remainderInPutMode = null;
        PrafranceObjects.mainActivityLockOver = false;
        // This is the same font name that seed stores, so added and seeded reminders match.
        AddRemainder.selctFont = "f3.ttf";
    }

    // Two reminders saved from AddRemainder, listed soonest first; past date, gone time and empty text refused
    @Test
    public void addReminders_listedSoonestFirst_mistakesRefused() {
        MainActivity main = openRemainders();
        AddRemainder today = openAdd(main);
        // Minutes since midnight; for example, 14:58 gives 898.
        int now = today.currentHour * 60 + today.currentMint;
        // The test is skipped at 00:00, where "now − 1" below would be negative. It is also
        // skipped from 23:50 on, where now + 5 could leave today; for example, 23:56 + 5 is 1441,
        // which is 24:01.
        assumeTrue("needs room before midnight", now >= 1 && now < 23 * 60 + 50);
        int soon = now + 5;
        // The minute count is split back into hour and minute; for example, 903 gives 15:03.
        pickTime(today, soon / 60, soon % 60);
        done(today);                                            // empty text
        assertEquals("enter text", ((EditText) today.findViewById(R.id.note)).getError().toString());
        // A null array means nothing at all was stored for the text key.
        assertNull(texts());
        type(today, "call mum");
        done(today);
        assertTrue(today.isFinishing());

        AddRemainder later = openAdd(main);
        // Yesterday is refused as soon as it is picked (one toast); done then refuses the form
        // (another toast), and the screen stays open.
        pickDate(later, dayFromNow(-1));                        // yesterday
        assertEquals("Please select correct Date", ShadowToast.getTextOfLatestToast());
        type(later, "dentist");
        done(later);
        assertEquals("Please correct Date", ShadowToast.getTextOfLatestToast());
        assertFalse(later.isFinishing());
        pickDate(later, dayFromNow(1));                         // tomorrow, same time as the first
        pickTime(later, soon / 60, soon % 60);
        // Menu items 2 and 3 open the text and background colour pickers.
        for (int item = 2; item <= 3; item++) {                 // text and background colour, low alpha
            clickMenu(later, item);
            Dialog picker = ShadowDialog.getLatestDialog();
            // The first SeekBar found sets alpha to 0x0A, and the button described "#F44336" then
            // picks that colour.
            find(picker.getWindow().getDecorView(), SeekBar.class, null).setProgress(0x0A);
            find(picker.getWindow().getDecorView(), Button.class, "#F44336").performClick();
        }
        done(later);
        assertTrue(later.isFinishing());

        AddRemainder gone = openAdd(main);
        // One minute before now, so a time that has already passed today is refused.
        pickTime(gone, (now - 1) / 60, (now - 1) % 60);         // a minute already gone today
        type(gone, "too late");
        done(gone);
        assertEquals("Please correct Date", ShadowToast.getTextOfLatestToast());
        assertFalse(gone.isFinishing());

        // The later-added reminder is stored first, while the list below shows the sooner one
        // first.
        assertEquals(Arrays.asList("dentist", "call mum"), Arrays.asList(texts()));
        // Index 0 is "dentist"; its stored colour is the alpha byte 0a put before f44336.
        assertEquals("#0af44336", store.getNotes(prefs, PrafranceObjects.remainderBackClr)[0]);
        assertEquals("#0af44336", store.getNotes(prefs, PrafranceObjects.remainderTxtClr)[0]);
        RecyclerView rv = list();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("call mum", row(rv, 0).txt.getText().toString());
        // The reminder is due in five minutes; 4 or 5 is accepted because seconds may pass between
        // saving and this check.
        assertTrue(row(rv, 0).remainingTime.getText().toString().matches("0m/0w/0d/0HH:[45]MM"));
        RemainderHolder second = row(rv, 1);
        assertEquals("dentist", second.txt.getText().toString());
        assertTrue(second.remainingTime.getText().toString().matches("0m/0w/1d/0HH:[45]MM"));
        // The same colour as an ARGB int, applied as the text view's background.
        assertEquals(0x0AF44336, ((ColorDrawable) second.txt.getBackground()).getColor());
    }

    // Tapping the text opens ViewRemainder; copy, share and speak use the reminder's text
    @Test
    public void viewReminder_copyShareSpeak() {
        Calendar due = dayFromNow(2);
        // Seeded at 10:30, two days out, so the title check below needs no zero padding.
        seed("buy milk", due, 10, 30);
        MainActivity main = openRemainders();
        row(list(), 0).txt.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewRemainder.class.getName(), next.getComponent().getClassName());
        ViewRemainder view = Robolectric.buildActivity(ViewRemainder.class, next).setup().get();
        idle();
        assertEquals("buy milk", ((TextView) view.findViewById(R.id.textView)).getText().toString());
        // The title is year/month/day, a tab, then hour:minute; Calendar months are 0-based, hence
        // the +1.
        assertEquals(due.get(Calendar.YEAR) + "/" + (due.get(Calendar.MONTH) + 1) + "/" + due.get(Calendar.DAY_OF_MONTH) + "\t10:30",
                view.getSupportActionBar().getTitle().toString());

        // Bottom menu items 2, 3 and 4 are copy, share and speak.
        clickMenu(view, 2);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("buy milk", cm.getPrimaryClip().getItemAt(0).getText().toString());
        clickMenu(view, 3);
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which carries the reminder text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("buy milk", send.getStringExtra(Intent.EXTRA_TEXT));
        clickMenu(view, 4);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("buy milk", ((ShadowTextToSpeech) Shadow.extract(tts)).getLastSpokenText());
    }

    // Edit from the row changes text and time of that reminder in place
    @Test
    public void editReminder_inPlace() {
        seedTwo();                                              // stored [B, A], listed [A, B]
        MainActivity main = openRemainders();
        // Row 1 is "B later", which is stored at index 0.
        row(list(), 1).edit.performClick();
        AddRemainder edit = Robolectric.buildActivity(AddRemainder.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText txt = edit.findViewById(R.id.note);
        assertEquals("B later", txt.getText().toString());
        type(edit, "B moved");
        pickTime(edit, 18, 45);
        done(edit);
        assertTrue(edit.isFinishing());

        // The edit keeps the storage order and changes only index 0; "A soon" keeps its 9:00.
        assertEquals(Arrays.asList("B moved", "A soon"), Arrays.asList(texts()));
        assertEquals(Arrays.asList("18", "9"), Arrays.asList(store.getNotes(prefs, PrafranceObjects.remainderSelectedHours)));
        assertEquals(Arrays.asList("45", "0"), Arrays.asList(store.getNotes(prefs, PrafranceObjects.remainderSelectedMints)));
        // The day is left alone, so the edited reminder is still two days out.
        assertEquals("" + dayFromNow(2).get(Calendar.DAY_OF_MONTH), store.getNotes(prefs, PrafranceObjects.remainderSelectedDays)[0]);
        assertEquals(2, list().getAdapter().getItemCount());
        // At 18:45 two days out, B is still later than A, so it stays the second row.
        assertEquals("B moved", row(list(), 1).txt.getText().toString());
    }

    // Delete on a row, confirmed, removes that reminder only
    @Test
    public void deleteReminder_removesTheRightOne() {
        seedTwo();
        openRemainders();
        row(list(), 0).del.performClick();                      // "A soon", stored at index 1
        // Deleting waits for the yes button on the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("B later"), Arrays.asList(texts()));
        // The hour array also shrank to one entry, so the parallel keys stay aligned.
        assertEquals(1, store.getNotes(prefs, PrafranceObjects.remainderSelectedHours).length);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("B later", row(list(), 0).txt.getText().toString());
    }

    // A TIME_TICK in the due minute shows the overlay and rings; Snooze counts five ticks, then it
    // rings again; Close deletes
    @Test
    public void dueReminderFires_snoozeThenClose() {
        final List<MediaPlayer> players = new ArrayList<>();
        // Robolectric's MediaPlayer needs media info for each data source to prepare; this gives
        // every source a 1000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Records each player the service creates, so the tone and its release can be checked.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(p));
        // Tone position "2" is expected to select remainder_tone3 in the assertion below.
        prefs.edit().putString(PrafranceObjects.remainderRingTonePos, "2")
                .putString(PrafranceObjects.remainderBackgroundWallPos, "1").commit();
        Calendar now = Calendar.getInstance();
        // Due in the current minute, so the first tick finds it.
        seed("take pills", now, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        seed("not yet", dayFromNow(1), 8, 0);                   // stored [not yet, take pills]
        // create() alone is enough for the ticks below to reach the service.
        ServiceController<RemainderService> service = Robolectric.buildService(RemainderService.class).create();

        tick();
        View overlay = overlay();
        assertNotNull(overlay);
        assertEquals("take pills", ((TextView) overlay.findViewById(R.id.text)).getText().toString());
        assertEquals(1, players.size());
        assertEquals(R.raw.remainder_tone3, shadow(players.get(0)).getSourceResId());
        assertTrue(players.get(0).isPlaying());
        tick();                                                 // no second overlay while one shows
        assertEquals(1, views().size());

        overlay.findViewById(R.id.btn_snoxe).performClick();
        assertNull(overlay());
        // END is the state after release(), so snoozing frees the player rather than just pausing
        // it.
        assertEquals(ShadowMediaPlayer.State.END, shadow(players.get(0)).getState());
        // "take pills" is at index 1, so the snooze keys are read there.
        assertEquals(PrafranceObjects.han, store.getNotes(prefs, PrafranceObjects.remainderSnoozeOn)[1]);
        // Each tick counts the stored snooze time down from 5, with no overlay shown; the fifth
        // tick leaves 0.
        for (int i = 4; i >= 0; i--) {
            tick();
            assertNull(overlay());
            assertEquals("" + i, store.getNotes(prefs, PrafranceObjects.remainderSnoozeTime)[1]);
        }
        // The sixth tick ends the snooze, turns snoozeOn back to na and rings with a new player.
        tick();                                                 // snooze over: rings again
        assertEquals(PrafranceObjects.na, store.getNotes(prefs, PrafranceObjects.remainderSnoozeOn)[1]);
        overlay = overlay();
        assertNotNull(overlay);
        assertEquals(2, players.size());
        tick();
        assertEquals(1, views().size());

        overlay.findViewById(R.id.btn_close).performClick();
        assertNull(overlay());
        assertEquals(ShadowMediaPlayer.State.END, shadow(players.get(1)).getState());
        // Close deletes the reminder that rang and keeps the one not yet due.
        assertEquals(Collections.singletonList("not yet"), Arrays.asList(texts()));
        // Destroying the service keeps it from outliving the test.
        service.destroy();
    }

    // Two reminders due in one minute show one overlay at a time, and each Close deletes its own
    @Test
    public void twoDueInOneMinute_oneOverlayAtATime() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Calendar now = Calendar.getInstance();
        // "feed cat" is seeded last, so it is stored at index 0 and is the first to show.
        seed("take pills", now, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        seed("feed cat", now, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        ServiceController<RemainderService> service = Robolectric.buildService(RemainderService.class).create();
        for (String text : new String[]{"feed cat", "take pills"}) {
            tick();
            assertEquals(1, views().size());
            assertEquals(text, ((TextView) overlay().findViewById(R.id.text)).getText().toString());
            // Closing the first overlay is what lets the next tick show the other reminder.
            overlay().findViewById(R.id.btn_close).performClick();
            assertNull(overlay());
        }
        // After the last delete the array is empty but not null.
        assertEquals(0, texts().length);
        service.destroy();
    }

    // The list's minute refresh is registered once for a shown list and goes when the list is left
    @Test
    public void reminderList_oneMinuteRefreshWhileShown() {
        MainActivity main = openRemainders();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Leaving the section and coming back must not register a second receiver.
        nav.getMenu().performIdentifierAction(R.id.notes, 0);
        nav.getMenu().performIdentifierAction(R.id.remainder, 0);
        idle();
        assertEquals(1, listRefreshers());
        nav.getMenu().performIdentifierAction(R.id.notes, 0);
        idle();
        // Leaving the list unregisters its receiver.
        assertEquals(0, listRefreshers());
    }

    // BOOT_COMPLETED starts the service and the minute alarm; alarm and connectivity restart a stopped service
    @Test
    public void bootStartsServiceAndAlarm_receiversRestartIt() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // This consumes the start made on boot, so the null check later sees only new starts.
        assertStarted();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The alarm repeats every 60000 ms, that is once a minute, and wakes the device.
        assertEquals(60000L, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, RemainderService.class);
        // Reports RemainderService as running, so the receivers have no reason to start it.
        shadowOf(am).setServices(Collections.singletonList(running));
        alarm.operation.send();                                 // still running: nothing started
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        // Neither the alarm nor the connectivity broadcast started the service.
        assertNull(shadowOf(app).getNextStartedService());

        // An empty running list makes the service look stopped.
        shadowOf(am).setServices(new ArrayList<ActivityManager.RunningServiceInfo>());
        alarm.operation.send();                                 // stopped: the alarm restarts it
        idle();
        assertStarted();
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        assertStarted();
    }

    // Rules the list and the firing rest on: remaining time across month/year ends, 30-day months, overdue = zero
    @Test
    public void remainingTime_rules() {
        // Arguments are the target year, month, day, minute and hour, then the same for now. From
        // 2024-12-31 23:00 to 2025-01-01 01:15 is 2h15m, across the year end.
        assertRemaining("0m/0w/0d/2HH:15MM", new RemainingCalculater(2025, 1, 1, 15, 1, 2024, 12, 31, 0, 23));
        // From 1 March to 15 April at 10:00 is one month, then 14 days (2 weeks), then 1 day.
        assertRemaining("1m/2w/1d/0HH:0MM", new RemainingCalculater(2024, 4, 15, 0, 10, 2024, 3, 1, 0, 10));
        // 2024 has a 29 February, so 28 February to 1 March is 2 days; in 2023 it is 1.
        assertRemaining("0m/0w/2d/0HH:0MM", new RemainingCalculater(2024, 3, 1, 0, 10, 2024, 2, 28, 0, 10));
        assertRemaining("0m/0w/1d/0HH:0MM", new RemainingCalculater(2023, 3, 1, 0, 10, 2023, 2, 28, 0, 10));
        // From 1 March 10:00 to 2 March 09:00 is 23 hours, not a day.
        assertRemaining("0m/0w/0d/23HH:0MM", new RemainingCalculater(2024, 3, 2, 0, 9, 2024, 3, 1, 0, 10));
        assertRemaining("0m/0w/0d/23HH:45MM", new RemainingCalculater(2024, 3, 2, 15, 10, 2024, 3, 1, 30, 10));
        // A target earlier than now, even by one minute or across a month end, gives all zeros.
        assertRemaining("0m/0w/0d/0HH:0MM", new RemainingCalculater(2024, 3, 1, 59, 9, 2024, 3, 1, 0, 10));
        assertRemaining("0m/0w/0d/0HH:0MM", new RemainingCalculater(2024, 2, 29, 0, 12, 2024, 3, 1, 0, 10));
    }

    // The date picker refuses a past month or year and accepts an earlier day of a later month or year
    @Test
    public void datePicker_refusesPastMonthAndYear_acceptsLaterOnes() {
        // Add mode is set directly because the activity is built without going through the list.
        PrafranceObjects.remainderInPutMode = PrafranceObjects.add;
        AddRemainder add = Robolectric.buildActivity(AddRemainder.class).setup().get();
        TextView label = add.findViewById(R.id.date);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        pickDate(add, c);
        // A refused pick leaves the label at its initial "0/0/0".
        assertEquals("0/0/0", label.getText().toString());
        c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        // December of last year is refused even though its month number is later.
        c.set(Calendar.MONTH, Calendar.DECEMBER);
        pickDate(add, c);
        assertEquals("0/0/0", label.getText().toString());
        c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);
        // Day 1 of next month is accepted even when today's day is later; the label reads
        // day/month/year.
        c.set(Calendar.DAY_OF_MONTH, 1);
        pickDate(add, c);
        assertEquals("1/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR), label.getText().toString());
        c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.set(Calendar.DAY_OF_MONTH, 1);
        pickDate(add, c);
        // 1 January of next year is accepted even though its month is earlier than this one.
        assertEquals("1/1/" + c.get(Calendar.YEAR), label.getText().toString());
    }

    // ---- helpers ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity openRemainders() {
        // setup() creates and resumes MainActivity; the nav item then switches it to the reminder
        // section.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.remainder, 0);
        idle();
        // The title confirms that the section switch ran before the test continues.
        assertEquals("Remainder", main.getSupportActionBar().getTitle().toString());
        return main;
    }

    private AddRemainder openAdd(MainActivity main) {
        // The add button lives in the fragment placed in R.id.layout, found through the framework
        // FragmentManager.
        main.getFragmentManager().findFragmentById(R.id.layout).getView().findViewById(R.id.fab).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddRemainder.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddRemainder.class, next).setup().get();
    }

    private static RecyclerView list() {
        // The fragment exposes its list statically; measuring and laying it out makes view holders
        // exist for its rows.
        RecyclerView rv = PandingRemainderFragment.recyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static RemainderHolder row(RecyclerView rv, int i) {
        // Returns null for a row that is not laid out, which is why tests go through list() first.
        return (RemainderHolder) rv.findViewHolderForAdapterPosition(i);
    }

    private static void pickDate(AddRemainder a, Calendar c) {
        a.findViewById(R.id.date).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog takes 0-based months, so Calendar's month is passed as it is.
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button runs the activity's date listener, as a user confirming
        // would.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickTime(AddRemainder a, int h, int m) {
        a.findViewById(R.id.time).performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is on the 24-hour clock.
        d.updateTime(h, m);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void type(AddRemainder a, String text) {
        ((EditText) a.findViewById(R.id.note)).setText(text);
    }

    private static void done(AddRemainder a) {
        // Goes through the same done menu item a user taps.
        shadowOf(a).clickMenuItem(R.id.done);
        idle();
    }

    /** ActionMenu items are 1-based in add order. */
    private static void clickMenu(android.app.Activity a, int n) {
        ((ViewGroup) a.findViewById(R.id.actionMenuBottom)).getChildAt(n - 1).performClick();
        // Runs what the click posted before the caller checks toasts or storage.
        idle();
    }

    private static Calendar dayFromNow(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar rolls month and year as needed, so tomorrow on a month's last day is the 1st.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    private String[] texts() {
        // Null when no reminder has been stored yet.
        return store.getNotes(prefs, PrafranceObjects.remainderTxt);
    }

    /** Stores a reminder through the app's own save code. */
    private void seed(String text, Calendar day, int hour, int mint) {
        Calendar n = Calendar.getInstance();
        // Target and current time in RemainingCalculater's argument order, months made 1-based;
        // saveRemainder then stores the reminder as the app does.
        new RemainingCalculater(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), mint, hour,
                n.get(Calendar.YEAR), n.get(Calendar.MONTH) + 1, n.get(Calendar.DAY_OF_MONTH), n.get(Calendar.MINUTE), n.get(Calendar.HOUR_OF_DAY))
                .saveRemainder(prefs, prefs.edit(), text, "#000000", "f3.ttf", "#ffffff");
    }

    /** Two reminders made in the same second: rows are matched to storage by creation time and text. */
    private void seedTwo() {
        seed("A soon", dayFromNow(1), 9, 0);
        seed("B later", dayFromNow(2), 9, 0);
        // Copies index 0's creation time to index 1, so both reminders share one creation time and
        // only their text tells the rows apart.
        store.updateNotes(prefs, prefs.edit(), PrafranceObjects.remainderCurrentTime, 1,
                store.getNotes(prefs, PrafranceObjects.remainderCurrentTime)[0]);
    }

    private static <T extends View> T find(View v, Class<T> type, String description) {
        // A null description matches any view of the type; otherwise the content description must
        // equal it.
        if (type.isInstance(v) && (description == null || description.contentEquals(String.valueOf(v.getContentDescription())))) {
            return type.cast(v);
        }
        // A depth-first walk that returns the first match found, or null.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type, description);
                if (t != null) return t;
            }
        }
        return null;
    }

    private void tick() {
        // The same system broadcast that arrives each minute, sent to every receiver registered
        // for it.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
    }

    private List<View> views() {
        // The shadow window manager lists the views added to it, which includes the service's
        // overlay.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    private View overlay() {
        for (View v : views()) {
            // The overlay is the one view that holds a snooze button.
            if (v.findViewById(R.id.btn_snoxe) != null) return v;
        }
        return null;
    }

    private int listRefreshers() {
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // Counts receivers whose class is declared inside PandingRemainderFragment, as an
            // anonymous or inner class is.
            if (w.broadcastReceiver.getClass().getEnclosingClass() == PandingRemainderFragment.class) n++;
        }
        return n;
    }

    private static ShadowMediaPlayer shadow(MediaPlayer p) {
        return Shadow.extract(p);
    }

    private void assertStarted() {
        // Consumes the started-service intent, so each call checks a separate start.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(RemainderService.class.getName(), started.getComponent().getClassName());
    }

    private static void assertRemaining(String expected, RemainingCalculater rc) {
        // Builds the same m/w/d/HH:MM text the list rows show, so a rule mismatch points to one
        // field.
        assertEquals(expected, rc.getRemainingMonth() + "m/" + rc.getRemainingWeeks() + "w/" + rc.getRemainingDays() + "d/"
                + rc.getRemainingHours() + "HH:" + rc.getRemainingMints() + "MM");
    }
}
