/*
 * Tests MusicSelectActivity against a local song server and a settings document served by Device.
 * They cover listing the categories and songs, downloading a song with a percent dialog, playing
 * it, and returning it as temp.mp3. They also cover the offline panel and its retry, and the
 * spinner stopping when the token is refused, the server is down or the settings are missing.
 * setUp resets AppConfig's static fields because they outlive each test in the JVM, and tearDown
 * stops the server. until, used by the other editor tests too, pumps the main looper while
 * background work finishes.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvedor.slideshow.photovideomaker.Device;
import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.adapter.SongAdapter;

import config.AppConfig;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import songserver.SongServer;
import util.StorageUtils;

/** The online songs of MusicSelectActivity, from the song server through the settings document. */
@RunWith(RobolectricTestRunner.class)
public class OnlineMusicTest {
    private SongServer server;

    @Before
    public void setUp() throws Exception {
        // The server is up before the device is prepared with the served settings, so the first
        // screen opened can reach it.
        server = Device.startSongServer();
        Device.prepare(Device.SERVED_SETTINGS);
        // As Splash leaves them (PhotoSlideshow.base_url is ""), whatever an earlier test in this JVM set.
        AppConfig.baseUrl = "";
        AppConfig.auth = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheCatalogueDownloadsPlaysAndUsesASong() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the screen creates is recorded, so the test can check that the player
        // made for the downloaded song is playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MusicSelectActivity a = open();
        RecyclerView songs = songs(a);
        RecyclerView categories = a.findViewById(R.id.rvCategory);
        // The served catalogue has two categories; the first lists Evening then Morning.
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("Morning", name(songs, 1));

        row(categories, 1).performClick();
        Device.run(200);
        assertEquals("Bounce", name(songs, 0));
        // The list is scrolled before each read, because only laid-out rows have view holders.
        songs.scrollToPosition(5);
        Device.run(100);
        // Position 5 holds an ad row in place of a song, so the sixth song, Shuffle, sits at
        // position 6.
        assertTrue(songs.findViewHolderForAdapterPosition(5) instanceof SongAdapter.AdViewHolder);
        songs.scrollToPosition(6);
        Device.run(100);
        assertEquals("Shuffle", name(songs, 6));
        // Going back to the first category makes the song rows below its songs again.
        row(categories, 0).performClick();
        Device.run(200);

        TextView use = row(songs, 1).findViewById(R.id.txtUse);
        // Tapping a song row starts its download behind the percent dialog. The use button turns
        // visible once the file is in place.
        row(songs, 1).performClick();
        Dialog percent = ShadowDialog.getLatestDialog();
        assertTrue(percent.isShowing());
        until(() -> use.getVisibility() == View.VISIBLE);
        Device.run(200);
        assertFalse(percent.isShowing());
        // After the download, the newest player is playing the song.
        assertTrue(players.get(players.size() - 1).isPlaying());

        use.performClick();
        File temp = new File(StorageUtils.tempDir, "temp.mp3");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(temp.getAbsolutePath(), shadowOf(a).getResultIntent().getStringExtra("url"));
        // The downloaded Morning is copied byte for byte to temp.mp3, the same file the device
        // picker writes.
        assertArrayEquals(Files.readAllBytes(new File(Device.MEDIA, "music/Calm/Morning.mp3").toPath()), Files.readAllBytes(temp.toPath()));
    }

    @Test
    public void offlineShowsTheNoInternetPanelWhoseRetryLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen count as offline and show the no-internet panel
        // instead of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        MusicSelectActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_internet).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // In this screen txtMusic is the panel's retry button. It loads the catalogue now that the
        // network reports connected.
        a.findViewById(R.id.txtMusic).performClick();
        RecyclerView categories = a.findViewById(R.id.rvCategory);
        until(() -> categories.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, a.findViewById(R.id.ll_no_internet).getVisibility());
    }

    @Test
    public void aRefusedTokenAStoppedServerOrUnreadableSettingsStopTheSpinner() throws Exception {
        AppConfig.baseUrl = server.baseUrl();
        // A wrong token with the server's base url must still end the refresh with an empty
        // category list.
        AppConfig.auth = "not-the-token";
        assertSpinnerStopsEmpty();

        server.stop();
        // With the right token but the server stopped, the load fails and the spinner still stops.
        AppConfig.auth = "local-token";
        assertSpinnerStopsEmpty();

        // An empty base url makes the screen read the settings document instead. Pointing that at
        // a missing file checks the unreadable case.
        AppConfig.baseUrl = "";
        System.setProperty("firebase.database.file", new File(Device.STUBS, "missing.json").getPath());
        assertSpinnerStopsEmpty();
    }

    @Test
    public void aDownloadShowsItsPercentAndAFailedOneLeavesTheSongNotDownloaded() throws Exception {
        RecyclerView songs = songs(open());
        List<String> shown = new ArrayList<>();
        TextView evening = row(songs, 0).findViewById(R.id.txtUse);
        row(songs, 0).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progressText)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        until(() -> evening.getVisibility() == View.VISIBLE);
        // The last two texts are 100% and then 0%, so the percent is reset once the download ends.
        assertEquals("100%", shown.get(shown.size() - 2));
        assertEquals("0%", shown.get(shown.size() - 1));

        server.stop();
        TextView morning = row(songs, 1).findViewById(R.id.txtUse);
        row(songs, 1).performClick();
        Dialog percent = ShadowDialog.getLatestDialog();
        // With the server stopped, the Morning download fails and the dialog closes without a
        // file.
        until(() -> !percent.isShowing());
        // The use button stays invisible, so a failed song cannot be returned.
        assertEquals(View.INVISIBLE, morning.getVisibility());
        // No Morning.mp3 is left in the download folder after the failure.
        assertFalse(new File(StorageUtils.getRootPath() + "/" + AppConfig.folderName, "Morning.mp3").exists());
    }

    private void assertSpinnerStopsEmpty() throws Exception {
        MusicSelectActivity a = open();
        SwipeRefreshLayout spinner = a.findViewById(R.id.swipetorefresh);
        // The spinner stops in every failure case, and the category list stays empty.
        until(() -> !spinner.isRefreshing());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rvCategory)).getAdapter().getItemCount());
    }

    private static MusicSelectActivity open() {
        return Robolectric.buildActivity(MusicSelectActivity.class, new Intent()).setup().get();
    }

    /** The song list once the catalogue has arrived and been laid out. */
    private static RecyclerView songs(MusicSelectActivity a) throws InterruptedException {
        RecyclerView songs = a.findViewById(R.id.rvSong);
        until(() -> songs.getAdapter() != null);
        // 200 ms of looper time after the adapter appears lets the first rows be laid out before
        // row() reads them.
        Device.run(200);
        return songs;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView songs, int position) {
        return ((TextView) row(songs, position).findViewById(R.id.txtName)).getText().toString();
    }

    /** Runs the main looper while background threads work, until done holds (at most ~10 s). */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times, each time running Device.run(1000), and stops as soon as done
        // holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Device.run(1000);
        }
        // A condition that never held fails here instead of letting the caller read stale views.
        assertTrue(done.getAsBoolean());
    }
}
