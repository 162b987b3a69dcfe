/*
 * Wires a GooglePlayMusicErrorDialog to its layout: it fills the dialog's infoTV field and routes
 * clicks on the open and cancel buttons to onOpenClick and onCancelClick. Both button views are
 * kept so that unbind can detach their listeners. The one-argument constructor looks views up from
 * the dialog window's decor view, and unbind clears every reference and may run only once.
 */
package com.rensalio.stamp.providers.googleplaymusic.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class GooglePlayMusicErrorDialog_ViewBinding implements Unbinder {
  private GooglePlayMusicErrorDialog target;

  private View view2131230862;

  private View view2131230860;

  @UiThread
  public GooglePlayMusicErrorDialog_ViewBinding(GooglePlayMusicErrorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GooglePlayMusicErrorDialog_ViewBinding(final GooglePlayMusicErrorDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView lookups throw if an id is missing from the layout, and the error message
    // names the field or method being bound.
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.dialog_googleplaymusic_error__info_tv, "field 'infoTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_googleplaymusic_error__open_btn, "method 'onOpenClick'");
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_googleplaymusic_error__cancel_btn, "method 'onCancelClick'");
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GooglePlayMusicErrorDialog target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTV = null;

    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
  }
}
