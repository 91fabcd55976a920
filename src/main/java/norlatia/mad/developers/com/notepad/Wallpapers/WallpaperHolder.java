/*
 * Handles the two taps on a wallpaper row. Tapping the image shows that wallpaper full size in the
 * static image view of the Wallpapers screen and hides the list. Tapping select saves the row's
 * position in the shared preference file and closes the screen. The key used is the lock-screen
 * key or the reminder key, chosen by Setting.isLockBcakClicked. Building each holder also queues
 * two guide overlays on the row's views.
 */
package norlatia.mad.developers.com.notepad.Wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.PrafranceObjects;
import norlatia.mad.developers.com.notepad.other.Setting;
import norlatia.mad.developers.com.notepad.other.WallpapersAndTones;

public class WallpaperHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    ImageView wallpaper;
    RelativeLayout relativeLayout;
    Button select;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    public WallpaperHolder(View itemView) {
        super(itemView);
        relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relative);
        select = (Button) itemView.findViewById(R.id.select);
        wallpaper = (ImageView) itemView.findViewById(R.id.wallpaper);
        // This is the same preference file that MainActivity reads.
        sharedPreferences = itemView.getContext().getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);
        // One editor is made per holder and reused on every select tap; each put is followed by
        // commit, which writes it synchronously.
        editor = sharedPreferences.edit();

        select.setOnClickListener(this);
        wallpaper.setOnClickListener(this);
        // The cast requires the row's context to be an Activity. This runs for every holder
        // created, and each overlay carries its own showOnce key from PrafranceObjects.
        showCase((Activity) itemView.getContext());

    }

    void showCase(Activity activity) {
        FancyShowCaseView wallpaperShowCase = new FancyShowCaseView.Builder(activity)
                .title("Click to see wallpaper")
                .showOnce(PrafranceObjects.showCaseSeeWallpaper)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusOn(wallpaper)
                .titleGravity(Gravity.BOTTOM)
                .build();

        FancyShowCaseView selectShowCase = new FancyShowCaseView.Builder(activity)
                .title("select")
                .showOnce(PrafranceObjects.showcaseSelectWallpaper)
                .titleGravity(Gravity.TOP)
                .focusOn(select)
                .build();
        // The queue shows the image guide first and the select guide second, in the order they are
        // added.
        FancyShowCaseQueue mQueue = new FancyShowCaseQueue()
                .add(wallpaperShowCase)
                .add(selectShowCase);

        mQueue.show();
    }

    @Override
    public void onClick(View view) {

        // The adapter was built from WallpapersAndTones.wallpapers, so this position is both the
        // index into that array and the value saved on select.
        int pos = getAdapterPosition();

        if (view == wallpaper) {

            Wallpapers.imageView.setVisibility(View.VISIBLE);

            Wallpapers.imageView.setBackgroundResource(WallpapersAndTones.wallpapers[pos]);

            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.blinking_animation);
            Wallpapers.imageView.startAnimation(animation);

            // Setting this flag makes the next back press in Wallpapers close the preview and
            // bring the list back, rather than leaving the screen.
            Wallpapers.isImageVisible = true;
            Wallpapers.recyclerView.setVisibility(View.INVISIBLE);

        }

        if (view == select) {


            // True stores the pick under the lock-screen background key; otherwise it goes under
            // the reminder background key.
            if(Setting.isLockBcakClicked)
            {
                // The position is saved as a decimal string, so row 3 is stored as "3" and readers
                // must parse it back to an int.
                editor.putString(PrafranceObjects.lockBackgroundWallPos, pos + "");
                editor.commit();
            }
            else if(!Setting.isLockBcakClicked)
            {
                editor.putString(PrafranceObjects.remainderBackgroundWallPos, pos + "");
                editor.commit();
            }

            // The toast and finish run after either branch, so the screen closes as soon as a
            // choice is saved.
            Toast.makeText(view.getContext(), "wallpaper changed", Toast.LENGTH_SHORT).show();
            ((Activity) view.getContext()).finish();
        }

    }

}
