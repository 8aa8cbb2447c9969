/*
 * Checks that, with exit ads on, each back press on HomeActivity starts ExitActivity, and that
 * each of its three answers finishes only the exit screen.
 */
package com.evvedor.slideshow.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvedor.slideshow.photovideomaker.editor.ExitActivity;
import com.evvedor.slideshow.photovideomaker.editor.HomeActivity;

import config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home's back opens the exit screen (exit ads on); Yes, No and Cancel close it. */
@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    @After
    public void reset() {
        // The flag is static, so it goes back to off for the tests that follow.
        AppConfig.exitAdEnabled = 0;
    }

    @Test
    public void backOpensExitScreenAndEachAnswerClosesIt() throws Exception {
        Device.prepare();
        // Set before HomeActivity is built so the activity sees exit ads on.
        AppConfig.exitAdEnabled = 1;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Device.run(300);
        for (int id : new int[] {R.id.txtYes, R.id.txtNo, R.id.txtCancel}) {
            home.onBackPressed();
            // Consumes the started intent, so each pass checks only its own back press.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
            // A new exit screen for each answer, built from the started intent.
            Activity exit = Robolectric.buildActivity(ExitActivity.class, next).setup().get();
            assertFalse(exit.isFinishing());
            exit.findViewById(id).performClick();
            assertTrue(exit.isFinishing());
            assertFalse(home.isFinishing());
        }
    }
}
