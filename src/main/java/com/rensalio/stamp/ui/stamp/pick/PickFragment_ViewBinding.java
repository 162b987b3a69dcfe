/*
 * Connects PickFragment's annotated view fields and click handlers to the views of its inflated
 * layout. The constructor looks up each required view by id, and the string names the field or
 * method for the error raised when the view is missing. It wires the retry and begin buttons
 * through DebouncingOnClickListener and keeps both button views so unbind can detach their
 * listeners. unbind nulls every reference and works only once.
 */
package com.rensalio.stamp.ui.stamp.pick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class PickFragment_ViewBinding implements Unbinder {
  private PickFragment target;

  /**
   * Kept only so unbind can remove the retry button's click listener; view2131230914 does the same
   * for the begin button.
   */
  private View view2131230911;

  private View view2131230914;

  @UiThread
  public PickFragment_ViewBinding(final PickFragment target, View source) {
    this.target = target;

    target.loadingCL = Utils.findRequiredView(source, R.id.fragment_pick_playlists__loading__cl, "field 'loadingCL'");
    target.errorCL = Utils.findRequiredView(source, R.id.fragment_pick_playlists__error__cl, "field 'errorCL'");
    target.selectingCL = Utils.findRequiredView(source, R.id.fragment_pick_playlists__selecting__cl, "field 'selectingCL'");
    target.selectingCB = Utils.findRequiredViewAsType(source, R.id.fragment_pick_playlists__selecting__cb, "field 'selectingCB'", CheckBox.class);
    target.selectingRV = Utils.findRequiredViewAsType(source, R.id.fragment_pick_playlists__selecting__rv, "field 'selectingRV'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_pick_playlists__error__retry_btn, "method 'onRetryClick'");
    view2131230911 = view;
    // DebouncingOnClickListener merges rapid repeat taps into a single call, so one burst of taps
    // does not fire onRetryClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_pick_playlists__selecting__begin_btn, "method 'onBeginClick'");
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingCL = null;
    target.errorCL = null;
    target.selectingCL = null;
    target.selectingCB = null;
    target.selectingRV = null;

    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
  }
}
