/*
 * Runs the radio app's main screen. onCreate applies the saved theme before inflating, sends
 * drawer items to onClick and panel buttons to MainActivityClickListener, and puts PlayerFragment
 * in the container on a fresh start. A drawer tap stores pendingItem, and ActionRunnable runs
 * performDelayedAction 250 ms later. Playback goes through playRadio: it writes
 * PlaybackQueue.position, then either starts RadioPlayerService with PLAY or sends
 * TOGGLE_PLAYPAUSE, and setInitialRadio fills the panel. The service writes straight into the
 * public views and nowPlaying, so onCreate must assign them before any playback starts.
 */
package com.fenrivik.radio.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.database.dao.AppDatabase;
import com.fenrivik.radio.models.Radio;
import com.fenrivik.radio.services.RadioPlayerService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.concurrent.TimeUnit;

import ads.InterstitialAdHelper;
import app.core.ActionRunnable;
import app.core.DispatchTask;
import app.radio.ui.PlayerFragment;
import app.radio.ui.RadioFragment;
import app.radio.ui.SearchFragment;
import app.radio.ui.SocialFragment;
import app.ui.DialogClickListener;
import app.ui.MainActivityClickListener;
import app.ui.MainDrawerToggle;
import app.ui.NoOpClickListener;
import app.ui.NoOpDialogClickListener;
import app.ui.ThemeChoiceListener;
import prefs.ConfigStore;
import prefs.ThemeHelper;
import radio.dao.RadioDao;
import utils.NowPlaying;
import utils.PlaybackQueue;

