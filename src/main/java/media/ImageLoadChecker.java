/*
 * Checks that an activity is non-null and neither finishing nor destroyed before images are loaded
 * for it.
 */
package media;

import android.app.Activity;

/**
 * Glide may only be resumed for an activity that is still alive.
 */
public class ImageLoadChecker {
    public static boolean canLoadImages(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
