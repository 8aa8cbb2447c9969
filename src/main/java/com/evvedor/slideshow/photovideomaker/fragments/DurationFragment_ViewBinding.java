/*
 * Wires DurationFragment's annotated fields to the views under a given root. The constructor looks
 * up each id in source and stores the typed view on the target, and unbind sets those fields back
 * to null. ButterKnife.bind returns this object as the Unbinder the fragment keeps.
 */
package com.evvedor.slideshow.photovideomaker.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evvedor.slideshow.photovideomaker.R;

public class DurationFragment_ViewBinding implements Unbinder {
    private DurationFragment target;

    public DurationFragment_ViewBinding(DurationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and the quoted field name goes into that error message.
        target.rad1 = Utils.findRequiredViewAsType(source, R.id.rad1, "field 'rad1'", RadioButton.class);
        target.rad2 = Utils.findRequiredViewAsType(source, R.id.rad2, "field 'rad2'", RadioButton.class);
        target.rad3 = Utils.findRequiredViewAsType(source, R.id.rad3, "field 'rad3'", RadioButton.class);
        target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
        target.rad4 = Utils.findRequiredViewAsType(source, R.id.rad4, "field 'rad4'", RadioButton.class);
        target.rad5 = Utils.findRequiredViewAsType(source, R.id.rad5, "field 'rad5'", RadioButton.class);
    }

    @Override
    public void unbind() {
        DurationFragment target = this.target;
        // Clearing target before nulling the fields makes any later unbind call fail at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rad1 = null;
        target.rad2 = null;
        target.rad3 = null;
        target.radioGroup1 = null;
        target.rad4 = null;
        target.rad5 = null;
    }
}
