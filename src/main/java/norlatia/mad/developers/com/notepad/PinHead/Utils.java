package norlatia.mad.developers.com.notepad.PinHead;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class Utils {

    /**
     * Below Marshmallow the manifest permission is enough, so it counts as granted.
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
