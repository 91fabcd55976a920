/*
 * Walks the services that ActivityManager reports as running and compares each one's class name
 * with the given class's name, returning true on the first match.
 */
package norlatia.mad.developers.com.notepad.other;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Tells whether one of this app's services is running, by class name.
 */
public class IsServiceRunning {

    public boolean isMyServiceRunning(Class<?> serviceClass, Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for no limit on the number returned. Newer Android versions
        // return only the caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
