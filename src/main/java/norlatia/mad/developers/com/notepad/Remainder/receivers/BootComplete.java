/*
 * On a broadcast it starts RemainderService if IsServiceRunning reports it is not running, then
 * calls SetAlarm to schedule a repeating wake-up alarm aimed at AlarmReceiver, which repeats the
 * same service check on every firing. Both methods are marked as needing API level 23 (M).
 */
package norlatia.mad.developers.com.notepad.Remainder.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import norlatia.mad.developers.com.notepad.Remainder.RemainderService;
import norlatia.mad.developers.com.notepad.other.IsServiceRunning;

public class BootComplete extends BroadcastReceiver{
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
    public void onReceive(Context context, Intent intent) {
            Log.d("football " , "BootComplete");
            IsServiceRunning isServiceRunning = new IsServiceRunning();

            if(!isServiceRunning.isMyServiceRunning(RemainderService.class, context)) {// start service if not running
                context.startService(new Intent(context, RemainderService.class));
            }

            SetAlarm(context);    // set repeating alarm
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void SetAlarm(Context context){
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmReceiver.class);
        // Request code 0 and flags 0 yield the same PendingIntent on every call, so setRepeating
        // replaces any earlier alarm for it instead of adding a second one; the first firing is at
        // the current time.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        // repeat every minute
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                60000L, pi);
    }
}
