/*
 * On any broadcast it receives, starts RemainderService when IsServiceRunning reports it is not
 * running, the same check AlarmReceiver and BootComplete make, so this event is one more point
 * where a stopped service is restarted.
 */
package norlatia.mad.developers.com.notepad.Remainder.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import norlatia.mad.developers.com.notepad.Remainder.RemainderService;
import norlatia.mad.developers.com.notepad.other.IsServiceRunning;

public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IsServiceRunning isServiceRunning = new IsServiceRunning();  // start service if not running

        if(!isServiceRunning.isMyServiceRunning(RemainderService.class, context)) {
            context.startService(new Intent(context, RemainderService.class));
        }

    }
}
