/*
 * Looks up the txtNo, txtYes and txtCancel text views in the source view and stores them on the
 * ExitActivity target. A click on any of them goes to the single target.onViewClicked(View), which
 * must tell them apart by the view passed in. The view references are also kept here so that
 * unbind can later detach the listeners.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvedor.slideshow.photovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExitActivity_ViewBinding implements Unbinder {
  private ExitActivity target;

  private View txtNoView;

  private View txtYesView;

  private View txtCancelView;

  public ExitActivity_ViewBinding(final ExitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent,
    // so the layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.txtNo, "field 'txtNo' and method 'onViewClicked'");
    target.txtNo = Utils.castView(view, R.id.txtNo, "field 'txtNo'", TextView.class);
    txtNoView = view;
    // DebouncingOnClickListener filters out a rapid repeat click, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtYes, "field 'txtYes' and method 'onViewClicked'");
    target.txtYes = Utils.castView(view, R.id.txtYes, "field 'txtYes'", TextView.class);
    txtYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Works only once: a second call finds target null and throws. Clearing the fields and
    // listeners drops the references that lead from the views back to the activity.
    ExitActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtNo = null;
    target.txtYes = null;
    target.txtCancel = null;

    txtNoView.setOnClickListener(null);
    txtNoView = null;
    txtYesView.setOnClickListener(null);
    txtYesView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
