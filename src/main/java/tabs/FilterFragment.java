/*
 * Shows a fixed layout for the Filter tab; it holds no state and sends no choice back to the
 * editor activity.
 */
package tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evvedor.slideshow.photovideomaker.R;

/**
 * The Filter tab's page. The editor gives it nothing to apply, so it only shows its page.
 */
public class FilterFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_filter, container, false);
    }
}
