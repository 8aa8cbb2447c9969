/*
 * Robolectric tests of MusicPickerActivity: listing and searching the device's mp3 tracks, then
 * trimming one in its dialog and saving the cut as temp.mp3. Every test starts from open(), which
 * prepares the device media and waits for the track list. The helpers work in a fixed order.
 * search types into the box and pumps the looper. openTrim taps a row's use button and returns the
 * newest dialog. drag feeds touch events to the range bar. save confirms the cut and reads back
 * the file named in the activity's result. The trim bounds are read from MusicPickerActivity's
 * static fields, so they reflect the last dialog used.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import static com.evvedor.slideshow.photovideomaker.editor.OnlineMusicTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshow.photovideomaker.Device;
import com.evvedor.slideshow.photovideomaker.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import util.StorageUtils;

/** The device's mp3 tracks in MusicPickerActivity, the search, and the trim dialog. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMusicTest {
    /**
     * The 45144 ms track that both trim tests cut; its byte length is the base for the expected
     * slices.
     */
    private static final File EVENING = new File(Device.MEDIA, "music/Calm/Evening.mp3");
    private MusicPickerActivity picker;
    private RecyclerView tracks;

    @Before
    public void open() throws Exception {
        Device.prepare();
        // The editor, which opens this screen, has made the temp folder (its MusicLoadThread).
        new File(StorageUtils.getRootPath(), ".MvidSlideShow/.temp_audio").mkdirs();
        // The adapter is attached only once the tracks are loaded, so the test polls with until
        // instead of reading the list at once.
        picker = Robolectric.buildActivity(MusicPickerActivity.class, new Intent()).setup().get();
        tracks = picker.findViewById(R.id.rv_music);
        until(() -> tracks.getAdapter() != null);
    }

    @Test
    public void findsATrackAndSavesTheTrimmedRangeAsTempMp3() throws Exception {
        // Eight tracks with an empty search; the search test below returns to this same count.
        assertEquals(8, tracks.getAdapter().getItemCount());
        search("even");
        assertEquals("Evening.mp3", ((TextView) row(0).findViewById(R.id.txtName)).getText().toString());
        // 45144 ms is shown truncated to whole seconds, as 00:45.
        assertEquals("00:45", ((TextView) row(0).findViewById(R.id.txtDuration)).getText().toString());

        Dialog trim = openTrim(0);
        // Opening the dialog starts playing the track at once; iv_action then toggles the playback
        // off.
        assertTrue(picker.player.isPlaying());
        trim.findViewById(R.id.iv_action).performClick();
        assertFalse(picker.player.isPlaying());

        View bar = trim.findViewById(R.id.trim_rangeSeekbar);
        // The first drag moves the range's end out to the track's end.
        drag(bar, bar.getWidth() * 0.7f, bar.getWidth());
        // The second drag tries to put the start at the middle, about 22572 ms. The asserted start
        // of 15144 = 45144 − 30000 shows the range keeps its 30000 ms width, so the start moves
        // only as far as the end allows.
        drag(bar, 0, bar.getWidth() / 2f);
        assertEquals(15144, MusicPickerActivity.trimStartMs);
        assertEquals(45144, MusicPickerActivity.trimEndMs);

        byte[] saved = save(trim);
        byte[] track = Files.readAllBytes(EVENING.toPath());
        // The saved file is a plain byte slice chosen by time share. Here it runs from byte
        // 15144/45144 of the length, about one third in, to the end.
        assertArrayEquals(Arrays.copyOfRange(track, (int) (15144L * track.length / 45144), track.length), saved);
    }

    @Test
    public void theSearchIgnoresCaseAndAnEmptyOneShowsAllTracks() throws Exception {
        // "O" keeps 4 of the 8 names. Like "even" matching "Evening" above, it matches letters of
        // either case.
        search("O");
        assertEquals(4, tracks.getAdapter().getItemCount());
        search("");
        assertEquals(8, tracks.getAdapter().getItemCount());
    }

    @Test
    public void theRangeKeepsThirtySecondsOrTheWholeShorterTrack() throws Exception {
        Dialog trim = openTrim(0);
        View bar = trim.findViewById(R.id.trim_rangeSeekbar);
        // The initial range is 0..30000, so its end sits near 30000/45144 ≈ 0.66 of the width.
        // Dragging it to 0 still leaves a full 30000 ms range starting at 0.
        drag(bar, bar.getWidth() * 0.66f, 0);
        assertEquals(0, MusicPickerActivity.trimStartMs);
        assertEquals(30000, MusicPickerActivity.trimEndMs);
        byte[] track = Files.readAllBytes(EVENING.toPath());
        // The kept bytes are the first 30000/45144 share of the file.
        assertArrayEquals(Arrays.copyOf(track, (int) (30000L * track.length / 45144)), save(trim));

        search("morning");
        // Morning runs 3168 ms (see MusicTabTest), shorter than 30 s, so the range covers it whole
        // and the saved file equals the original.
        assertArrayEquals(Files.readAllBytes(new File(Device.MEDIA, "music/Calm/Morning.mp3").toPath()), save(openTrim(0)));
    }

    private void search(String text) throws InterruptedException {
        ((EditText) picker.findViewById(R.id.et_search)).setText(text);
        // Lets the text change filter the list and the rows be laid out before they are read.
        Device.run(100);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // visible positions can be read.
        return tracks.findViewHolderForAdapterPosition(position).itemView;
    }

    private Dialog openTrim(int position) throws InterruptedException {
        // The use button opens the trim dialog. The 200 ms of looper time lets it show and the
        // player start before getLatestDialog is read.
        row(position).findViewById(R.id.txtUse).performClick();
        Device.run(200);
        return ShadowDialog.getLatestDialog();
    }

    /** Presses at x, moves to x2 and lifts. */
    private static void drag(View bar, float x, float x2) {
        // All three events share one down time; the move and the lift follow 10 and 20 ms later.
        // They sit at half the bar's height so they land on the bar.
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x2, y, 0));
    }

    /** Taps save: the result is RESULT_OK with the path of temp.mp3 as url; returns its bytes. */
    private byte[] save(Dialog trim) throws Exception {
        trim.findViewById(R.id.tv_action_done).performClick();
        assertFalse(trim.isShowing());
        // The result is checked before the file is read, because the url extra is what names the
        // file.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String url = shadowOf(picker).getResultIntent().getStringExtra("url");
        assertEquals(new File(StorageUtils.getRootPath(), ".MvidSlideShow/.temp_audio/temp.mp3").getAbsolutePath(), url);
        return Files.readAllBytes(new File(url).toPath());
    }
}
