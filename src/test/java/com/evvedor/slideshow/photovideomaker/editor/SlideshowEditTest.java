/*
 * Drives SlideshowEditActivity as the picker opens it, with three solid 90 x 60 photos and every
 * media player reporting 60000 ms. It covers preview playback with the theme track, the theme,
 * filter, frame and time tabs, and export through to the share screen. setUp fills the session,
 * and open() builds the editor. render() then has to run ThemeRenderService by hand, since
 * Robolectric does not start services on its own. tab() taps a bottom button and checks that its
 * page is showing and laid out. Many checks read the session's shared state, such as photoList,
 * which holds the rendered frame paths after a render.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TabPagerAdapter;

import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;
import com.evvedor.slideshow.photovideomaker.Device;
import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.service.ThemeRenderService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import media.Photo;
import transitions.TransitionStyle;
import util.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The editor as the picker opens it with three photos: preview and the Theme, Filter, Frame and Time tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideshowEditTest {
    private Application app;
    private AGSHHSSSS session;

    @Before
    public void setUp() throws Exception {
        app = Device.prepare();
        // Every data source reports 60000 ms and prepares with no delay, so music players never
        // end during a test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        session = AGSHHSSSS.getInstance();
        for (int i = 0; i < 3; i++) {
            // The colours alternate red, blue, red, so every transition joins two different
            // colours.
            session.addItem(new Photo(i, photo(app, "p" + i, i % 2 == 0 ? Color.RED : Color.BLUE)));
        }
    }

    /** A solid 3:2 JPEG in the app's cache folder. */
    static String photo(Application app, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality 95 keeps the solid colours close enough for the pixel checks that read
            // the frames back.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /** Runs the render the app last asked for (Robolectric does not start services) until it is finished. */
    static Intent render(Application app) throws Exception {
        // getNextStartedService removes the intent it returns, so each call picks up the newest
        // render request.
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ThemeRenderService.class, intent).create().startCommand(0, 1);
        // Polls for at most 600 rounds of Device.run(100), stopping once the service's static
        // finished flag is set.
        for (int i = 0; i < 600 && !ThemeRenderService.finished; i++) {
            Device.run(100);
        }
        assertTrue(ThemeRenderService.finished);
        return intent;
    }

    private SlideshowEditActivity open() {
        return Robolectric.buildActivity(SlideshowEditActivity.class).setup().get();
    }

    /** Taps a bottom button and returns the tab page it shows. */
    private View tab(SlideshowEditActivity editor, View button, int position) throws Exception {
        button.performClick();
        Device.run(200);
        assertEquals(position, editor.viewPager.getCurrentItem());
        Fragment page = ((TabPagerAdapter) editor.viewPager.getAdapter()).getItem(position);
        // Checks that the page is resumed and has a height, so a page that is selected but not
        // laid out fails here.
        assertTrue(page.isResumed() && page.getView().getHeight() > 0);
        return page.getView();
    }

    private static void tapItem(View list, int position) throws Exception {
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void previewPlaysTheFramesAndTheThemeTrack() throws Exception {
        SlideshowEditActivity editor = open();
        // The seekbar has one step per frame: three photos make two pairs of 30 frames, 60 in all.
        assertEquals(60, editor.seekbar.getMax());
        assertEquals("00:08", editor.endTime.getText().toString());
        assertEquals("HORIZONTAL_RECT", render(app).getStringExtra("selected_theme"));
        assertEquals(60, session.photoList.size());
        for (int i = 0; i < 100 && editor.seekbar.getProgress() < 31; i++) {
            Device.run(100);
        }
        assertEquals(View.GONE, editor.llFileLoader.getVisibility());
        // Progress 31 of 60 over 8 s is about 4.1 s, shown as 00:04.
        assertEquals("00:04", editor.startTime.getText().toString());
        File track = new File(StorageUtils.tempDir, "temp.mp3");
        // The theme's raw track is written to temp.mp3 byte for byte and becomes the selected
        // music.
        assertArrayEquals(app.getResources().openRawResource(0x7f110000).readAllBytes(), Files.readAllBytes(track.toPath()));
        assertEquals(track.getPath(), session.getSelectedMusic().track_data);
        MediaPlayer player = ReflectionHelpers.getField(editor, "mediaPlayer");
        assertTrue(player.isPlaying());

        editor.videoClickView.performClick();
        // The first 500 ms lets the pause take effect before the progress is sampled; it must then
        // stay put for a further second.
        Device.run(500);
        int paused = editor.seekbar.getProgress();
        Device.run(1000);
        assertFalse(player.isPlaying());
        assertEquals(paused, editor.seekbar.getProgress());
        editor.videoClickView.performClick();
        Device.run(1000);
        assertTrue(player.isPlaying());
        assertTrue(editor.seekbar.getProgress() > paused);
    }

    /** Tapped while the first render still runs: the old frames give way to the new style's. */
    @Test
    public void themeTapSavesTheStyleAndRendersItAfresh() throws Exception {
        // StorageUtils is reset so this render starts from an empty frame folder, and the
        // img00002.jpg check below sees only new frames.
        StorageUtils.reset();
        SlideshowEditActivity editor = open();
        Robolectric.buildService(ThemeRenderService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Thread.sleep rather than the looper, because the frames are written off the main thread.
        // Waiting for the third frame makes sure the first render is under way when the theme is
        // tapped.
        for (int i = 0; i < 500 && !new File(StorageUtils.frameDir, "img00002.jpg").exists(); i++) {
            Thread.sleep(10);
        }
        View list = tab(editor, editor.btAnimation, 0);
        assertEquals(TransitionStyle.values().length, ((RecyclerView) list).getAdapter().getItemCount());
        tapItem(list, TransitionStyle.CIRCLE_IN.ordinal());
        assertEquals("CIRCLE_IN", session.getThemeName());
        assertEquals(TransitionStyle.CIRCLE_IN, session.transitionStyle);
        // The loader shows again while the new style is rendered.
        assertEquals(View.VISIBLE, editor.llFileLoader.getVisibility());
        Device.run(100); // as on a device, what the old render posted meanwhile arrives before the new start
        assertEquals("CIRCLE_IN", render(app).getStringExtra("selected_theme"));
        assertEquals(60, session.photoList.size());
    }

    @Test
    public void filterButtonShowsTheFilterPage() throws Exception {
        SlideshowEditActivity editor = open();
        assertEquals("Filter", ((TextView) tab(editor, editor.btEffect, 1)).getText().toString());
    }

    @Test
    public void frameTapSetsTheOverlayAndNoneClearsTheChoice() throws Exception {
        SlideshowEditActivity editor = open();
        View list = tab(editor, editor.btFrame, 2);
        tapItem(list, 1);
        // The overlay drawable arrives after the tap, so the test polls up to 100 times.
        for (int i = 0; i < 100 && editor.ivFrame.getDrawable() == null; i++) {
            Device.run(100);
        }
        // The session stores the chosen frame's drawable id, and -1 once none is tapped.
        assertEquals(R.drawable.frame_1, session.getIndex());
        assertNotNull(editor.ivFrame.getDrawable());
        tapItem(list, 0);
        assertEquals(-1, session.getIndex());
        assertNull(editor.ivFrame.getDrawable());
    }

    /** The reload also releases each music player it replaces. */
    @Test
    public void timeChoiceSetsSecondsPerPhotoAndReloadsThePreview() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        SlideshowEditActivity editor = open();
        render(app);
        View page = tab(editor, editor.btDuartion, 3);
        assertTrue(((RadioButton) page.findViewById(R.id.rad2)).isChecked());
        page.findViewById(R.id.rad5).performClick();
        assertEquals(7f, session.getDuration(), 0);
        // The end time is frames × seconds per photo / 30: 60 × 7 / 30 = 14 s, shown as 00:14.
        assertEquals("00:14", editor.endTime.getText().toString());
        // Choosing a time restarts the preview from 0.
        assertEquals(0, editor.seekbar.getProgress());
        render(app);
        assertEquals(60, session.photoList.size());
        int from = editor.seekbar.getProgress();
        Device.run(1400); // 6 ticks of 7 s / 30
        // One tick is 7000 / 30 ≈ 233 ms, so 1400 ms gives six ticks, give or take one.
        assertEquals(from + " -> " + editor.seekbar.getProgress(), 6, editor.seekbar.getProgress() - from, 1);
        MediaPlayer current = ReflectionHelpers.getField(editor, "mediaPlayer");
        assertTrue(players.size() > 2 && players.contains(current));
        for (MediaPlayer player : players) {
            // Only the current player may still be live; every one it replaced must be in the END
            // state.
            assertEquals(player != current, shadowOf(player).getState() == ShadowMediaPlayer.State.END);
        }
    }

    @Test
    public void nextExportsTheSlideshowAndOpensShare() throws Exception {
        SlideshowEditActivity editor = open();
        render(app);
        // Next is tapped only once the loader is gone, that is, once the preview is ready.
        for (int i = 0; i < 100 && editor.llFileLoader.getVisibility() == View.VISIBLE; i++) {
            Device.run(100);
        }
        editor.txtNext.performClick();
        Intent export = shadowOf(app).getNextStartedService();
        // Export runs in KeepAliveService, and the editor closes once it has started it and the
        // progress screen.
        assertEquals("com.evvedor.slideshow.photovideomaker.service.KeepAliveService", export.getComponent().getClassName());
        Intent progressScreen = shadowOf(editor).getNextStartedActivity();
        assertTrue(editor.isFinishing());
        ExportProgressActivity progress = Robolectric.buildActivity(ExportProgressActivity.class, progressScreen).setup().get();
        // The service is started by hand after the progress screen exists, so the screen is there
        // to react when the export ends.
        Robolectric.buildService(com.evvedor.slideshow.photovideomaker.service.KeepAliveService.class, export).create().startCommand(0, 1);
        Intent share = null;
        // Polls for at most 300 rounds of 100 ms for the progress screen to open ShareActivity.
        for (int i = 0; i < 300 && share == null; i++) {
            Device.run(100);
            share = shadowOf(progress).getNextStartedActivity();
        }
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File video = new File(share.getStringExtra("url"));
        assertEquals(new File(android.os.Environment.getExternalStorageDirectory(), app.getString(0x7f120094)), video.getParentFile());
        // ffprobe lists the codec type of each stream, so the exported file must have exactly one
        // video stream followed by one audio stream.
        assertEquals("video\naudio", com.evvedor.slideshow.photovideomaker.ExportTest.run("ffprobe", "-v", "error",
                "-show_entries", "stream=codec_type", "-of", "csv=p=0", video.getPath()));
        // The video stream lasts 8 s, within 0.1 s, matching the preview's 00:08.
        assertEquals(8.0, Double.parseDouble(com.evvedor.slideshow.photovideomaker.ExportTest.run("ffprobe", "-v", "error",
                "-select_streams", "v", "-show_entries", "stream=duration", "-of", "csv=p=0", video.getPath())), 0.1);
    }
}
