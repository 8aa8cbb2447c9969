// Stand-in for the app's ad helper (ad service, not rebuilt): holds the activity, shows nothing.
package utils;

import android.app.Activity;

public class AdHelper {
    public AdHelper(Activity activity) {
    }
}
