/*
 * Binds MusicSelectActivity's views for ButterKnife. The constructor looks up each required view
 * in source by id, checks its type, and stores it in the activity's fields; a missing or mistyped
 * view throws. The txtMusic and iv_left views also get debounced click listeners that forward to
 * onViewClicked. unbind undoes all of this once, nulling the fields and removing the listeners; a
 * second call throws IllegalStateException.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.evvedor.slideshow.photovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MusicSelectActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the binding as already cleared.
   */
  private MusicSelectActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View viewTxtMusic;

  private View viewIvLeft;

  public MusicSelectActivity_ViewBinding(MusicSelectActivity activity, View source) {
    this.target = activity;
    activity.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    activity.rvSong = Utils.findRequiredViewAsType(source, R.id.rvSong, "field 'rvSong'", RecyclerView.class);
    activity.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    // Looked up as a plain View first because it is both a field and a click source. castView then
    // checks its type.
    View view = Utils.findRequiredView(source, R.id.txtMusic, "field 'txtMusic' and method 'onViewClicked'");
    activity.txtMusic = Utils.castView(view, R.id.txtMusic, "field 'txtMusic'", TextView.class);
    this.viewTxtMusic = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a double tap does not reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            activity.onViewClicked(clicked);
          }
        });
    activity.llNoInternet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'llNoInternet'", LinearLayout.class);
    // The same local variable is reused for the second clickable view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    activity.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    this.viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            activity.onViewClicked(clicked);
          }
        });
    activity.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    activity.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.swipetorefresh = Utils.findRequiredViewAsType(source, R.id.swipetorefresh, "field 'swipetorefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MusicSelectActivity musicSelectActivity = this.target;
    if (musicSelectActivity != null) {
      this.target = null;
      musicSelectActivity.rvCategory = null;
      musicSelectActivity.rvSong = null;
      musicSelectActivity.llData = null;
      musicSelectActivity.txtMusic = null;
      musicSelectActivity.llNoInternet = null;
      musicSelectActivity.ivLeft = null;
      musicSelectActivity.txtTitle = null;
      musicSelectActivity.ivRight = null;
      musicSelectActivity.toolbar = null;
      musicSelectActivity.swipetorefresh = null;
      this.viewTxtMusic.setOnClickListener(null);
      this.viewTxtMusic = null;
      this.viewIvLeft.setOnClickListener(null);
      this.viewIvLeft = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
