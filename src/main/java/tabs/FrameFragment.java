/*
 * Builds the Frame tab as a horizontal IconAdapter row over FRAMES. It marks the entry equal to
 * the session's getIndex() and passes the tapped entry's drawable id, or -1 for None, to
 * SlideshowEditActivity.setFrame.
 */
package tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;
import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.editor.SlideshowEditActivity;

/**
 * The Frame tab: no frame, or one of the overlays drawn over the preview and the export.
 */
public class FrameFragment extends Fragment {
    /**
     * Index-aligned with the labels below; entry 0, -1, is the value sent for no frame.
     */
    static final int[] FRAMES = {-1, R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_choices, container, false);
        // Cloned so that blanking the first icon leaves FRAMES unchanged, since the click handler
        // reads FRAMES; setImageResource(0) shows no image.
        int[] icons = FRAMES.clone();
        icons[0] = 0; // no frame: no icon
        String[] labels = {"None", "Frame 1", "Frame 2", "Frame 3"};
        int current = 0;
        // If getIndex() matches no entry, None stays marked.
        for (int i = 0; i < FRAMES.length; i++) {
            if (FRAMES[i] == AGSHHSSSS.getInstance().getIndex()) {
                current = i;
            }
        }
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new IconAdapter(icons, labels, current,
                position -> ((SlideshowEditActivity) requireActivity()).setFrame(FRAMES[position])));
        return list;
    }
}
