/*
 * Responds to the repeating alarm that BootComplete schedules by starting RemainderService, but
 * only when IsServiceRunning reports it is not already running, so each firing restarts the
 * service if it has stopped.
 */
package norlatia.mad.developers.com.notepad.Remainder.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import norlatia.mad.developers.com.notepad.Remainder.RemainderService;
import norlatia.mad.developers.com.notepad.other.IsServiceRunning;

public class AlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        IsServiceRunning isServiceRunning = new IsServiceRunning();  // start service if not running

        if(!isServiceRunning.isMyServiceRunning(RemainderService.class, context)) {
            context.startService(new Intent(context, RemainderService.class));
        }

    }
}
