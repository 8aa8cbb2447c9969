package com.evvedor.slideshow.photovideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import songserver.SongServer;

/**
 * The start: `mvn -q test -Dtest=Launch`. Starts the song server (its daemon threads end with the
 * run), prepares the device with the settings document naming it, opens the manifest's launcher
 * activity and follows the activities the app starts for about 6 s of app time, saving a
 * screenshot of each screen it reaches (not part of the normal test run: the name matches no
 * Surefire include pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        SongServer songs = Device.startSongServer();
        System.out.println("SONG SERVER: " + songs.baseUrl() + " (settings: " + Device.SERVED_SETTINGS + ")");
        Application app = Device.prepare(Device.SERVED_SETTINGS);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        int screens = 0;
        for (int step = 0; step < 60; step++) {
            if (next != null && next.getComponent() != null) {
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                Device.run(300);
                System.out.println("SCREEN " + ++screens + ": " + shown.getClass().getSimpleName() + " -> "
                        + Device.screenshot(shown, "launch-" + screens + "-" + shown.getClass().getSimpleName() + ".png"));
            }
            Device.run(100);
            next = shadowOf(shown).getNextStartedActivity();
        }
        System.out.println("SHOWING: " + shown.getClass().getName());
        songs.stop();
    }
}
