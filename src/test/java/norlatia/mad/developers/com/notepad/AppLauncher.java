/*
 * Resolves the activity that the app's package registers for MAIN with LAUNCHER, builds it through
 * Robolectric's full lifecycle setup and drains the main looper so that posted work has run. It
 * then prints the visible view tree from the decor view and renders that view into an ARGB bitmap.
 * main runs the same test through JUnitCore so the class can be started from a plain JVM.
 */
package norlatia.mad.developers.com.notepad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Start the program": launches the manifest's launcher activity under Robolectric, prints the
 * visible view tree and writes a PNG screenshot (target/screenshot.png, or -Dscreenshot=...).
 * Not matched by surefire's default includes, so a plain `mvn test` skips it. Run either as
 *   mvn -q test -Dtest=AppLauncher
 * or through main() in a forked JVM (see the report).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Exits with 0 on success and 1 on any failure, so scripts can test the status. Failure traces
     * go to stderr.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity returns null when no activity in this package matches, which the next
        // line reports as a failure.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        if (launcher == null) throw new AssertionError("no launcher activity in the manifest");
        intent.setClassName(app, launcher.activityInfo.name);
        // Loaded by name from the resolved entry, so it must be on the test classpath. The cast is
        // unchecked, hence the suppression.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);

        // setup() runs create, start, postCreate, resume and makes the activity visible, so the
        // views have been measured and laid out.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs anything posted to the main thread during setup, such as fragment transactions,
        // before the tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Launched " + cls.getName() + " — visible view tree:");
        dump(root, "  ");

        // Sizes come from the layout done during setup. A zero width or height would make
        // createBitmap throw.
        int w = root.getWidth(), h = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The system property screenshot overrides the path. A relative path resolves against the
        // working directory.
        File out = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        // The result of mkdirs is not checked; if the folder can't be made, opening the stream
        // below throws.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot " + w + "x" + h + " -> " + out);
    }

    private static void dump(View v, String indent) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // An id with no resource entry, such as one generated at run time, makes the lookup
            // throw, so the id is printed in hex instead.
            try { line.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (RuntimeException ignored) { line.append(" #").append(Integer.toHexString(v.getId())); }
        }
        // Left and top are relative to the parent, printed as, for example, [0,63 1080x1857].
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
            .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        // Text is quoted only when it is non-empty, to keep the tree short.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        // Children are printed two spaces deeper than their parent.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
