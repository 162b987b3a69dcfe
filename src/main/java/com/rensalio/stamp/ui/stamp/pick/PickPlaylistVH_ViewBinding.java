/*
 * Assigns PickPlaylistVH's name and track count TextViews from the row view. unbind nulls both
 * fields and throws if it is called a second time.
 */
package com.rensalio.stamp.ui.stamp.pick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class PickPlaylistVH_ViewBinding implements Unbinder {
  private PickPlaylistVH target;

  @UiThread
  public PickPlaylistVH_ViewBinding(PickPlaylistVH target, View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.entry_playlist_name, "field 'nameTV'", TextView.class);
    // The view is fetched by id and checked against TextView, failing if it is absent.
    target.countTV = Utils.findRequiredViewAsType(source, R.id.entry_playlist_songscount, "field 'countTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickPlaylistVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.countTV = null;
  }
}
