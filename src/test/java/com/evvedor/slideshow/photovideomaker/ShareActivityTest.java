/*
 * Tests ShareActivity by opening it on an empty video file created under external storage. The
 * "url" extra gives its path and the "isExpo" extra says whether it came from an export. tap()
 * idles the main looper, clicks the view and returns the next started intent, or null when nothing
 * started.
 */
package com.evvedor.slideshow.photovideomaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.evvedor.slideshow.photovideomaker.editor.PhotoPickerActivity;
import com.evvedor.slideshow.photovideomaker.editor.ShareActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The share screen sends the video's content URI; back returns to the picker after an export. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private ShareActivity open(boolean fromExport) throws Exception {
        Application app = Device.prepare();
        // The folder name comes from a string resource, and the expected content URI below must
        // use the same name.
        File video = new File(Environment.getExternalStorageDirectory(), app.getString(0x7f120094) + "/Video_1.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        Intent intent = new Intent(app, ShareActivity.class).putExtra("url", video.getPath()).putExtra("isExpo", fromExport);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    private Intent tap(ShareActivity share, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(id).performClick();
        return shadowOf(share).getNextStartedActivity();
    }

    @Test
    public void sharesTheVideoThroughTheFileProvider() throws Exception {
        ShareActivity share = open(true);
        Uri expected = Uri.parse("content://com.evvedor.slideshow.photovideomaker.provider/external/Music%20Video%20Maker/Video_1.mp4");
        // Each of these three buttons starts a chooser wrapping SEND. The stream extra is the
        // provider's content URI, not the file path.
        for (int id : new int[]{0x7f0a0138, 0x7f0a012f, 0x7f0a0132}) {
            Intent chooser = tap(share, id);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // This button sends straight to one named package rather than through a chooser, with the
        // same stream URI.
        Intent instagram = tap(share, 0x7f0a0131);
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals(expected, instagram.getParcelableExtra(Intent.EXTRA_STREAM));

        // checkActivities(true) makes starts of unresolvable activities fail. With that package
        // absent, nothing is recorded and the toast is shown instead.
        shadowOf(share.getApplication()).checkActivities(true);
        assertNull(tap(share, 0x7f0a0131));
        assertEquals("Please install instagram first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesToThePickerAfterAnExportAndOtherwiseCloses() throws Exception {
        ShareActivity share = open(true);
        // After an export, back starts the picker with FLAG_ACTIVITY_CLEAR_TASK and finishes
        // Share.
        share.onBackPressed();
        Intent picker = shadowOf(share).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue((picker.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(share.isFinishing());

        ShareActivity listed = open(false);
        // When not opened from an export, back only finishes the screen and starts nothing.
        listed.onBackPressed();
        assertNull(shadowOf(listed).getNextStartedActivity());
        assertTrue(listed.isFinishing());
    }
}
