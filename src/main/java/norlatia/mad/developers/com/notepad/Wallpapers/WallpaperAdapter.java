/*
 * Supplies the rows of the wallpaper list. Each row is inflated from the wallpaper item layout
 * into a WallpaperHolder. Binding loads the drawable at that index of the given array into the
 * row's image with Glide, center-cropped. The array length sets the row count, so a row's position
 * is also its index into the array.
 */
package norlatia.mad.developers.com.notepad.Wallpapers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import norlatia.mad.developers.com.notepad.R;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperHolder> {

    int []wallpaers;
    Context context;
    public WallpaperAdapter(int []wallpaers,Context context)
    {
        this.wallpaers=wallpaers;
        this.context=context;
    }

    @Override
    public WallpaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_items,parent,false);
        WallpaperHolder wallpaperHolder=new WallpaperHolder(view);
        return wallpaperHolder;
    }

    @Override
    public void onBindViewHolder(WallpaperHolder holder, int position) {

        // setAlpha takes 0 to 255, so 100 leaves the row's background roughly 40% opaque behind
        // the image.
        holder.relativeLayout.getBackground().setAlpha(100);

        Glide.with(context).load(wallpaers[position]).centerCrop().into(holder.wallpaper);

    }

    @Override
    public int getItemCount() {
        return wallpaers.length;
    }
}