/**
 * The main screen: toolbar and drawer, the fragment container (home screen first) and the
 * sliding player panel, which stays hidden until there is a station to show.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Back handling depends on its state; setInitialRadio only lifts it out of HIDDEN, and nothing
     * in this class hides it again.
     */
    public SlidingUpPanelLayout slidingUpPanelLayout;
    /** sharedPref and configStore are one store on the settings file. */
    public ConfigStore sharedPref;
    public ConfigStore configStore;
    /**
     * getTheme() is an index from 0 to 2 into both the style array in onCreate and the name array
     * in showThemeDialog, so the three lists must keep the same order.
     */
    public ThemeHelper themePref;
    /** The theme name picked in the theme dialog, applied when it is confirmed. */
    public String selectedTheme;
    public View volumeButton;
    public ImageView favoriteButton;
    /**
     * setInitialRadio queries it on the calling thread; a non-null getById result means the
     * station is a favourite.
     */
    public RadioDao favoritesDao;
    /**
     * changeRadio checks it before moving to another station.
     */
    public ConnectionChecker connectionChecker;
    /** The unit of the stored sleep time. */
    public final TimeUnit sleepTimeUnit = TimeUnit.MILLISECONDS;
    /**
     * Holds the current stream title; RadioPlayerService.LoadSong.postResult sets it before a
     * DispatchTask pushes it into txtNowPlaying.
     */
    public final NowPlaying nowPlaying = new NowPlaying();
    /**
     * These views are written by RadioPlayerService.showState and LoadSong.postResult as well as
     * by this class, so they must be assigned in onCreate.
     */
    public TextView txtRadioName;
    public TextView txtNowPlaying;
    public ImageView imgAlbumArt;
    public ImageView btnPlay;
    public DrawerLayout drawerLayout;
    /** The drawer item whose screen performDelayedAction opens. */
    public int pendingItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        themePref = new ThemeHelper(this);
        // The style must be set before setContentView so that the inflated views take it; for
        // example, a stored index of 1 picks AppTheme_Dark.
        setTheme(new int[]{R.style.AppTheme_Light, R.style.AppTheme_Dark, R.style.AppTheme_Primary}[themePref.getTheme()]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both fields point to one ConfigStore instance, so reads and writes through either name
        // reach the same settings.
        sharedPref = configStore = new ConfigStore(this);
        favoritesDao = AppDatabase.getInstance(this).radioDao();
        connectionChecker = new ConnectionChecker(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        MainDrawerToggle toggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // All five drawer items share onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.drawer_home, R.id.drawer_radios, R.id.drawer_social, R.id.drawer_news, R.id.drawer_theme}) {
            findViewById(id).setOnClickListener(this);
        }

        slidingUpPanelLayout = findViewById(R.id.sliding_layout);
        txtRadioName = findViewById(R.id.txt_radio_name);
        txtNowPlaying = findViewById(R.id.txt_now_playing);
        imgAlbumArt = findViewById(R.id.img_album_art);
        btnPlay = findViewById(R.id.btn_play);
        volumeButton = findViewById(R.id.btn_volume);
        favoriteButton = findViewById(R.id.btn_favorite);
        // Each view's index is its MainActivityClickListener action code.
        int[] panelViews = {R.id.lyt_collapse, R.id.btn_collapse, R.id.btn_volume, R.id.btn_favorite, R.id.btn_play, R.id.btn_play_large,
                R.id.btn_next, R.id.btn_next_small, R.id.btn_previous, R.id.btn_previous_small, R.id.btn_timer, R.id.btn_share};
        // The loop index is passed as the action code, so reordering panelViews changes what each
        // button does; for example, btn_play sits at index 4 and gets code 4.
        for (int i = 0; i < panelViews.length; i++) {
            findViewById(panelViews[i]).setOnClickListener(new MainActivityClickListener(this, i));
        }
        // Taps on the expanded panel's background do not reach the screen under it.
        findViewById(R.id.lyt_panel).setOnClickListener(NoOpClickListener.instance);

        // This runs only on a fresh start; after recreation the FragmentManager restores the
        // container's fragment itself, and adding here as well would stack a second
        // PlayerFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new PlayerFragment()).commit();
        }
        // After a restart (a theme change) the panel shows the queue's station again.
        if (PlaybackQueue.radios.size() > 0) {
            // PlaybackQueue is static and outlives the activity; position must lie inside radios
            // for this get to succeed.
            setInitialRadio(PlaybackQueue.radios.get(PlaybackQueue.position));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the view queues the DispatchTask on the main thread after the resume work,
        // the same task postResult uses after it sets nowPlaying.
        txtNowPlaying.post(new DispatchTask(this, txtNowPlaying));
    }

    /** A drawer item closes the drawer; its screen opens once the drawer is out of the way. */
    @Override
    public void onClick(View view) {
        pendingItem = view.getId();
        drawerLayout.closeDrawers();
        // The 250 ms delay lets the drawer's close animation run before the fragment transaction
        // or the new activity starts; new Handler() binds to this thread's looper, the main one
        // here.
        new Handler().postDelayed(new ActionRunnable(this), 250L);
    }

    /** Opens the screen of the drawer item last tapped. */
    public void performDelayedAction() throws Exception {
        if (pendingItem == R.id.drawer_home || pendingItem == R.id.drawer_radios) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so pushed Social or
            // Search screens are dropped before the container is replaced.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().replace(R.id.fragment_container, pendingItem == R.id.drawer_home ? new PlayerFragment() : new RadioFragment()).commit();
            setTitle(R.string.app_name);
        } else if (pendingItem == R.id.drawer_social) {
            // Social is added over the current screen and pushed, so Back pops it and shows the
            // screen beneath, which stayed attached.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new SocialFragment(), "social").addToBackStack("social").commit();
        } else if (pendingItem == R.id.drawer_news) {
            startActivity(new Intent(this, NewsSourceActivity.class));
        } else {
            // Of the registered items, only drawer_theme reaches this branch.
            showThemeDialog();
        }
    }

    public void onRadioFragmentCreated() {
        // performDelayedAction sets the title back to app_name when Home or Radios is chosen.
        setTitle(R.string.menu_radios);
    }

    /** Back closes the drawer, collapses the panel or leaves a pushed screen; else the exit dialog. */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            // The exit button passes code 1 and the minimize button code 2 to DialogClickListener;
            // the theme dialog's OK uses code 0.
            new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.msg_exit)
                    .setPositiveButton(R.string.option_exit, new DialogClickListener(this, 1))
                    .setNegativeButton(R.string.option_minimize, new DialogClickListener(this, 2)).show();
        }
    }

    /** The theme dialog: the choice is recorded, OK saves it and restarts the screen in it. */
    public void showThemeDialog() {
        String[] themes = {getString(R.string.theme_light), getString(R.string.theme_dark), getString(R.string.theme_primary)};
        // selectedTheme starts as the current theme, so pressing OK without a new pick keeps it;
        // ThemeChoiceListener replaces it on each tap.
        selectedTheme = themes[themePref.getTheme()];
        new AlertDialog.Builder(this).setTitle(R.string.title_theme)
                .setSingleChoiceItems(themes, themePref.getTheme(), new ThemeChoiceListener(this, themes))
                .setPositiveButton(R.string.option_ok, new DialogClickListener(this, 0))
                .setNegativeButton(R.string.cancel, NoOpDialogClickListener.instance).show();
    }

    public void openSearch() {
        // Pushed on the back stack like the category screen: closing pops it.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new SearchFragment(), "search").addToBackStack("search").commit();
    }

    /** The category screen's search button. */
    public void handleDetailAction() {
        openSearch();
    }

    /** Shows the station in the panel without playing it; the star says whether it is a favourite. */
    public void setInitialRadio(Radio radio) {
        txtRadioName.setText(radio.radio_name);
        // A stored row for radio_id shows the filled star; no row shows the outline.
        favoriteButton.setImageResource(favoritesDao.getById(radio.radio_id) != null ? R.drawable.ic_star_white : R.drawable.ic_star_outline);
        // Only a hidden panel is raised to collapsed; an expanded panel stays expanded.
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    public void playRadio(Radio radio) {
        // initialize stores the station and this activity in static fields before the Intent is
        // sent, because onStartCommand reads them rather than intent extras.
        RadioPlayerService.createInstance().initialize(this, radio);
        Intent intent = new Intent(this, RadioPlayerService.class);
        intent.setAction("com.fenrivik.allbanglafmradiobangladesh.action.PLAY");
        startService(intent);
        setInitialRadio(radio);
    }

    /**
     * Plays the queue's station at position, or pauses or resumes it when the running service has
     * it already; the queue has one mode, so mode is only passed on.
     */
    public void playRadio(int position, int mode) {
        PlaybackQueue.position = position;
        Radio radio = PlaybackQueue.radios.get(position);
        // The toggle is sent only when the chosen station is the one the running service holds,
        // compared by radio_id; any other station gets a full PLAY that loads the new stream.
        if (isServiceRunning() && radio.radio_id.equals(RadioPlayerService.radio.radio_id)) {
            startService(new Intent(this, RadioPlayerService.class).setAction("com.fenrivik.allbanglafmradiobangladesh.action.TOGGLE_PLAYPAUSE"));
        } else {
            playRadio(radio);
        }
    }

    /** Shows the interstitial ad, then plays the station stored under "radio_position". */
    public void playRadioWithAd(int position) {
        InterstitialAdHelper.showInterstitialAd(this);
        // The stored "radio_position" wins over the argument; position is used only when nothing
        // is stored.
        playRadio(sharedPref.preferences.getInt("radio_position", position), PlaybackQueue.currentMode);
    }

    /** Plays the next (TRUE) or previous station of the queue, wrapping round at its ends. */
    public void changeRadio(Boolean next) {
        if (!connectionChecker.isConnected()) {
            Toast.makeText(this, R.string.internet_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        int size = PlaybackQueue.radios.size();
        // Adding size - 1 instead of subtracting 1 keeps the sum non-negative before the modulo;
        // with 5 radios at position 0, previous gives (0 + 4) % 5 = 4, and next from 4 gives (4 +
        // 1) % 5 = 0.
        playRadio((PlaybackQueue.position + (next ? 1 : size - 1)) % size, PlaybackQueue.currentMode);
    }

    public boolean isServiceRunning() {
        // The static instance is non-null from the service's onCreate until its onDestroy clears
        // it.
        return RadioPlayerService.getInstance() != null;
    }

    public void updateLabel(TextView label, String value) {
        label.setText(value);
    }

    /** Shows the time left until the sleep timer's alarm. */
    public void updateTimerText(TextView tv, long triggerAtMillis) {
        // The time left is clamped at 0 so a passed alarm shows 00:00, then converted from
        // milliseconds to whole seconds; for example, 90500 ms left gives 90 seconds, shown as
        // 01:30.
        tv.setText(DateUtils.formatElapsedTime(sleepTimeUnit.toSeconds(Math.max(0L, triggerAtMillis - System.currentTimeMillis()))));
    }

    /** Tells whether a network is connected. */
    public static class ConnectionChecker {
        public final Context context;

        public ConnectionChecker(Context context) {
            this.context = context;
        }

        public boolean isConnected() {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, which counts as not
            // connected.
            return info != null && info.isConnected();
        }
    }
}
