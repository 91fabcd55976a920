package norlatia.mad.developers.com.notepad.other;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission check. When the permission is missing it is requested and false is returned,
 * so the caller's action runs only on a later tap.
 */
public class Utility {

    public static boolean checkPermissionIsAllow(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        return false;
    }
}
