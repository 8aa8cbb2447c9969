/*
 * Robolectric tests for CreationListActivity. One fills the folder named by string resource
 * 0x7f120094 with empty video files, then checks the order shown and the hand-off to Share; the
 * other checks the empty state.
 */
package com.evvedor.slideshow.photovideomaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshow.photovideomaker.editor.CreationListActivity;
import com.evvedor.slideshow.photovideomaker.editor.ShareActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My Creations lists the creations folder newest first and opens a video in Share. */
@RunWith(RobolectricTestRunner.class)
public class CreationListActivityTest {
    @Test
    public void listsNewestFirstAndOpensTheTappedVideo() throws Exception {
        Application app = Device.prepare();
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(0x7f120094));
        folder.mkdirs();
        // The names hold sortable timestamps: the second is the latest and the first the earliest,
        // so newest-first puts them at 0 and 2.
        for (String name : new String[]{"Video_20261201_100000.mp4", "Video_20261215_090000.mp4", "Video_20261210_120000.mp4"}) {
            assertTrue(new File(folder, name).createNewFile());
        }
        CreationListActivity list = Robolectric.buildActivity(CreationListActivity.class).setup().get();
        // Gives the activity's background loading, and the results it posts, time to finish.
        Device.run(300);
        assertEquals(View.VISIBLE, list.rlData.getVisibility());
        assertEquals(View.GONE, list.llErrorInfo.getVisibility());
        assertEquals(new File(folder, "Video_20261215_090000.mp4").getAbsolutePath(), list.filePaths.get(0));
        assertEquals(new File(folder, "Video_20261201_100000.mp4").getAbsolutePath(), list.filePaths.get(2));
        RecyclerView rows = list.findViewById(0x7f0a01dc);
        // Measured and laid out by hand so the RecyclerView creates child views for getChildAt.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 470);
        rows.getChildAt(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(list.filePaths.get(1), open.getStringExtra("url"));
    }

    @Test
    public void anEmptyFolderShowsTheErrorPanel() throws Exception {
        // No files are created here, so the list has nothing to show.
        Device.prepare();
        CreationListActivity list = Robolectric.buildActivity(CreationListActivity.class).setup().get();
        Device.run(300);
        assertEquals(View.GONE, list.rlData.getVisibility());
        assertEquals(View.VISIBLE, list.llErrorInfo.getVisibility());
    }
}
