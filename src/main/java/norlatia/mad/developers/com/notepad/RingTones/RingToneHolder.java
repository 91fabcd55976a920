/*
 * Binds one ring tone row. Holding the play icon loops the tone at that row's position until the
 * finger lifts or the touch is cancelled. Tapping the name asks for confirmation, then saves that
 * position as the chosen tone. The position from getAdapterPosition indexes
 * WallpapersAndTones.ringTone, so that array must line up with the name array the adapter counts.
 * Each new holder also queues one-time hints for the two controls.
 */
package norlatia.mad.developers.com.notepad.RingTones;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.WallpapersAndTones;

public class RingToneHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    TextView ringToneName;
    /**
     * A new player is created on each press and released on each lift or cancel, so this only ever
     * holds the player for the current touch.
     */
    MediaPlayer mediaPlayer;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ImageView playPause;
    public RingToneHolder(View itemView) {
        super(itemView);

        ringToneName=(TextView)itemView.findViewById(R.id.ringToneName);
        playPause=(ImageView)itemView.findViewById(R.id.playPause);

        sharedPreferences=itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance,Context.MODE_PRIVATE);

        editor=sharedPreferences.edit();
        ringToneName.setOnClickListener(this);
        // The tone plays in a loop while the button is held down
        playPause.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean val=false;
                // Returning true for ACTION_DOWN consumes the press, which is what makes the view
                // deliver the later UP or CANCEL events so the stop branch can run.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                  mediaPlayer=MediaPlayer.create(v.getContext(), WallpapersAndTones.ringTone[getAdapterPosition()]);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                    val=true;
                }else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
                    // A scroll cancels the touch instead of lifting it, and must stop the tone too.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    val=true;
                }return val;
            }
        });

        // This runs for every holder built, but the showOnce keys let each hint appear just once.
        showCase((Activity)itemView.getContext());
    }
    void showCase(Activity activity){
        FancyShowCaseView fancyShowCaseView1=new FancyShowCaseView.Builder(activity).title("Click to set ring tone")
                .showOnce(PrafranceObjects.showcaseSetRing).focusShape(FocusShape.ROUNDED_RECTANGLE).focusOn(ringToneName).build();
        FancyShowCaseView fancyShowCaseView2=new FancyShowCaseView.Builder(activity).title("Play ring tone")
                .showOnce(PrafranceObjects.showcasePlayRing).focusOn(playPause).build();
        // The queue shows the name hint first, then the play hint after the first is dismissed.
        FancyShowCaseQueue mQueue= new FancyShowCaseQueue().add(fancyShowCaseView1).add(fancyShowCaseView2);
        mQueue
                .show();

    }
    /**
     * Builds a confirm dialog on the del_dialog layout. pos is the row captured at click time, so
     * the saved tone does not depend on where the row is when Yes is pressed.
     */
    private void alertDialog(Context context,int pos){
        NiftyDialogBuilder dialog=NiftyDialogBuilder.getInstance(context);

        dialog.withTitle("Alert");
        dialog.withMessage("Change RingTone?");
        dialog.withEffect(Effectstype.Slit);
        dialog.withDuration(700);
        dialog.withDialogColor(Color.parseColor("#f2ba7e"));
        dialog.setCustomView(R.layout.del_dialog,context);

        TextView yes=(TextView)dialog.findViewById(R.id.yes);
        TextView no=(TextView)dialog.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored as a string, not an int. commit writes it synchronously
                // before the activity closes.
                editor.putString(PrafranceObjects.remainderRingTonePos,pos+"");
                editor.commit();

                dialog.dismiss();
                ((Activity)context).finish();
                Toast.makeText(context, "RingTone Changed", Toast.LENGTH_SHORT).show();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the name view registers this click listener; the play icon uses its touch listener
        // instead.
        if(v==ringToneName){
            alertDialog(v.getContext(),getAdapterPosition());
        }
    }
}
