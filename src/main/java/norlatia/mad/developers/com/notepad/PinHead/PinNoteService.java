package norlatia.mad.developers.com.notepad.PinHead;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Keeps a small "Note" head floating over other apps. A tap opens or closes the pinned note
 * (PinNotes), which reads the pinned position from preferences itself; a long press removes the
 * head and stops the service.
 */
public class PinNoteService extends Service {
    WindowManager windowManager;
    TextView pinHead;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        pinHead = new TextView(this);
        pinHead.setText("Note");
        pinHead.setTextColor(Color.WHITE);
        pinHead.setBackgroundColor(Color.parseColor("#1565c0"));
        pinHead.setPadding(30, 20, 30, 20);

        pinHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePin();
            }
        });
        pinHead.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // onDestroy removes the head.
                stopSelf();
                return true;
            }
        });

        // TYPE_PHONE is refused from Oreo on, which has TYPE_APPLICATION_OVERLAY instead.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowManager.addView(pinHead, params);
    }

    /**
     * Opens the pinned note, or closes it when it is open. PinToDoService does the same for PinTodo.
     */
    void togglePin() {
        if (PinNotes.active) {
            PinNotes.myDialog.finish();
        } else {
            startPin(PinNotes.class);
        }
    }

    void startPin(Class<?> pinActivity) {
        // Started from a service, so it needs a task of its own.
        Intent intent = new Intent(this, pinActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        windowManager.removeView(pinHead);
    }
}
