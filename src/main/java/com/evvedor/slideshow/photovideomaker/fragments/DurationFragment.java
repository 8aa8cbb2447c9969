/*
 * Shows five radio buttons for how many seconds each image stays on screen, from 3 to 7, and
 * passes the user's choice to the hosting editor activity. onCreateView inflates the layout and
 * binds the view fields. setupRadioButtons then checks the button that matches the duration stored
 * in the AGSHHSSSS singleton, and only after that attaches the change listener. onDestroyView
 * releases the bindings, so the view fields are null until the next onCreateView.
 */
package com.evvedor.slideshow.photovideomaker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;
import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.editor.SlideshowEditActivity;

public class DurationFragment extends Fragment {

    View rootView;
    @BindView(R.id.rad1)
    RadioButton rad1;
    @BindView(R.id.rad2)
    RadioButton rad2;
    @BindView(R.id.rad3)
    RadioButton rad3;
    @BindView(R.id.rad4)
    RadioButton rad4;
    @BindView(R.id.rad5)
    RadioButton rad5;
    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;
    private Unbinder unbinder;
    private AGSHHSSSS settings;

    private void setupRadioButtons() {
        settings = AGSHHSSSS.getInstance();
        // Matches on the text form of the stored duration: a stored 5.0 prints as "5.0" and checks
        // rad3. Any other value, such as 4.5, matches no case and leaves every button unchecked.
        switch (String.valueOf(settings.getDuration())) {
            case "3.0":
                rad1.setChecked(true);
                break;
            case "4.0":
                rad2.setChecked(true);
                break;
            case "5.0":
                rad3.setChecked(true);
                break;
            case "6.0":
                rad4.setChecked(true);
                break;
            case "7.0":
                rad5.setChecked(true);
                break;
        }

        // The listener is attached after the initial setChecked, so restoring the saved value does
        // not call back into the activity.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each button sends its position plus two seconds, so rad3 sends 5.0f. The cast
                // requires the host to be a SlideshowEditActivity, or it throws
                // ClassCastException.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rad1:
                        ((SlideshowEditActivity) getActivity()).setSecondsPerImage(3.0f);

                        break;
                    case R.id.rad2:
                        ((SlideshowEditActivity) getActivity()).setSecondsPerImage(4.0f);
                        break;
                    case R.id.rad3:
                        ((SlideshowEditActivity) getActivity()).setSecondsPerImage(5.0f);
                        break;
                    case R.id.rad4:
                        ((SlideshowEditActivity) getActivity()).setSecondsPerImage(6.0f);
                        break;
                    case R.id.rad5:
                        ((SlideshowEditActivity) getActivity()).setSecondsPerImage(7.0f);
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.music_fragment, container, false);
        // Binding has to come before setupRadioButtons, which uses the bound buttons and group.
        unbinder = ButterKnife.bind(this, rootView);
        setupRadioButtons();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, and a second unbind would throw.
        unbinder.unbind();
    }
}
