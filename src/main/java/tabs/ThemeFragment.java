/*
 * Lists every TransitionStyle in declaration order, so a row's position is both the style's
 * ordinal and its index into styles. The first marked row is the one named by the session's saved
 * theme. A tap stores the style on the session and saves its name. It then restarts the editor
 * through restartWithLoader and starts ThemeRenderService with the style name as the
 * selected_theme extra.
 */
package tabs;

import android.content.Intent;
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
import com.evvedor.slideshow.photovideomaker.service.ThemeRenderService;

import transitions.TransitionStyle;

/**
 * The Theme tab: one item per TransitionStyle. A tap saves that style and renders the preview
 * again with it.
 */
public class ThemeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_choices, container, false);
        TransitionStyle[] styles = TransitionStyle.values();
        int[] icons = new int[styles.length];
        String[] labels = new String[styles.length];
        for (int i = 0; i < styles.length; i++) {
            icons[i] = styles[i].getIconRes();
            // Labels are the constant names, the same strings that are saved and sent to the
            // render service.
            labels[i] = styles[i].name();
        }
        AGSHHSSSS session = AGSHHSSSS.getInstance();
        // valueOf throws unless the saved name is exactly a constant's name, so getThemeName must
        // return one.
        int current = TransitionStyle.valueOf(session.getThemeName()).ordinal();
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new IconAdapter(icons, labels, current, position -> {
            TransitionStyle style = styles[position];
            session.transitionStyle = style;
            session.saveTheme(style.name());
            ((SlideshowEditActivity) requireActivity()).restartWithLoader();
            Intent intent = new Intent(requireContext(), ThemeRenderService.class);
            intent.putExtra("selected_theme", style.name());
            requireActivity().startService(intent);
        }));
        return list;
    }
}
