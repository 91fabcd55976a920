package norlatia.mad.developers.com.notepad.PinHead;

import android.graphics.Color;

/**
 * The pinned to-do list's head: as PinNoteService, but a green "List" head that opens or closes
 * PinTodo, which reads the pinned position from preferences itself.
 */
public class PinToDoService extends PinNoteService {

    @Override
    public void onCreate() {
        super.onCreate();
        pinHead.setText("List");
        pinHead.setBackgroundColor(Color.parseColor("#2e7d32"));
    }

    @Override
    void togglePin() {
        if (PinTodo.active) {
            PinTodo.myDialog.finish();
        } else {
            startPin(PinTodo.class);
        }
    }
}
