/*
 * Main screen: a navigation drawer swaps fragments in a single container. onCreate first checks
 * the preferences. If the app is locked and mainActivityLockOver is still false, it opens the
 * pattern or pin lock screen and finishes. Otherwise it sets up the drawer, adds the notes
 * fragment on a fresh start, starts the reminder service if it is not running and loads an
 * interstitial ad. Drawer entries for downloads also record which download folder is being opened.
 */
package norlatia.mad.developers.com.notepad.other;

import android.Manifest;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import norlatia.mad.developers.com.notepad.Diary.DiaryFragment;
import norlatia.mad.developers.com.notepad.Downloads.DownloadFragment;
import norlatia.mad.developers.com.notepad.Notes.NotesFragment;
import norlatia.mad.developers.com.notepad.Password.Pattern.PatternLock;
import norlatia.mad.developers.com.notepad.Password.Pin.lock.PinLock;
import norlatia.mad.developers.com.notepad.R;
import norlatia.mad.developers.com.notepad.Remainder.PandingRemainderFragment;
import norlatia.mad.developers.com.notepad.Remainder.RemainderService;
import norlatia.mad.developers.com.notepad.ToDoList.ToDoListFragment;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set to one of the download folder names in PrafranceObjects when a download entry is chosen.
     * It stays null until then and is public for other classes to read.
     */
    public static String whichCatagriDownloadedFileOpen;

    /**
     * Loaded in insAdd during onCreate, and shown on a back press once isLoaded reports true.
     */
    InterstitialAd mInterstitialAd;

    SharedPreferences sharedPreferences;
    RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        sharedPreferences = getSharedPreferences(PrafranceObjects.myPrafrance, Context.MODE_PRIVATE);

        // matches treats PrafranceObjects.han as a regex, but it has no special characters, so
        // only that exact stored string counts as locked. The empty default means a missing key
        // never matches, so the app starts unlocked until the key is written.
        if (sharedPreferences.getString(PrafranceObjects.isNotePadLocked, "").matches(PrafranceObjects.han) && !PrafranceObjects.mainActivityLockOver) {
            // Both Setting flags are reset to false before a lock screen is opened, so the lock
            // screen sees them cleared.
            Setting.changingPass = false;
            Setting.changingLockType = false;
            if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pattern)) {
                startActivity(new Intent(this, PatternLock.class));
                // finish() does not leave onCreate, so return skips the drawer, fragment, service
                // and ad setup below.
                finish();
                return;

            } else if (sharedPreferences.getString(PrafranceObjects.passwordType, "").matches(PrafranceObjects.pin)) {
                startActivity(new Intent(this, PinLock.class));
                finish();
                return;
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        NotesFragment fragmentNotes = new NotesFragment();
        // Uses add rather than replace because the container starts empty here. A recreated
        // activity gets its fragment back from the saved state, and its title from onSaveInstanceState.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.layout, fragmentNotes).commit();
            getSupportActionBar().setTitle("Notes");
        } else getSupportActionBar().setTitle(savedInstanceState.getCharSequence("title"));


        IsServiceRunning isServiceRunning = new IsServiceRunning();
        // The check means a later onCreate, such as after rotation, does not start the reminder
        // service again.
        if (!isServiceRunning.isMyServiceRunning(RemainderService.class, this))
            startService(new Intent(this, RemainderService.class));

        insAdd(this);

    }


    private void insAdd(Context activity) {


        mInterstitialAd = new InterstitialAd(activity);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            // ShowAdDialog is handed the ad as soon as it finishes loading, with this activity as
            // its context.
            @Override
            public void onAdLoaded() {

                // Code to be executed when an ad finishes loading.
                ShowAdDialog showAdDialog = new ShowAdDialog();
                showAdDialog.adDialog(MainActivity.this, mInterstitialAd);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the toolbar title so that onCreate can put it back when the activity is recreated
        // with a saved state.
        outState.putCharSequence("title", getSupportActionBar().getTitle());
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
        // This runs after both branches, so the ad can appear on the back press that only closed
        // the drawer. It can also appear on one that has just started leaving the activity.
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();


        if (id == R.id.action_settings) {
            startActivity(new Intent(this, Setting.class));

        }

        // Every item, including settings, falls through to the superclass result, so this method
        // does not mark the settings item as handled itself.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each entry puts a new fragment instance into the container with replace, discarding the
        // current one, and sets a matching toolbar title.
        if (id == R.id.notes) {

            NotesFragment fragmentNotes = new NotesFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.layout, fragmentNotes).commit();
            getSupportActionBar().setTitle("Notes");


        } else if (id == R.id.toDoList) {

            ToDoListFragment fragmentToDoList = new ToDoListFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.layout, fragmentToDoList).commit();
            getSupportActionBar().setTitle("ToDo list");


        } else if (id == R.id.remainder) {

            PandingRemainderFragment fragmentRemainder = new PandingRemainderFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.layout, fragmentRemainder).commit();
            getSupportActionBar().setTitle("Remainder");

        } else if (id == R.id.dairy) {


            DiaryFragment fragmentDiary = new DiaryFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.layout, fragmentDiary).commit();
            getSupportActionBar().setTitle("Diary");

        } else if (id == R.id.dNotes) {
            //downloaded notes
            // Without read permission, the current fragment and title stay as they are. The drawer
            // below still closes.
            if (Utility.checkPermissionIsAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                DownloadFragment fragmentDownload = new DownloadFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.layout, fragmentDownload).commit();
                getSupportActionBar().setTitle("Downloaded Notes");
                // commit only schedules the transaction, so this field is already set when the new
                // fragment is created.
                whichCatagriDownloadedFileOpen = PrafranceObjects.notesDownloadPath;
            }

        } else if (id == R.id.dTodoList) {

            //downloaded todo lists
            if (Utility.checkPermissionIsAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                DownloadFragment fragmentDownload = new DownloadFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.layout, fragmentDownload).commit();
                getSupportActionBar().setTitle("Downloaded ToDo List");
                whichCatagriDownloadedFileOpen = PrafranceObjects.toDoListDownloadPath;
            }

        } else if (id == R.id.dDiary) {
            //downloaded diary

            if (Utility.checkPermissionIsAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                DownloadFragment fragmentDownload = new DownloadFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.layout, fragmentDownload).commit();
                getSupportActionBar().setTitle("Downloaded Diary");
                whichCatagriDownloadedFileOpen = PrafranceObjects.diarydownloadPath;
            }

        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer closes for every entry, including when a permission check fails. Returning
        // true shows the entry as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
