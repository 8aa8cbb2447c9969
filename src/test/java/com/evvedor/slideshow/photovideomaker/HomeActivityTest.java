/*
 * Robolectric tests that drive HomeActivity. Each test calls Device.prepare(), then builds a fresh
 * activity through home(). The tests check the media-permission request and the folders it
 * creates, where each button's click leads, and what back does with AppConfig.exitAdEnabled off
 * and on. After any click, started() must be used to read the result, because it idles the main
 * looper before taking the next started intent. The exit flag is static, so the last test restores
 * it in a finally block.
 */
package com.evvedor.slideshow.photovideomaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.evvedor.slideshow.photovideomaker.editor.CreationListActivity;
import com.evvedor.slideshow.photovideomaker.editor.ExitActivity;
import com.evvedor.slideshow.photovideomaker.editor.HomeActivity;
import com.evvedor.slideshow.photovideomaker.editor.PhotoPickerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;

/** Home's permissions, folders, buttons and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The activity started last; idles first, as ButterKnife's clicks re-enable themselves through the looper. */
    private String started(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        // An explicit intent yields its class name. Otherwise the result is the action plus the
        // data string, or, for a chooser with no data, the action plus the wrapped intent's
        // action. For example, Share gives "android.intent.action.CHOOSER
        // android.intent.action.SEND".
        return next.getComponent() != null ? next.getComponent().getClassName()
                : next.getAction() + " " + (next.getDataString() != null ? next.getDataString()
                : ((Intent) next.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void asksForMediaPermissionsThenMakesTheFolders() {
        Application app = Device.prepare();
        // With both media permissions denied, creating the activity makes it request them, so a
        // request with code 2 is recorded.
        shadowOf(app).denyPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        HomeActivity home = home();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        File creations = new File(Environment.getExternalStorageDirectory(), app.getString(0x7f120094));
        assertFalse(creations.exists());
        // Both results are 0 (PERMISSION_GRANTED), and only after this grant do the creations
        // folder and AppConfig.folderName exist under external storage.
        home.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{0, 0});
        assertTrue(creations.isDirectory());
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConfig.folderName).isDirectory());
        // A denial asks again; one with "don't ask again" (no rationale to show) does not.
        home.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{0, -1});
        // The same request object means nothing new was asked, because no rationale is due for the
        // denied permission.
        assertSame(request, shadowOf(home).getLastRequestedPermission());
        // Once a rationale is due, the same denial makes the activity ask again, recording a new
        // request that also uses code 2.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_MEDIA_AUDIO", true);
        home.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{0, -1});
        assertNotSame(request, shadowOf(home).getLastRequestedPermission());
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void buttonsOpenTheirScreensAndIntents() {
        Device.prepare();
        HomeActivity home = home();
        // A leftover selection is seeded so the test can see that Create empties it before opening
        // the picker.
        AGSHHSSSS.getInstance().selectedItems.add(new media.Photo(1, "/x.jpg"));
        home.findViewById(R.id.ll_create).performClick();
        assertEquals(PhotoPickerActivity.class.getName(), started(home));
        assertTrue(AGSHHSSSS.getInstance().selectedItems.isEmpty());
        home.findViewById(R.id.ll_save).performClick();
        assertEquals(CreationListActivity.class.getName(), started(home));
        home.findViewById(R.id.ll_rateApp).performClick();
        // Rate opens a VIEW intent on the store details URI for this package name.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + home.getPackageName(), started(home));
        home.findViewById(R.id.ll_shareApp).performClick();
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND, started(home));
        home.findViewById(R.id.ll_privacy).performClick();
        assertTrue(started(home).startsWith(Intent.ACTION_VIEW + " https://"));
    }

    @Test
    public void backShowsTheExitSheetOrTheExitScreen() {
        Device.prepare();
        HomeActivity home = home();
        home.onBackPressed();
        // The first back shows a bottom sheet instead of leaving. Its Rate row opens a VIEW
        // intent, and a second back shows a new sheet whose Exit row finishes Home.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.txtRate).performClick();
        assertTrue(started(home).startsWith(Intent.ACTION_VIEW + " https://play.google.com/"));
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtExit).performClick();
        assertTrue(home.isFinishing());

        // With the flag at 1, back skips the sheet and starts ExitActivity. The finally block puts
        // 0 back because the static field outlives this test.
        AppConfig.exitAdEnabled = 1;
        try {
            HomeActivity second = home();
            second.onBackPressed();
            assertEquals(ExitActivity.class.getName(), started(second));
        } finally {
            AppConfig.exitAdEnabled = 0;
        }
    }
}
