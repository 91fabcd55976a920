/*
 * Drives the reminder ring-tone picker end to end under Robolectric, starting from the Setting
 * screen and ending with the label Setting shows after it resumes. Each row's play button previews
 * its tone while it is held, using a looping player that is released on lift or cancel. Tapping a
 * row's name opens a yes/no dialog, and only "yes" writes the row's position to shared preferences
 * and closes the picker. The helpers send raw touch events to a row and answer the latest dialog.
 */
package norlatia.mad.developers.com.notepad.RingTones;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.Setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Reminder ring tone: hold to preview, tap and confirm to choose. */
@RunWith(RobolectricTestRunner.class)
public class RingTonesTest {

    /**
     * The app's shared preferences file, opened with the same name the app uses, so the test can
     * check what a choice stores.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PrafranceObjects.myPrafrance, 0);
        // Every data source gets media info with a 1000 ms duration and no preparation delay,
        // because Robolectric's shadow player rejects a source that has no info.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Returns null for a row that has not been laid out, so it is only used after the main looper
     * has idled.
     */
    private static RingToneHolder row(RingTones r, int i) {
        return (RingToneHolder) r.recyclerView.findViewHolderForAdapterPosition(i);
    }

    /**
     * Down time and event time are the same, and the point (10, 10) lies inside the button. The
     * event goes straight to the button rather than through hit-testing.
     */
    private static void touch(RingToneHolder h, int action) {
        long t = SystemClock.uptimeMillis();
        h.playPause.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    /**
     * Asserting the dialog is showing first makes a missing confirmation fail here, not with a
     * later null pointer.
     */
    private static void answer(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(button).performClick();
    }

    // From Setting, hold a row to hear its tone (a lift or a scroll ends it), refuse once, then
    // pick and confirm another.
    @Test
    public void holdToPreviewTapAndConfirmStoresTone() {
        ActivityController<Setting> sc = Robolectric.buildActivity(Setting.class).setup();
        sc.get().findViewById(R.id.changeRemainderRingtone).performClick();
        Intent next = shadowOf(sc.get()).getNextStartedActivity();
        assertEquals(RingTones.class.getName(), next.getComponent().getClassName());
        RingTones r = Robolectric.buildActivity(RingTones.class, next).setup().get();
        // Idling lets the RecyclerView bind and lay out its rows so that row() finds their
        // holders.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, r.recyclerView.getAdapter().getItemCount());
        // Positions are zero-based and labels one-based, so position 1 is "RingTone 2".
        assertEquals("RingTone 2", row(r, 1).ringToneName.getText().toString());

        RingToneHolder second = row(r, 1);
        touch(second, MotionEvent.ACTION_DOWN);
        ShadowMediaPlayer player = shadowOf(second.mediaPlayer);
        assertEquals(R.raw.remainder_tone2, player.getSourceResId());
        assertTrue(second.mediaPlayer.isPlaying());
        assertTrue(second.mediaPlayer.isLooping());
        touch(second, MotionEvent.ACTION_UP);
        // END means the preview player was released as soon as the finger lifted.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        RingToneHolder first = row(r, 0);
        touch(first, MotionEvent.ACTION_DOWN);
        // ACTION_CANCEL is what a scrolling parent sends, and it must release the player just as a
        // lift does.
        touch(first, MotionEvent.ACTION_CANCEL);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first.mediaPlayer).getState());
        // Previewing alone never stores a choice.
        assertFalse(prefs.contains(PrafranceObjects.remainderRingTonePos));

        second.ringToneName.performClick();
        // Answering "no" must neither store anything nor close the picker.
        answer(R.id.no);
        assertFalse(prefs.contains(PrafranceObjects.remainderRingTonePos));
        assertFalse(r.isFinishing());

        row(r, 2).ringToneName.performClick();
        answer(R.id.yes);
        // The position is stored as a string, so the third row (index 2) is stored as "2".
        assertEquals("2", prefs.getString(PrafranceObjects.remainderRingTonePos, ""));
        assertEquals("RingTone Changed", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());

        // Pausing and resuming makes Setting show the stored choice again, mapping position 2 to
        // the label "RingTone 3".
        sc.pause().resume();
        assertEquals("RingTone 3",
                ((TextView) sc.get().findViewById(R.id.remainderRingToneInfo)).getText().toString());
    }
}
