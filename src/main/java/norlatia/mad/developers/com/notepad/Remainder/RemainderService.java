package norlatia.mad.developers.com.notepad.Remainder;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import norlatia.mad.developers.com.notepad.Remainder.receivers.RemainderTimeTickReceiver;

/**
 * Keeps one RemainderTimeTickReceiver registered for as long as the service lives. The same
 * instance gets every tick, since it keeps the shown overlay in a field.
 */
public class RemainderService extends Service {
    RemainderTimeTickReceiver remainderTimeTickReceiver = new RemainderTimeTickReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        // TIME_TICK reaches only receivers registered in code.
        registerReceiver(remainderTimeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Restarted by the system after being killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(remainderTimeTickReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
