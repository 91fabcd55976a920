/*
 * Drives the wallpaper picker end to end under Robolectric. A Setting entry is clicked, the
 * Wallpapers activity is built from the intent Setting recorded, and list rows are clicked to
 * preview or select. Results are checked in the shared preferences file, where the chosen position
 * is stored as a string, and in the toast, the Setting labels after a resume and the PinLock
 * background. Wallpapers exposes its list and preview as static fields, which the helpers read
 * directly. Static flags in Setting and Wallpapers are reset before each test so that one test's
 * state does not carry into the next.
 */
package norlatia.mad.developers.com.notepad.Wallpapers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import norlatia.mad.developers.com.notepad.Password.Pin.lock.PinLock;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.Setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Lock-screen wallpaper and reminder wallpaper, chosen from Setting. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    /**
     * The app's own preferences file, read directly to see which position key Wallpapers wrote and
     * which key it left absent.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Mode 0 is MODE_PRIVATE; the file comes from the Robolectric application, so it is the
        // same store the activities use.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PrafranceObjects.myPrafrance, 0);
        Setting.changingPass = false;
        Setting.changingLockType = false;
        // Starting with no preview open is what lets back finish the screen in
        // backWithoutPreviewLeavesScreen.
        Wallpapers.isImageVisible = false;
    }

    /** Clicks a Setting entry and opens the Wallpapers screen it starts. */
    private Wallpapers openFrom(Setting setting, int entry) {
        setting.findViewById(entry).performClick();
        // Robolectric does not launch the activity; it records the intent, and
        // getNextStartedActivity hands it back once.
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(Wallpapers.class.getName(), next.getComponent().getClassName());
        // Building Wallpapers from that intent passes on whatever Setting put in it, which is how
        // the screen knows which entry opened it.
        Wallpapers w = Robolectric.buildActivity(Wallpapers.class, next).setup().get();
        // Runs work posted to the main thread during setup before any row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return w;
    }

    private WallpaperHolder row(int i) {
        RecyclerView rv = Wallpapers.recyclerView;
        // A RecyclerView binds no rows until it has a size, so it is measured and laid out at 1080
        // by 8000 pixels first; without this, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return (WallpaperHolder) rv.findViewHolderForAdapterPosition(i);
    }

    private static String text(Setting s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    // Preview a wallpaper (back closes only the preview), select another; PinLock shows it.
    @Test
    public void lockWallpaperPreviewSelectAndShownOnPinLock() {
        ActivityController<Setting> sc = Robolectric.buildActivity(Setting.class).setup();
        Wallpapers w = openFrom(sc.get(), R.id.changeLockBackground);
        assertEquals(4, Wallpapers.recyclerView.getAdapter().getItemCount());

        // Positions are zero-based while the drawables count from 1, so row 1 previews
        // remainder_back2.
        row(1).wallpaper.performClick();
        assertEquals(View.VISIBLE, Wallpapers.imageView.getVisibility());
        assertEquals(View.INVISIBLE, Wallpapers.recyclerView.getVisibility());
        assertEquals(R.drawable.remainder_back2,
                shadowOf(Wallpapers.imageView.getBackground()).getCreatedFromResId());
        // With the preview open, back only swaps the list back in; the activity stays open and
        // nothing is stored.
        w.onBackPressed();
        assertFalse(w.isFinishing());
        assertEquals(View.VISIBLE, Wallpapers.recyclerView.getVisibility());
        assertEquals(View.INVISIBLE, Wallpapers.imageView.getVisibility());
        assertFalse(prefs.contains(PrafranceObjects.lockBackgroundWallPos));

        row(2).select.performClick();
        // Selecting row 2 stores "2" under the lock key only, and then the picker closes.
        assertEquals("2", prefs.getString(PrafranceObjects.lockBackgroundWallPos, ""));
        assertFalse(prefs.contains(PrafranceObjects.remainderBackgroundWallPos));
        assertEquals("wallpaper changed", ShadowToast.getTextOfLatestToast());
        assertTrue(w.isFinishing());

        // Setting is paused and resumed so that its labels are read again; the stored "2" shows as
        // "Wallpaper 3".
        sc.pause().resume();
        assertEquals("Wallpaper 3", text(sc.get(), R.id.lockBackInfo));
        // A freshly built PinLock reads the stored "2" and uses remainder_back3.
        PinLock lock = Robolectric.buildActivity(PinLock.class).setup().get();
        assertEquals(R.drawable.remainder_back3,
                shadowOf(lock.findViewById(R.id.backgroundwall).getBackground()).getCreatedFromResId());
    }

    // The reminder entry stores the reminder wallpaper only, even after a lock-wallpaper visit.
    @Test
    public void reminderWallpaperSelectStoresReminderPosition() {
        // A stored lock position of "0" must survive the reminder selection and read back as
        // "Wallpaper 1".
        prefs.edit().putString(PrafranceObjects.lockBackgroundWallPos, "0").commit();
        Setting.isLockBcakClicked = true; // left over from an earlier lock-wallpaper visit
        ActivityController<Setting> sc = Robolectric.buildActivity(Setting.class).setup();
        Wallpapers w = openFrom(sc.get(), R.id.changeRemainderBackground);

        row(3).select.performClick();
        // Row 3 gives "3", which Setting shows as "Wallpaper 4".
        assertEquals("3", prefs.getString(PrafranceObjects.remainderBackgroundWallPos, ""));
        assertEquals("0", prefs.getString(PrafranceObjects.lockBackgroundWallPos, ""));
        assertTrue(w.isFinishing());

        sc.pause().resume();
        assertEquals("Wallpaper 4", text(sc.get(), R.id.remainderBackInfo));
        assertEquals("Wallpaper 1", text(sc.get(), R.id.lockBackInfo));
    }

    // Back with no preview open leaves the Wallpapers screen without storing anything.
    @Test
    public void backWithoutPreviewLeavesScreen() {
        Wallpapers w = openFrom(Robolectric.buildActivity(Setting.class).setup().get(),
                R.id.changeLockBackground);
        // Back with no preview open finishes the activity at once, and the lock key stays absent.
        w.onBackPressed();
        assertTrue(w.isFinishing());
        assertFalse(prefs.contains(PrafranceObjects.lockBackgroundWallPos));
    }
}
