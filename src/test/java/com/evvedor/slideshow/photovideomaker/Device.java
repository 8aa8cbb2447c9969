/*
 * Prepares a Robolectric process to act as a phone. It grants storage and media permissions,
 * points settings and media reads at files under stubs, and fakes media durations. It can also
 * start a song server over the stub music. It drives the main looper in 100 ms steps with short
 * real sleeps, so background work and the tasks it posts both run. Call prepare before building
 * any activity or service.
 */
package com.evvedor.slideshow.photovideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import mediastore.FolderMediaProvider;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import songserver.SongServer;

/**
 * The phone's part, shared by the start (Launch) and the tests: what a user's device gives the app
 * and what Robolectric lacks.
 */
public class Device {
    /**
     * Resolved against the working directory, so the stubs folder is found only when tests run
     * from the folder that holds it.
     */
    public static final File STUBS = new File("stubs").getAbsoluteFile();
    /** The phone's media folder (read by the MediaStore replacement); its music/ is also the song server's catalogue. */
    public static final File MEDIA = new File(STUBS, "media");
    /** The settings document with the running song server's address, written by startSongServer. */
    public static final File SERVED_SETTINGS = new File("target", "settings.json").getAbsoluteFile();

    /** Permissions granted (online, no VPN network), the settings document, the providers, the media player. */
    public static Application prepare() {
        return prepare(new File(STUBS, "settings.json"));
    }

    public static Application prepare(File settings) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // System properties live for the whole JVM, so the last prepare call's settings file stays
        // in effect.
        System.setProperty("firebase.database.file", settings.getPath());
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        // A fresh process: ButterKnife's click debounce is static and re-enabled by a posted task that a
        // test ending right after a click leaves unrun (the next test's looper starts empty).
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Set before setupContentProvider creates the provider under the media authority.
        System.setProperty(FolderMediaProvider.FOLDER_PROPERTY, MEDIA.getPath());
        Robolectric.setupContentProvider(FolderMediaProvider.class, "media");
        // Robolectric's MediaPlayer plays any source, lasting as long as the mp3 file it names (0 otherwise).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                (int) FolderMediaProvider.mp3DurationMs(new File(ReflectionHelpers.<String>getField(source, "dataSource"))), 0));
        return app;
    }

    /**
     * Starts the song server over MEDIA/music on the port of the setting "song.server.port" (0: any free
     * port), answering the token of the settings document, and writes SERVED_SETTINGS: that document
     * with the server's address as AnimationVideoMaker's base_url. Pass SERVED_SETTINGS to prepare.
     */
    public static SongServer startSongServer() throws Exception {
        // Always starts from the stub document, so repeated calls do not stack addresses.
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(new File(STUBS, "settings.json").toPath()), StandardCharsets.UTF_8));
        JSONObject node = settings.getJSONObject("AnimationVideoMaker");
        // Integer.getInteger reads a system property; when it is unset the port is 0.
        SongServer server = SongServer.start(new File(MEDIA, "music"), Integer.getInteger("song.server.port", 0), node.getString("auth"));
        node.put("base_url", server.baseUrl());
        SERVED_SETTINGS.getParentFile().mkdirs();
        // The content is the stub document plus base_url, indented by 4.
        Files.write(SERVED_SETTINGS.toPath(), settings.toString(4).getBytes(StandardCharsets.UTF_8));
        return server;
    }

    /** Lets background threads finish and runs what they posted, for about ms of app time. */
    public static void run(long ms) throws InterruptedException {
        // Rounds up to whole steps: run(300) makes three 10 ms sleeps with 100 ms of looper time
        // each, and run(150) makes two.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the app as run does until done holds, for at most 20 s of app time; tells whether it holds. */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        // Checks before each step and gives up after 200 steps of 100 ms.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            run(100);
        }
        // Checked once more so a condition met during the last step still counts.
        return done.getAsBoolean();
    }

    /** Draws the activity's window into target/NAME (real pixels need GraphicsMode NATIVE). */
    public static File screenshot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        // The decor view must already have a size; a zero width or height makes createBitmap
        // throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The target folder must already exist; it is not created here.
        File f = new File("target", name).getAbsoluteFile();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }
}
