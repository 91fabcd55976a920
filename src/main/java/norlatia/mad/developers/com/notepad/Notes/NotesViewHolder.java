/*
 * Each row of the notes list is bound to this holder, which registers itself as the click listener
 * for the row's note text and its delete, edit and pin icons, and sends each tap through onClick
 * by comparing the tapped view. Viewing and editing pass the row index to the next screen through
 * the static NotesFragment.position, which ViewNotes and UpdateNotes read to pick the note from
 * NotesFragment.ob. Pinning saves the index in shared preferences under PinNotesPos and starts
 * PinNoteService, or asks for the overlay permission first. Deleting is refused for the pinned
 * note while that service runs; otherwise it asks for confirmation and then removes every stored
 * field of the note at that index.
 */
package norlatia.mad.developers.com.notepad.Notes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import norlatia.mad.developers.com.notepad.PinHead.PinNoteService;
import norlatia.mad.developers.com.notepad.PinHead.Utils;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.IsServiceRunning;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class NotesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView title, date, time, note;
    private ImageView del, edit,pin;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public NotesViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        date = (TextView) itemView.findViewById(R.id.date);
        time = (TextView) itemView.findViewById(R.id.time);
        note = (TextView) itemView.findViewById(R.id.note);
        del = (ImageView) itemView.findViewById(R.id.del);
        edit = (ImageView) itemView.findViewById(R.id.edit);
        pin = (ImageView) itemView.findViewById(R.id.pin);
        // The holder keeps its own preferences handle and editor, so writes made here and in
        // delDialog all go through this one editor.
        sharedPreferences = itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance,
                Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        note.setOnClickListener(this);
        del.setOnClickListener(this);
        edit.setOnClickListener(this);
        pin.setOnClickListener(this);

        // The cast assumes the row was inflated with an Activity as its context; any other Context
        // throws ClassCastException. The tour runs each time a holder is built, and the showOnce
        // keys let the library skip steps it has already shown.
        showCase((Activity) itemView.getContext());

    }

    void showCase(Activity context) {
        FancyShowCaseView fancyShowCaseView1 = new FancyShowCaseView.Builder(context)
                .title("Pin note")
                .showOnce(PrafranceObjects.showCasepinHead)
                .focusCircleRadiusFactor(1.5)
                .focusOn(pin)
                .build();

        FancyShowCaseView fancyShowCaseView2 = new FancyShowCaseView.Builder(context)
                .title("Delete")
                .showOnce(PrafranceObjects.showCaseDel)
                .focusCircleRadiusFactor(1.5)
                .focusOn(del)
                .build();

        FancyShowCaseView fancyShowCaseView3 = new FancyShowCaseView.Builder(context)
                .title("Edit")
                .showOnce(PrafranceObjects.showCaseEdit)
                .focusCircleRadiusFactor(1.5)
                .focusOn(edit)
                .build();

        FancyShowCaseView fancyShowCaseView4 = new FancyShowCaseView.Builder(context)
                .title("Click to see note")
                .showOnce(PrafranceObjects.showCaseClickToSee)
                .focusOn(note).focusShape(FocusShape.ROUNDED_RECTANGLE)
                .build();
        // The queue shows the four steps one after another in the order they are added: pin,
        // delete, edit, then the note body.
        FancyShowCaseQueue mQueue = new FancyShowCaseQueue()
                .add(fancyShowCaseView1)
                .add(fancyShowCaseView2)
                .add(fancyShowCaseView3)
                .add(fancyShowCaseView4);
        mQueue.show();
    }

    @Override
    public void onClick(final View view) {
         // getAdapterPosition gives the row's current index in the adapter, and every branch below
         // uses that index. It can be RecyclerView.NO_POSITION (-1) while the row is being
         // removed.
         final int position = getAdapterPosition();
if(view == note){
    // The static index has to be set before the activity starts, because ViewNotes reads
    // NotesFragment.ob.get(NotesFragment.position) in its onCreate.
    NotesFragment.position = position;
        view.getContext().startActivity(new Intent(view.getContext(),ViewNotes.class));
}
        if(view == del){
            IsServiceRunning isServiceRunning = new IsServiceRunning();
            if(isServiceRunning.isMyServiceRunning(PinNoteService.class,view.getContext())){
                // A pinned index that was never saved reads as 0, so while the service runs, row 0
                // counts as pinned. For example, with 2 saved and the service running, tapping
                // delete on row 2 shows the toast, and tapping it on row 3 opens the dialog.
                if(position != sharedPreferences.getInt(PrafranceObjects.PinNotesPos,0)) {
                    delDialog(view.getContext(),position);
                }else{
                    Toast.makeText(view.getContext(),"Cant Delete This\nBecause This Note is open",Toast.LENGTH_LONG).show();
                }
            }else {
                delDialog(view.getContext(),position);
            }
        }

      if(view == edit){
          NotesFragment.position = position;
          view.getContext().startActivity(new Intent(view.getContext(),UpdateNotes.class));
      }

      if(view == pin){
          // commit writes synchronously, so the index is stored before the service is started
          // below. If the service is already running, only the stored index changes and no new
          // start is made.
          editor.putInt(PrafranceObjects.PinNotesPos,position);
          editor.commit();
          IsServiceRunning isServiceRunning = new IsServiceRunning();
          if(!isServiceRunning.isMyServiceRunning(PinNoteService.class,view.getContext())) {
              if (Utils.canDrawOverlays(view.getContext())) {
                  startPinHead(view);
              } else {
                  // Without the overlay permission the service is not started here; the settings
                  // screen's result goes back to the hosting Activity under NotesFragment's
                  // request code.
                  requestPermission(NotesFragment.OVERLAY_PERMISSION_REQ_CODE_CHATHEAD,view);
              }
          }
      }

    }
    private void requestPermission(int requestCode,View view) {
        // The "package:" URI opens this app's own entry in the system's overlay-permission
        // settings.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + view.getContext().getPackageName()));
        ((Activity)view.getContext()).startActivityForResult(intent, requestCode);
    }
    private void startPinHead(View view){
        view.getContext().startService(new Intent(view.getContext(),PinNoteService.class));
    }

    /**
     * Deletion runs only when "yes" is tapped, using the index captured at click time. The seven
     * fields are removed first, then addToList rebuilds the list from preferences.
     */
    private void delDialog(final Context context, final int position){
        final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
        dialog.withTitle("Alert");
        dialog.withMessage("Sure to delete?");
        dialog.withEffect(Effectstype.Slidetop);
        dialog.withDuration(700);
        dialog.withDialogColor(Color.parseColor("#f2ba7e"));
        // The custom layout has to be set before the yes and no views can be found in the dialog.
        dialog.setCustomView(R.layout.del_dialog,context);
        TextView yes = (TextView)dialog.findViewById(R.id.yes);
        TextView no = (TextView)dialog.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing a note that sits before the pinned one moves the pinned note down one
                // slot, so the saved index is lowered to match. For example, pinned 4 with row 1
                // deleted becomes 3, while deleting row 6 leaves it at 4. The value is only put
                // into the shared editor here, and it is saved whenever that editor is next
                // committed.
                if(position < sharedPreferences.getInt(PrafranceObjects.PinNotesPos,0))
                    editor.putInt(PrafranceObjects.PinNotesPos,sharedPreferences.getInt(PrafranceObjects.PinNotesPos,0)-1);
                NotesDataHelper notesDataHelper = new NotesDataHelper();
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.noteFont,position);
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.note,position);
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.noteClr,position);
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.noteTitle,position);
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.noteCurrentDate,position);
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.noteCurrentTime,position);
                notesDataHelper.delNotes(sharedPreferences,editor,PrafranceObjects.noteBackClr,position);
                notesDataHelper.addToList(view.getContext(),sharedPreferences);
                Toast.makeText(view.getContext(),"Deleted",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
