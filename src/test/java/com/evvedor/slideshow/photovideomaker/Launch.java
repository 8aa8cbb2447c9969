package com.evvedor.slideshow.photovideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshow.photovideomaker.editor.HomeActivity;
import com.evvedor.slideshow.photovideomaker.editor.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test -Dtest=Launch`. Prepares the device, opens the manifest's launcher
 * activity and follows the activities the app starts for about 6 s of app time, saving a
 * screenshot of each screen it reaches and doing what a user does there (Home: Create; picker:
 * three photos, then Next). Not part of the normal test run: the name matches no Surefire include
 * pattern.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        Application app = Device.prepare();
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
                use(shown, screens);
            }
            Device.run(100);
            next = shadowOf(shown).getNextStartedActivity();
        }
        System.out.println("SHOWING: " + shown.getClass().getName());
    }

    private static void use(Activity shown, int screen) throws Exception {
        if (shown instanceof HomeActivity) {
            shown.findViewById(R.id.ll_create).performClick();
        } else if (shown instanceof PhotoPickerActivity) {
            RecyclerView grid = shown.findViewById(R.id.rvPhoto);
            for (int i = 0; i < 3; i++) {
                int at = i; // the folders and thumbnails load off the main thread; only a loaded one can be picked
                Device.until(() -> grid.findViewHolderForAdapterPosition(at) != null && ((ImageView) grid
                        .findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.imgPhoto)).getDrawable() != null);
                grid.findViewHolderForAdapterPosition(at).itemView.performClick();
            }
            Device.run(300);
            TextView count = shown.findViewById(R.id.txtSelected);
            System.out.println("PICKED " + count.getText() + " -> "
                    + Device.screenshot(shown, "launch-" + screen + "-PhotoPickerActivity-picked.png"));
            shown.findViewById(R.id.txtNext).performClick();
        }
    }
}
