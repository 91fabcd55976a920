/*
 * Shows a small animated "Showing Ad" dialog with a running dotted progress bar, then after about
 * two seconds shows the given interstitial and dismisses the dialog. adDialog builds and shows the
 * dialog, and thred schedules the hand-off.
 */
package norlatia.mad.developers.com.notepad.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.InterstitialAd;
import com.trncic.library.DottedProgressBar;

import norlatia.mad.developers.com.notepad.R;

public class ShowAdDialog {

    public void adDialog(Context context,InterstitialAd interstitialAd) {

        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        dialogBuilder.withTitle("Showing Ad");
        dialogBuilder.withEffect(Effectstype.Slidetop);
        dialogBuilder.withDuration(700)
                .withDialogColor(Color.parseColor("#f2ba7e"));

        dialogBuilder.setCustomView(R.layout.show_ad_dialog, context);

        DottedProgressBar dottedProgressBar = (DottedProgressBar) dialogBuilder.findViewById(R.id.progress);
        dottedProgressBar.startProgress();


        thred(interstitialAd,dialogBuilder,dottedProgressBar);
        dialogBuilder.show();

    }

    /**
     * The Handler posts to the looper of the calling thread, so this must run on a thread with a
     * Looper, such as the main thread. The first run comes after 1000 ms and only counts tick 1
     * before reposting. Tick 2, about 2000 ms after scheduling, shows the ad, stops the progress
     * bar, dismisses the dialog and ends the repeats.
     */
    private void thred(final InterstitialAd interstitialAd, final NiftyDialogBuilder dialogBuilder, final DottedProgressBar dottedProgressBar) {

        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            int ticks = 0;

            @Override
            public void run() {
                ticks++;
                if(ticks==2){
                    interstitialAd.show();
                    dottedProgressBar.stopProgress();
                    dialogBuilder.dismiss();
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }
}
