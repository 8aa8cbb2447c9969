/*
 * Runs the app end to end as a user would, with a loop standing in for the system. Each pass
 * builds the activity named by the last started explicit intent, lets Device.run settle it, and
 * saves a screenshot. use() then acts on the screen; the loop runs any started services and takes
 * the activity's next started intent. visits lets use() choose a different action on a second
 * visit to the same class. done, set by use() on the second Share visit, ends the loop, and a true
 * result from use() restarts from the launcher intent.
 */
package com.evvedor.slideshow.photovideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshow.photovideomaker.editor.CreationListActivity;
import com.evvedor.slideshow.photovideomaker.editor.HomeActivity;
import com.evvedor.slideshow.photovideomaker.editor.PhotoPickerActivity;
import com.evvedor.slideshow.photovideomaker.editor.ShareActivity;
import com.evvedor.slideshow.photovideomaker.editor.SlideshowEditActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import songserver.SongServer;

/**
 * The start: `mvn -q test -Dtest=Launch`. Starts the song server (its daemon threads end with the
 * run), prepares the device with the settings document naming it, opens the manifest's launcher
 * activity, runs the services the app starts and follows the activities it opens, saving a
 * screenshot of each screen it reaches and doing what a user does there: Home: Create; picker:
 * three photos, then Next; editor: Next once the preview plays; Share: back; picker again: back;
 * then the app is opened again: Home: My Creations; the list: the newest video. Not part of the
 * normal test run: the name matches no Surefire include pattern.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Counts builds per activity class. merge with Integer::sum yields 1 on the first visit and 2
     * on the second, which use() receives as visit.
     */
    private final Map<Class<?>, Integer> visits = new HashMap<>();
    private Application app;
    private int screens;
    private boolean done;

    @Test
    public void launch() throws Exception {
        SongServer songs = Device.startSongServer();
        System.out.println("SONG SERVER: " + songs.baseUrl() + " (settings: " + Device.SERVED_SETTINGS + ")");
        app = Device.prepare(Device.SERVED_SETTINGS);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent next = launcher;
        Activity shown = null;
        // The 900-pass limit ends the run if the app stops reaching done. Passes with no new
        // explicit intent only run services and looper time.
        for (int step = 0; step < 900 && !done; step++) {
            // An implicit intent, such as a chooser or VIEW, is never built. The current activity
            // stays shown, and the next pass reads its next started intent again.
            if (next != null && next.getComponent() != null) {
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                Device.run(300);
                screen(shown, "");
                if (use(shown, visits.merge(shown.getClass(), 1, Integer::sum))) {
                    System.out.println("OPENED AGAIN from the launcher");
                    next = launcher;
                    continue;
                }
            }
            services();
            Device.run(100);
            // This is null when the screen started nothing this pass, so the following pass just
            // runs services and time again.
            next = shadowOf(shown).getNextStartedActivity();
        }
        System.out.println("SHOWING: " + shown.getClass().getName());
        songs.stop();
    }

    private void screen(Activity shown, String suffix) throws Exception {
        // A plain screenshot advances the counter, and a suffixed one reuses it. For example,
        // "launch-3-PhotoPickerActivity.png" and "launch-3-PhotoPickerActivity-picked.png" sort
        // together.
        String name = "launch-" + (suffix.isEmpty() ? ++screens : screens) + "-" + shown.getClass().getSimpleName() + suffix + ".png";
        System.out.println("SCREEN " + screens + suffix + ": " + shown.getClass().getSimpleName() + " -> " + Device.screenshot(shown, name));
    }

    /** Runs the services the app started, as the system would. */
    private void services() throws Exception {
        // Drains every queued service start, creating each service and calling startCommand with
        // flags 0 and start id 1.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                    .create().startCommand(0, 1);
        }
    }

    /** Does the user's part on this screen; true when the user then opens the app again. */
    private boolean use(Activity shown, int visit) throws Exception {
        if (shown instanceof HomeActivity) {
            // The first Home visit taps Create; any later visit taps ll_save, the My Creations
            // entry.
            shown.findViewById(visit == 1 ? R.id.ll_create : R.id.ll_save).performClick();
        } else if (shown instanceof PhotoPickerActivity && visit == 1) {
            RecyclerView grid = shown.findViewById(R.id.rvPhoto);
            for (int i = 0; i < 3; i++) {
                int at = i; // the folders and thumbnails load off the main thread; only a loaded one can be picked
                // Waits until position i is bound and its thumbnail drawable is set before tapping
                // it.
                Device.until(() -> grid.findViewHolderForAdapterPosition(at) != null && ((ImageView) grid
                        .findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.imgPhoto)).getDrawable() != null);
                grid.findViewHolderForAdapterPosition(at).itemView.performClick();
            }
            Device.run(300);
            System.out.println("PICKED " + ((TextView) shown.findViewById(R.id.txtSelected)).getText());
            screen(shown, "-picked");
            shown.findViewById(R.id.txtNext).performClick();
        } else if (shown instanceof PhotoPickerActivity) {
            // On the second picker visit, back is pressed, and returning true makes the loop
            // rebuild the launcher intent, as if the app were opened again.
            shown.onBackPressed();
            return true;
        } else if (shown instanceof SlideshowEditActivity) {
            SlideshowEditActivity editor = (SlideshowEditActivity) shown;
            // Services the editor started on creation run here, so the loader can finish.
            services();
            // Waits while llFileLoader is visible, for at most 600 rounds of 50 ms real sleep plus
            // 100 ms of looper time each.
            for (int i = 0; i < 600 && editor.llFileLoader.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                Device.run(100);
            }
            // One more second of looper time lets the preview play before the "-playing"
            // screenshot.
            Device.run(1000);
            screen(shown, "-playing");
            shown.findViewById(R.id.txtNext).performClick();
        } else if (shown instanceof ShareActivity) {
            String video = shown.getIntent().getStringExtra("url");
            // ffprobe prints one "type,duration" line per stream. The newlines become commas so
            // the whole report fits on one log line.
            System.out.println("VIDEO " + video + ": streams " + ExportTest.run("ffprobe", "-v", "error", "-show_entries",
                    "stream=codec_type,duration", "-of", "csv=p=0", video).replace("\n", ", ") + " (type, seconds)");
            // Only the first Share visit presses back, which leads to the picker's second visit.
            // The second Share visit, reached from the creations list, sets done.
            if (visit == 1) {
                shown.onBackPressed();
            }
            done = visit == 2;
        } else if (shown instanceof CreationListActivity) {
            RecyclerView list = shown.findViewById(R.id.rvMycreation);
            // Waits until the creations list has laid out at least one row, then taps the first
            // child.
            Device.until(() -> list.getChildCount() > 0);
            screen(shown, "-listed");
            list.getChildAt(0).performClick();
        }
        return false;
    }
}
