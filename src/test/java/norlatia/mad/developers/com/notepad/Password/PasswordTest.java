/*
 * Drives the notepad's lock flows end to end under Robolectric. Each test seeds the shared
 * preference file, launches a screen, and then either taps keypad buttons or draws touch strokes
 * on a pattern view. It then follows the intent that screen started to build the next activity,
 * and checks stored preferences, toasts, field errors and dialogs. The helpers start and next
 * build, set up and idle activities, so that started intents, toasts and dialogs can be inspected
 * right away. keys lays out the keypad list so that its buttons exist as children, and draw turns
 * dot numbers into one touch stroke. Setup resets the static hand-off flags the screens share,
 * because preferences alone do not carry every step of a flow.
 */
package norlatia.mad.developers.com.notepad.Password;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import norlatia.mad.developers.com.notepad.Password.Pattern.PatternLock;
import norlatia.mad.developers.com.notepad.Password.Pattern.SetPattern;
import norlatia.mad.developers.com.notepad.Password.Pin.lock.PinLock;
import norlatia.mad.developers.com.notepad.Password.Pin.set.SetPinPass;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.MainActivity;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.Setting;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lock: PIN and pattern, recovery info, lock at start, change, forgot. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * The same preference file the activities read and write, so values seeded here steer them and
     * values read here show what they stored.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Mode 0 is Context.MODE_PRIVATE; the file name comes from the app's own constant, so the
        // test and the app share one file.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PrafranceObjects.myPrafrance, 0);
        // hand-off statics survive between tests in one sandbox
        Setting.changingPass = false;
        Setting.changingLockType = false;
        SetPinPass.firstTymDone = false;
        // assertStartsUnlocked expects an unlock to turn this flag true, so it has to start false
        // for that check to mean anything in each test.
        PrafranceObjects.mainActivityLockOver = false;
    }

    // Settings "Set Password" -> keypad; a first entry left by system back is forgotten, a
    // short PIN and a different re-entry are refused, the same PIN twice is stored and
    // RecoveryInfo opens.
    @Test
    public void setPinTypedTwice() {
        // No password is seeded, so the button reads "Set Password" rather than "Change Password".
        Setting s = start(Setting.class);
        assertEquals("Set Password", text(s, R.id.setORchangePass));
        s.findViewById(R.id.setORchangePass).performClick();
        SetPinPass p = next(s, SetPinPass.class);
        keys(p, "1111✓");
        // System back after a first entry finishes the keypad; the reopened keypad below starts
        // again from the first step.
        p.onBackPressed();
        assertTrue(p.isFinishing());
        s.findViewById(R.id.setORchangePass).performClick();
        p = next(s, SetPinPass.class);

        // A three-digit PIN is refused at the first step: the guide still asks for the first
        // entry.
        keys(p, "123✓");
        assertEquals("Enter Pin", text(p, R.id.textGuide));
        keys(p, "➜➜➜4679➜8✓"); // backspace clears, then 4678
        assertEquals("Re Enter Pin", text(p, R.id.textGuide));
        // The entry field is emptied once the first PIN is accepted, so the re-entry starts blank.
        assertEquals("", text(p, R.id.pin));

        // A mismatched re-entry shows a toast, stores nothing and keeps the screen open; the next
        // attempt is checked against the same first entry (4678) without typing it again.
        keys(p, "4679✓");
        assertEquals("Wrong Pin", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref(PrafranceObjects.password));
        assertFalse(p.isFinishing());

        keys(p, "4678✓");
        // A matching re-entry writes three keys: the PIN, the type pin and isPasswordSet set to
        // han.
        assertEquals("4678", pref(PrafranceObjects.password));
        assertEquals(PrafranceObjects.pin, pref(PrafranceObjects.passwordType));
        assertEquals(PrafranceObjects.han, pref(PrafranceObjects.isPasswordSet));
        assertTrue(p.isFinishing());
        // RecoveryInfo follows because this test seeded no recovery data; compare changePassword,
        // where recovery exists and no activity is started.
        next(p, RecoveryInfo.class);
    }

    // Settings "update recovery info" -> RecoveryInfo; a short mobile, a bad email and an
    // empty field are refused (nothing stored, back refused); good values are stored and shown again.
    @Test
    public void recoveryInfoSaves() {
        // Recovery is false, so the recovery keys start empty, which the "" checks below rely on.
        setPassword(PrafranceObjects.pin, "1111", false);
        Setting s = start(Setting.class);
        s.findViewById(R.id.updateRecoveryInfo).performClick();
        RecoveryInfo r = next(s, RecoveryInfo.class);

        // A four-digit mobile is refused, while the five-digit one used later is accepted.
        fillRecovery(r, "me@mail.com", "1234", "7");
        assertEquals("invalid mobile", error(r, R.id.mobile));
        // An email without "@" is refused.
        fillRecovery(r, "me.mail.com", "12345", "7");
        assertEquals("invalid email", error(r, R.id.email));
        fillRecovery(r, "me@mail.com", "12345", "");
        assertEquals("Enter recovery lucky number", error(r, R.id.luckyNbr));
        assertEquals("", pref(PrafranceObjects.recoveryEmail));
        assertEquals("", pref(PrafranceObjects.recoeryMobile));
        // Back is refused while recovery info is missing: a toast, and the activity keeps running.
        r.onBackPressed();
        assertEquals("Please give recovery information first", ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());

        // With all three fields valid, the done item stores them and finishes the screen.
        fillRecovery(r, "me@mail.com", "12345", "7");
        assertTrue(r.isFinishing());
        assertEquals("me@mail.com", pref(PrafranceObjects.recoveryEmail));
        assertEquals("12345", pref(PrafranceObjects.recoeryMobile));
        assertEquals("7", pref(PrafranceObjects.recoveryLuckyNbr));

        // Reopening the screen fills its fields from the stored values.
        s.findViewById(R.id.updateRecoveryInfo).performClick();
        RecoveryInfo again = next(s, RecoveryInfo.class);
        assertEquals("12345", ((EditText) again.findViewById(R.id.mobile)).getText().toString());
    }

    // Without a password the checkbox refuses; with a PIN it locks the notepad, MainActivity
    // then opens PinLock, a wrong PIN is refused and the right one opens MainActivity.
    @Test
    public void lockNotepadThenUnlockPinAtStart() {
        Setting s = start(Setting.class);
        CheckBox box = s.findViewById(R.id.lockNotePad);
        // With no password, the click is undone: the box stays unchecked, nothing is stored and an
        // alert asks for a password.
        box.performClick();
        assertFalse(box.isChecked());
        assertEquals("", pref(PrafranceObjects.isNotePadLocked));
        assertTrue(dialogMessage().contains("set password first"));

        setPassword(PrafranceObjects.pin, "2468", true);
        // A fresh Setting is started so that it reads the PIN seeded just before; the earlier
        // instance was built without it.
        s = start(Setting.class);
        box = s.findViewById(R.id.lockNotePad);
        box.performClick();
        assertTrue(box.isChecked());
        assertEquals("Locked", text(s, R.id.lockNotepadInfo));
        assertEquals(PrafranceObjects.han, pref(PrafranceObjects.isNotePadLocked));

        // With isNotePadLocked set to han and the type pin, MainActivity finishes at once and
        // starts PinLock.
        MainActivity m = start(MainActivity.class);
        assertTrue(m.isFinishing());
        PinLock lock = next(m, PinLock.class);
        keys(lock, "2469✓");
        assertEquals("Wrong Pin", ShadowToast.getTextOfLatestToast());
        // A wrong PIN also clears what was typed.
        assertEquals("", text(lock, R.id.pass));
        assertFalse(lock.isFinishing());

        keys(lock, "2468✓");
        assertTrue(lock.isFinishing());
        assertStartsUnlocked(next(lock, MainActivity.class));
    }

    // With a pattern lock, MainActivity opens PatternLock; a wrong pattern is refused and the
    // right one opens MainActivity.
    @Test
    public void unlockPatternAtStart() {
        setPassword(PrafranceObjects.pattern, "0124", true);
        // setPassword does not set the lock flag, so it is written here.
        prefs.edit().putString(PrafranceObjects.isNotePadLocked, PrafranceObjects.han).commit();

        MainActivity m = start(MainActivity.class);
        PatternLock lock = next(m, PatternLock.class);
        assertEquals("Pattern Lock", lock.getSupportActionBar().getTitle());
        // In draw's numbering "0124" is the top row left to right, then the centre. "0125" ends on
        // the middle-right dot instead, so only the last dot differs.
        draw(lock, R.id.patternLock, "0125");
        assertEquals("Wrong Pattern", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());

        draw(lock, R.id.patternLock, "0124");
        assertTrue(lock.isFinishing());
        assertStartsUnlocked(next(lock, MainActivity.class));
    }

    // "Change Password" asks the old PIN (a wrong one refused), then stores the new one, which
    // then unlocks a fresh start; for a pattern it asks the old pattern and stores the new one.
    @Test
    public void changePassword() {
        setPassword(PrafranceObjects.pin, "1111", true);
        Setting s = start(Setting.class);
        assertEquals("Change Password", text(s, R.id.setORchangePass));
        s.findViewById(R.id.setORchangePass).performClick();
        PinLock old = next(s, PinLock.class);
        // When reached from Change Password, PinLock is titled for the old PIN; the trailing space
        // is part of the expected text.
        assertEquals("Enter Old Pin ", old.getSupportActionBar().getTitle());
        keys(old, "1112✓");
        assertEquals("Wrong Pin", ShadowToast.getTextOfLatestToast());
        keys(old, "1111✓");
        // The correct old PIN leads to SetPinPass, not to MainActivity.
        SetPinPass p = next(old, SetPinPass.class);
        // Both entries go in one call: the first tick moves to re-entry and the second confirms.
        keys(p, "2580✓2580✓");
        assertEquals("2580", pref(PrafranceObjects.password));
        assertNull(shadowOf(p).getNextStartedActivity()); // recovery info exists already
        // The notepad is locked and then started fresh, to show that the new PIN is the one
        // checked.
        prefs.edit().putString(PrafranceObjects.isNotePadLocked, PrafranceObjects.han).commit();
        PinLock lock = next(start(MainActivity.class), PinLock.class);
        // The same PinLock class shows "Pin Lock" here, where it is reached from MainActivity's
        // start.
        assertEquals("Pin Lock", lock.getSupportActionBar().getTitle());
        keys(lock, "2580✓");
        assertStartsUnlocked(next(lock, MainActivity.class));

        // The type and password are overwritten directly, so the second half runs against a
        // pattern lock.
        setPassword(PrafranceObjects.pattern, "0124", true);
        s = start(Setting.class);
        s.findViewById(R.id.setORchangePass).performClick();
        // With a pattern lock, Change Password asks for the old pattern on PatternLock.
        PatternLock oldPattern = next(s, PatternLock.class);
        draw(oldPattern, R.id.patternLock, "0124");
        SetPattern sp = next(oldPattern, SetPattern.class);
        drawTwice(sp, "3678");
        assertEquals("3678", pref(PrafranceObjects.password));
        assertEquals(PrafranceObjects.pattern, pref(PrafranceObjects.passwordType));
    }

    // "Change lock type" turns a PIN into a pattern (old PIN first) and back again.
    @Test
    public void changeLockTypePinToPatternAndBack() {
        setPassword(PrafranceObjects.pin, "1111", true);
        Setting s = start(Setting.class);
        // The label reflects the stored passwordType.
        assertEquals("Pin", text(s, R.id.changeLockTypeInfo));
        s.findViewById(R.id.changeLockType).performClick();
        PinLock old = next(s, PinLock.class);
        keys(old, "1111✓");
        // Because this is a change of type, the correct old PIN leads to SetPattern instead of
        // SetPinPass.
        SetPattern sp = next(old, SetPattern.class);
        drawTwice(sp, "0125");
        assertEquals(PrafranceObjects.pattern, pref(PrafranceObjects.passwordType));
        assertEquals("0125", pref(PrafranceObjects.password));

        s = start(Setting.class);
        assertEquals("Pattern", text(s, R.id.changeLockTypeInfo));
        s.findViewById(R.id.changeLockType).performClick();
        PatternLock oldPattern = next(s, PatternLock.class);
        draw(oldPattern, R.id.patternLock, "0125");
        // The correct old pattern leads back to the PIN keypad.
        SetPinPass p = next(oldPattern, SetPinPass.class);
        keys(p, "9090✓9090✓");
        assertEquals(PrafranceObjects.pin, pref(PrafranceObjects.passwordType));
        assertEquals("9090", pref(PrafranceObjects.password));
    }

    // A pattern of three dots is refused, a different redraw is refused, a four-dot pattern
    // drawn twice is stored and RecoveryInfo opens.
    @Test
    public void setPatternDrawnTwice() {
        // Started directly with no password seeded, so nothing is stored until Save.
        SetPattern sp = start(SetPattern.class);
        TextView done = sp.findViewById(R.id.doneORsave);
        // "036" is the left column top to bottom, only three dots, so the Continue button stays
        // hidden.
        draw(sp, R.id.ptrn, "036");
        assertEquals(View.INVISIBLE, done.getVisibility());
        draw(sp, R.id.ptrn, "0125");
        assertEquals(View.VISIBLE, done.getVisibility());
        // The first click stores nothing; it only switches the screen to its redraw step and
        // relabels the button Save.
        done.performClick();
        assertEquals("Re Draw Pattern", text(sp, R.id.textGuide));
        assertEquals("Save", done.getText().toString());

        // A redraw that differs hides the button again and leaves the password unstored.
        draw(sp, R.id.ptrn, "0124");
        assertEquals("Wrong Pattern", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, done.getVisibility());
        assertEquals("", pref(PrafranceObjects.password));

        draw(sp, R.id.ptrn, "0125");
        done.performClick();
        assertEquals("0125", pref(PrafranceObjects.password));
        assertEquals(PrafranceObjects.pattern, pref(PrafranceObjects.passwordType));
        assertEquals(PrafranceObjects.han, pref(PrafranceObjects.isPasswordSet));
        assertTrue(sp.isFinishing());
        // As with the PIN flow, RecoveryInfo follows because no recovery data was seeded.
        next(sp, RecoveryInfo.class);
    }

    // Lock screen menu "forgot" -> ForgetPass; an empty or wrong answer is refused; the right
    // email, mobile (after skip) or lucky number (after two skips) opens the set screen of the type.
    @Test
    public void forgotPassword() {
        setPassword(PrafranceObjects.pin, "1111", true);
        PinLock lock = start(PinLock.class);
        // The forgot item finishes the lock screen before ForgetPass runs.
        shadowOf(lock).clickMenuItem(R.id.forgetPass);
        assertTrue(lock.isFinishing());
        ForgetPass f = next(lock, ForgetPass.class);
        assertEquals("Enter email", text(f, R.id.questionName));
        // An empty answer and a wrong one give different errors, and neither starts an activity.
        assertEquals("write answer", answer(f, ""));
        assertEquals("wrong answer", answer(f, "you@mail.com"));
        assertNull(shadowOf(f).getNextStartedActivity());
        // The seeded email is correct; the type is pin, so SetPinPass opens.
        answer(f, "me@mail.com");
        assertTrue(f.isFinishing());
        next(f, SetPinPass.class);

        f = start(ForgetPass.class);
        // One skip moves to the mobile question; the email typed there is then refused.
        f.findViewById(R.id.skip).performClick();
        assertEquals("Enter mobile", text(f, R.id.questionName));
        assertEquals("wrong answer", answer(f, "me@mail.com"));
        answer(f, "55555");
        next(f, SetPinPass.class);

        // Only the type changes, so the set screen that opens after the lucky number shows that
        // the choice follows passwordType.
        prefs.edit().putString(PrafranceObjects.passwordType, PrafranceObjects.pattern).commit();
        f = start(ForgetPass.class);
        f.findViewById(R.id.skip).performClick();
        f.findViewById(R.id.skip).performClick();
        assertEquals("Enter lucky number", text(f, R.id.questionName));
        assertEquals("wrong answer", answer(f, "8"));
        answer(f, "7");
        next(f, SetPattern.class);
    }

    // Error paths in Settings without a password: lock type and recovery info only alert.
    @Test
    public void settingsWithoutPasswordOnlyAlert() {
        Setting s = start(Setting.class);
        assertEquals("None", text(s, R.id.changeLockTypeInfo));
        s.findViewById(R.id.changeLockType).performClick();
        assertTrue(dialogMessage().contains("set password first"));
        // The first alert is answered with its yes button; the recovery-info click that follows
        // must still leave a dialog showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        s.findViewById(R.id.updateRecoveryInfo).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    private void setPassword(String type, String pass, boolean recovery) {
        // Writes the same keys the set screens write, so any screen sees a password that is
        // already set.
        SharedPreferences.Editor e = prefs.edit()
                .putString(PrafranceObjects.isPasswordSet, PrafranceObjects.han)
                .putString(PrafranceObjects.passwordType, type)
                .putString(PrafranceObjects.password, pass);
        if (recovery) {
            e.putString(PrafranceObjects.recoveryEmail, "me@mail.com")
                    .putString(PrafranceObjects.recoeryMobile, "55555")
                    .putString(PrafranceObjects.recoveryLuckyNbr, "7");
        }
        // commit writes at once, so activities built right after read these values.
        e.commit();
    }

    private String pref(String key) {
        // A missing key reads as "", so "" in the tests means never stored.
        return prefs.getString(key, "");
    }

    private static <T extends Activity> T start(Class<T> cls) {
        // setup() moves the activity through create, start and resume; idling the main looper then
        // runs any work it posted before the test looks.
        T a = Robolectric.buildActivity(cls).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The activity `from` started next must be `cls`; it is then opened with that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity started from that screen.
        Intent i = shadowOf(from).getNextStartedActivity();
        // A null intent compares as a null class name, so the test fails on the assertion instead
        // of a NullPointerException.
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        // Building from the intent hands its extras to the next activity just as a real start
        // would.
        T a = Robolectric.buildActivity(cls, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** MainActivity opened after unlocking stays, with no lock screen in front. */
    private static void assertStartsUnlocked(MainActivity m) {
        assertTrue(PrafranceObjects.mainActivityLockOver);
        assertFalse(m.isFinishing());
        // No further start means no lock screen was put in front again.
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the keypad buttons labelled with each character of `keys`. */
    private static void keys(Activity a, String keys) {
        RecyclerView rv = a.findViewById(R.id.recylerView);
        // RecyclerView creates its child views only on measure and layout; without this,
        // getChildCount is 0 and every key lookup fails.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920); // all 12 keys on screen
        // The keys are matched by label text, so a string can hold digits, "➜" and "✓".
        for (char k : keys.toCharArray()) {
            Button key = null;
            for (int i = 0; i < rv.getChildCount(); i++) {
                Button b = rv.getChildAt(i).findViewById(R.id.btnPins);
                // If two buttons had the same label, the last one found would be tapped.
                if (b.getText().toString().equals(String.valueOf(k))) key = b;
            }
            // A missing label fails with the character named, instead of a NullPointerException on
            // the click.
            assertTrue("no key " + k, key != null);
            key.performClick();
        }
    }

    /** Draws the dots (ids row*3+column, e.g. "0125") with one touch stroke. */
    private static void draw(Activity a, int id, String dots) {
        PatternLockView v = a.findViewById(id);
        // The view is laid out to 300×300 only if it has no size yet, so dot centres can be worked
        // out from its width and height.
        if (v.getWidth() == 0) {
            v.measure(makeMeasureSpec(300, EXACTLY), makeMeasureSpec(300, EXACTLY));
            v.layout(0, 0, 300, 300);
        }
        float x = 0, y = 0;
        for (int i = 0; i < dots.length(); i++) {
            int d = dots.charAt(i) - '0';
            // Each dot is hit at the centre of its grid cell. For example, dot 5 is column 5%3 = 2
            // and row 5/3 = 1, so x = 300×2.5/3 = 250 and y = 300×1.5/3 = 150.
            x = v.getWidth() * (d % 3 + 0.5f) / 3;
            y = v.getHeight() * (d / 3 + 0.5f) / 3;
            // The first dot is ACTION_DOWN and the rest ACTION_MOVE, so all the dots belong to one
            // stroke.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at the last point ends the stroke, which is when the view reports the pattern.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** SetPattern: draw, Continue, redraw, Save. */
    private static void drawTwice(SetPattern sp, String dots) {
        draw(sp, R.id.ptrn, dots);
        // The first click is Continue and the second is Save, with the same dots drawn before
        // each.
        sp.findViewById(R.id.doneORsave).performClick();
        draw(sp, R.id.ptrn, dots);
        sp.findViewById(R.id.doneORsave).performClick();
    }

    private static void fillRecovery(RecoveryInfo r, String email, String mobile, String lucky) {
        ((EditText) r.findViewById(R.id.email)).setText(email);
        ((EditText) r.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) r.findViewById(R.id.luckyNbr)).setText(lucky);
        // Every call submits the form again through the done item.
        shadowOf(r).clickMenuItem(R.id.done);
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        // Returns null when no error is set, so an expected message fails the assertion visibly.
        return e == null ? null : e.toString();
    }

    /** Types an answer in ForgetPass, taps done, returns the answer field's error. */
    private static String answer(ForgetPass f, String ans) {
        EditText sheet = f.findViewById(R.id.ansSheet);
        // An error left by an earlier attempt is cleared, so the returned error belongs to this
        // answer; a correct answer returns null.
        sheet.setError(null);
        sheet.setText(ans);
        shadowOf(f).clickMenuItem(R.id.done);
        return error(f, R.id.ansSheet);
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails unless a dialog exists and is showing, before its R.id.message text is read.
        assertTrue(d != null && d.isShowing());
        return ((TextView) d.findViewById(R.id.message)).getText().toString();
    }
}
