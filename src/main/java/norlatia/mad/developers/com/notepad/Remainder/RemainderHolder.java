/*
 * Binds one reminder row of the pending list and handles its taps. Each holder looks up its
 * reminder in the static PandingRemainderFragment.list by adapter position. For edit, view and
 * delete it also finds the reminder's index in the preference-backed arrays through getPos,
 * because the filtered, sorted list does not keep the stored order. Edit and view hand both
 * indexes over through the static listPos and realPos fields before starting their activity.
 * Delete asks for confirmation, then removes the stored entry and reloads the shared list.
 * Building a holder also queues one-time guided tips over the row's controls.
 */
package norlatia.mad.developers.com.notepad.Remainder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import norlatia.mad.developers.com.notepad.Notes.NotesDataHelper;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;

public class RemainderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView remainingTime;
    TextView txt;
    TextView date, time;
    ImageView edit, del;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public RemainderHolder(View itemView) {
        super(itemView);
        remainingTime= (TextView) itemView.findViewById(R.id.remainingTime);
        txt= (TextView) itemView.findViewById(R.id.note);
        date= (TextView) itemView.findViewById(R.id.date);
        time= (TextView) itemView.findViewById(R.id.time);
        edit = (ImageView) itemView.findViewById(R.id.edit);
        del= (ImageView) itemView.findViewById(R.id.del);
        del.setOnClickListener(this);
        edit.setOnClickListener(this);
        txt.setOnClickListener(this);
        // This is the preferences file holding the reminder arrays. getPos reads it, and the
        // delete handler passes it and its editor to RemainderListData.
        sharedPreferences=itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance, Activity.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        // The cast requires the item view to carry an Activity context, or it throws
        // ClassCastException. The tips are built for every holder, but the showOnce keys let the
        // library skip tips already shown.
        showCase((Activity) itemView.getContext());
    }
    void showCase(Activity activity){
        FancyShowCaseView fancyShowCaseView1 = new FancyShowCaseView.Builder(activity)
                .title("remaining time")
                .showOnce(PrafranceObjects.showcaseRemainingTime)
                .focusOn(remainingTime)
                .build();
        FancyShowCaseView fancyShowCaseView2 = new FancyShowCaseView.Builder(activity)
                .title("Delete")
                .showOnce(PrafranceObjects.showCaseDel)
                .focusCircleRadiusFactor(1.5)
                .focusOn(del)
                .build();
        FancyShowCaseView fancyShowCaseView3 = new FancyShowCaseView.Builder(activity)
                .title("Edit")
                .showOnce(PrafranceObjects.showCaseEdit)
                .focusCircleRadiusFactor(1.5)
                .focusOn(edit)
                .build();
        FancyShowCaseView fancyShowCaseView4 = new FancyShowCaseView.Builder(activity)
                .title("Click to see note")
                .showOnce(PrafranceObjects.showCaseClickToSee)
                .focusOn(txt)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .build();
        // Tips appear one after another in the order added: time left, delete, edit, then the note
        // text.
        final FancyShowCaseQueue mQueue = new FancyShowCaseQueue()
                .add(fancyShowCaseView1)
                .add(fancyShowCaseView2)
                .add(fancyShowCaseView3)
                .add(fancyShowCaseView4)
                ;
        mQueue.show();
    }
    @Override
    public void onClick(View view) {
        // Views are compared by reference to the ones found in the constructor.
        if (view==del){
            RemainderCons remainderCons=PandingRemainderFragment.list.get(getAdapterPosition());
            // Delete and edit only act when the snooze flag fully matches PrafranceObjects.na.
            // Otherwise the tap is ignored with no feedback.
            if (remainderCons.getIsSnoozeOn().matches(PrafranceObjects.na)){
                // The dialog gets the stored index from getPos, not the list position, because
                // deletion works on the preference arrays.
                delDialog(view.getContext(),getPos(getAdapterPosition()));}
        }else if (view==edit){
            RemainderCons remainderCons=PandingRemainderFragment.list.get(getAdapterPosition());
            if (remainderCons.getIsSnoozeOn().matches(PrafranceObjects.na)){
            // listPos indexes the displayed list and realPos the stored arrays. Both are set,
            // along with edit mode, before AddRemainder starts.
            PandingRemainderFragment.listPos=getAdapterPosition();
            PandingRemainderFragment.realPos=getPos(getAdapterPosition());
            PrafranceObjects.remainderInPutMode=PrafranceObjects.edit;
            view.getContext().startActivity(new Intent(view.getContext(), AddRemainder.class));
            }}else if (view==txt){
            // Viewing is allowed whatever the snooze flag says. ViewRemainder reads these static
            // fields rather than Intent extras, so they are set before startActivity. Edit mode is
            // set here too and stays set if ViewRemainder's edit item opens AddRemainder.
            PandingRemainderFragment.listPos=getAdapterPosition();
            PandingRemainderFragment.realPos=getPos(getAdapterPosition());
            PrafranceObjects.remainderInPutMode=PrafranceObjects.edit;
            view.getContext().startActivity(new Intent(view.getContext(),ViewRemainder.class));
        }
    }

    // Finds the stored index of the listed reminder by matching its creation date and time
    private int getPos(int adapterPosition) {
        // If nothing matches, 0 is returned, which is the first stored reminder. Reminders made in
        // the same second are told apart by their text; if that matches too, the last one wins.
        int temPos=0;
        NotesDataHelper notesDataHelper =new NotesDataHelper();
        RemainderCons remainderCons=PandingRemainderFragment.list.get(adapterPosition);
        // The loop runs over the text array's length. The date and time arrays are indexed in step
        // with it, so all three must hold the same number of entries.
        for (int i=0;i<notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt).length;i++){
            // Date and time are compared with String.matches, which reads the stored value as a
            // regular expression against the listed one. Text is compared with equals.
            if (remainderCons.getDate().matches(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderCurrentDate)[i])){
                if (remainderCons.getTime().matches(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderCurrentTime)[i])
                        && remainderCons.getTxt().equals(notesDataHelper.getNotes(sharedPreferences, PrafranceObjects.remainderTxt)[i])){
                    temPos=i;
                }
            }
        }
        return temPos;
    }
    /**
     * position is the stored index from getPos. It is captured as final so the yes handler can use
     * it.
     */
    private void delDialog(Context context, final int position){
        final NiftyDialogBuilder dialog= NiftyDialogBuilder.getInstance(context);
        dialog.withTitle("Alert");
        dialog.withMessage("Sure to delete?");
        dialog.withEffect(Effectstype.Slidetop);
        dialog.withDuration(700);
        dialog.withDialogColor(Color.parseColor("#f2ba7e"));
        dialog.setCustomView(R.layout.del_dialog,context);
        TextView yes,no;
        yes= (TextView) dialog.findViewById(R.id.yes);
        no= (TextView) dialog.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This wraps the fragment's own list and recycler view, so getData refills that
                // same list in place.
                RemainderListData remainderListData=new RemainderListData(view.getContext(),PandingRemainderFragment.recyclerView,sharedPreferences,editor,PandingRemainderFragment.list,PrafranceObjects.pandingRemainderOpen);
                // Deleting before reloading ensures the reloaded list no longer holds the removed
                // reminder. notifyDataSetChanged then redraws the rows from it.
                remainderListData.delRemainder(position);
                remainderListData.getData();
                PandingRemainderFragment.adapter.notifyDataSetChanged();
                Toast.makeText(view.getContext(), "Deleted", Toast.LENGTH_SHORT).show();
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
