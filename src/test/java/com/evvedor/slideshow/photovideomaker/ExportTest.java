/*
 * Drives real exports through KeepAliveService, with ffmpeg writing frames into the frames folder
 * and ffprobe checking the output; both tools must be on the path. Each test builds a fresh
 * session of three photos and the bundled theme track, supplies some frames before the export
 * starts and the rest later. It then checks the progress events and the finished file, or that
 * Stop leaves no video and an empty temp audio folder.
 */
package com.evvedor.slideshow.photovideomaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import com.evvedor.slideshow.photovideomaker.editor.ExportProgressActivity;
import com.evvedor.slideshow.photovideomaker.model.Model_Music;
import com.evvedor.slideshow.photovideomaker.service.KeepAliveService;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import listener.OnExportProgressListener;
import media.Photo;
import util.StorageUtils;

/** The export's rules: the export waits for the frames, reports progress in order, follows the duration, and Stop leaves nothing. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    /**
     * Output is read to the end before waitFor so a full pipe cannot stall the child; a non-zero
     * exit fails with that output as the message.
     */
    public static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out.trim();
    }

    /** Selects 3 photos with the theme track, nothing rendered yet. */
    static AGSHHSSSS session(float seconds) {
        AGSHHSSSS app = AGSHHSSSS.getInstance();
        // Clears the shared singleton and, below, the frames folder, so earlier tests leave
        // nothing behind.
        app.reset();
        app.clearAll();
        for (int i = 0; i < 3; i++) {
            app.addItem(new Photo(i, "/photo" + i + ".jpg"));
        }
        app.setDuration(seconds);
        Model_Music music = new Model_Music();
        music.track_data = new File("src/main/res/raw/theme_music.mp3").getAbsolutePath();
        app.setSelectedMusic(music);
        StorageUtils.reset();
        return app;
    }

    /** Renders frames number from to to-1 (a test picture) into the frames folder and photoList. */
    static void frames(AGSHHSSSS app, int from, int to) throws Exception {
        // start_number keeps names continuous across calls: frames(app, 30, 60) writes img00030 to
        // img00059, 30 files.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=720x480:rate=30", "-frames:v", "" + (to - from),
                "-start_number", "" + from, StorageUtils.frameDir + "/img%05d.jpg");
        for (int i = from; i < to; i++) {
            // photoList gets the same numbered paths, in order.
            app.photoList.add(String.format("%s/img%05d.jpg", StorageUtils.frameDir, i));
        }
    }

    static File[] creations(Application app) {
        File[] files = new File(Environment.getExternalStorageDirectory(), app.getString(0x7f120094)).listFiles();
        // listFiles gives null when the folder is missing, read as no creations.
        return files == null ? new File[0] : files;
    }

    @Test
    public void waitsForTheFramesThenEncodesAtTheChosenDuration() throws Exception {
        Application context = Device.prepare();
        AGSHHSSSS app = session(3);
        frames(app, 0, 30);
        List<String> events = new ArrayList<>();
        app.setExportListener(new OnExportProgressListener() {
            public void onInitialProgress(float progress) { events.add("init " + (int) progress); }
            public void onRenderProgress(float progress) { events.add("render " + (int) progress); }
            public void onExportComplete(String path) { events.add("done " + path); }
        });
        Robolectric.buildService(KeepAliveService.class).create().startCommand(0, 1);
        Device.run(600);
        // With 30 of the 60 frames supplied, the first event must be init 50.
        assertEquals("init 50", events.get(0));
        frames(app, 30, 60);
        // Waits up to 200 steps of 100 ms for the last event to be done.
        for (int i = 0; i < 200 && !events.get(events.size() - 1).startsWith("done"); i++) {
            Device.run(100);
        }
        String done = events.get(events.size() - 1);
        assertTrue(done, done.startsWith("done " + creations(context)[0].getAbsolutePath()));
        int last = -1;
        // Render progress may repeat but never fall, and must end at 100.
        for (String e : events) {
            if (e.startsWith("render")) {
                int p = Integer.parseInt(e.substring(7));
                assertTrue(events.toString(), p >= last);
                last = p;
            }
        }
        assertEquals(100, last);
        String path = done.substring(5);
        assertEquals("video\naudio", run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", path));
        // The 3-second setting with three photos must give a 6-second video stream, within 0.1 s.
        assertEquals(6.0, Double.parseDouble(run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries",
                "stream=duration", "-of", "csv=p=0", path)), 0.1);
        // Detaches the listener from the singleton so later tests do not write into this list.
        app.setExportListener(null);
    }

    /**
     * Set by exportThenBack so the Stop tests can check that the progress screen finishes.
     */
    private ExportProgressActivity progress;

    /** Opens the progress screen, starts the export with frames 0 to n-1 in, and after 500 ms taps back: Stop's dialog. */
    private KeepAliveService exportThenBack(AGSHHSSSS app, int n) throws Exception {
        frames(app, 0, n);
        progress = Robolectric.buildActivity(ExportProgressActivity.class).setup().get();
        KeepAliveService export = Robolectric.buildService(KeepAliveService.class).create().startCommand(0, 1).get();
        Device.run(500);
        progress.onBackPressed();
        return export;
    }

    @Test
    public void stopCancelsTheExportAndLeavesNoFile() throws Exception {
        Application context = Device.prepare();
        AGSHHSSSS app = session(4);
        exportThenBack(app, 20);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.run(100);
        assertTrue(progress.isFinishing());
        // The missing frames arrive after Stop, and two more seconds let any late write show.
        frames(app, 20, 60);
        Device.run(2000);
        assertEquals(0, creations(context).length);
        assertEquals(0, StorageUtils.tempDir.list().length);
    }

    @Test
    public void stopAsTheLastFramesArriveLeavesNoFile() throws Exception {
        Application context = Device.prepare();
        AGSHHSSSS app = session(4);
        // One frame short, so the export is still waiting when the last frame lands just before
        // Stop.
        KeepAliveService export = exportThenBack(app, 59);
        frames(app, 59, 60);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits at most 20 s of app time for the service to stop itself.
        assertTrue(Device.until(() -> shadowOf(export).isStoppedBySelf()));
        assertEquals(0, creations(context).length);
        assertEquals(0, StorageUtils.tempDir.list().length);
    }
}
