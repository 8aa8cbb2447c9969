/*
 * Checks the editor's music tab. Its two buttons each start a music screen for result with request
 * code 100, and a track handed back through the url extra becomes the slideshow music with a fresh
 * preview player. The test waits for the editor's own default music, opens the tab, and checks
 * both started intents. It then does the screen's part itself by writing a track over temp.mp3 and
 * delivering a RESULT_OK with its path.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import static com.evvedor.slideshow.photovideomaker.editor.OnlineMusicTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;
import com.evvedor.slideshow.photovideomaker.Device;
import com.evvedor.slideshow.photovideomaker.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import media.Photo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import util.StorageUtils;

/** The editor's music tab opens both music screens, and the track one returns becomes the music. */
@RunWith(RobolectricTestRunner.class)
public class MusicTabTest {
    @Test
    public void bothButtonsOpenTheirScreenAndTheReturnedTrackBecomesTheMusic() throws Exception {
        // Three photos must be in the session before the editor is built, since the editor reads
        // them when it opens.
        AGSHHSSSS app = (AGSHHSSSS) Device.prepare();
        for (int i = 0; i < 3; i++) {
            app.addItem(new Photo(i, "photo" + i + ".jpg"));
        }
        SlideshowEditActivity editor = Robolectric.buildActivity(SlideshowEditActivity.class).setup().get();
        // The editor picks its default music on its own after opening. Waiting for it keeps that
        // load from replacing the track returned later.
        until(() -> app.getSelectedMusic() != null);
        editor.findViewById(R.id.btMusic).performClick();
        Device.run(200);

        editor.findViewById(R.id.txtLocal).performClick();
        // getNextStartedActivityForResult removes the intent it returns, so each check below sees
        // only its own button's launch.
        IntentForResult online = shadowOf(editor).getNextStartedActivityForResult();
        // txtLocal starts MusicSelectActivity, the online list; txtMusic below starts
        // MusicPickerActivity, the device tracks.
        assertEquals(MusicSelectActivity.class.getName(), online.intent.getComponent().getClassName());
        assertEquals(100, online.requestCode);
        Device.run(200);
        editor.findViewById(R.id.txtMusic).performClick();
        IntentForResult device = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MusicPickerActivity.class.getName(), device.intent.getComponent().getClassName());
        assertEquals(100, device.requestCode);

        // What the screen did before returning: the chosen track written over temp.mp3.
        File temp = new File(StorageUtils.tempDir, "temp.mp3");
        Files.copy(new File(Device.MEDIA, "music/Calm/Morning.mp3").toPath(), temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
        List<MediaPlayer> players = new ArrayList<>();
        // The listener is set before the result is delivered, so it records the player the editor
        // creates for the returned track.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        shadowOf(editor).receiveResult(device.intent, Activity.RESULT_OK, new Intent().putExtra("url", temp.getAbsolutePath()));

        // The newest player is the preview made for the returned track; earlier ones belong to the
        // default music.
        MediaPlayer preview = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(temp.getAbsolutePath()), shadowOf(preview).getDataSource());
        assertEquals(3168, preview.getDuration());
        // The session keeps the path, not a copy, so later exports read temp.mp3.
        assertEquals(temp.getAbsolutePath(), app.getSelectedMusic().track_data);
    }
}
