/*
 * Shows every wallpaper in a vertical list and exposes the list, the full-size preview view and a
 * preview flag as static fields. WallpaperHolder uses those fields to switch between the list and
 * a preview. A back press during a preview returns to the list; otherwise it leaves the screen.
 */
package norlatia.mad.developers.com.notepad.Wallpapers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.other.WallpapersAndTones;

public class Wallpapers extends AppCompatActivity {

    /**
     * These statics are reassigned in every onCreate, so they refer to the most recently created
     * screen.
     */
    public static RecyclerView recyclerView;
    public static ImageView imageView;
    public static boolean isImageVisible=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpapers);
        getSupportActionBar().setTitle("Wallpapers");
        recyclerView=(RecyclerView)findViewById(R.id.recylerView);
        imageView=(ImageView)findViewById(R.id.showImage);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        WallpaperAdapter adapter=new WallpaperAdapter(WallpapersAndTones.wallpapers,this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {

        // WallpaperHolder sets the flag when a preview opens. Clearing it here means the following
        // back press exits the screen.
        if(!isImageVisible)
            super.onBackPressed();
        else {
            recyclerView.setVisibility(View.VISIBLE);
            isImageVisible=false;
            imageView.setVisibility(View.INVISIBLE);
        }


    }
}
