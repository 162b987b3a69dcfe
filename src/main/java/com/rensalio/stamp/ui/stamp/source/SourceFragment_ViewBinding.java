/*
 * Connects the nine provider image views in a SourceFragment layout to the fragment's click
 * handlers and disconnects them again. The constructor looks up each view by id in the inflated
 * root, keeps it in its own field and gives it a debouncing listener that calls one handler. As a
 * result, both ButterKnife's debounce and the fragment's isProviderClicked lock filter repeat
 * taps. unbind, called once, drops the target and removes every listener and view reference, so
 * neither the views nor this object keep the fragment reachable.
 */
package com.rensalio.stamp.ui.stamp.source;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class SourceFragment_ViewBinding implements Unbinder {
  private SourceFragment target;

  /**
   * Each view field is kept only so unbind can reach the same view again to clear its listener.
   */
  private View view2131230992;

  private View view2131230994;

  private View view2131230989;

  private View view2131230996;

  private View view2131230995;

  private View view2131230988;

  private View view2131230993;

  private View view2131230990;

  private View view2131230991;

  @UiThread
  public SourceFragment_ViewBinding(final SourceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the layout lacks the id, and the text naming
    // the handler only feeds that error's message. A layout missing any of the nine ids therefore
    // breaks binding in onCreateView.
    view = Utils.findRequiredView(source, R.id.provider__googleplaymusic_iv, "method 'onGooglePlayMusicClick'");
    view2131230992 = view;
    // The anonymous listener captures the final target parameter, not the field, so clearing the
    // field in unbind would not stop it on its own; removing the listener is what does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGooglePlayMusicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__spotify_iv, "method 'onSpotifyClick'");
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpotifyClick();
      }
    });
    // Binds to onAppleMusicCLick, the tap entry point that passes a null deeplink, because the
    // private onAppleMusicClick is not reachable from here.
    view = Utils.findRequiredView(source, R.id.provider__applemusic_iv, "method 'onAppleMusicCLick'");
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppleMusicCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__youtube_iv, "method 'onYoutubeClick'");
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYoutubeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__tidal_iv, "method 'onTidalClick'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTidalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__amazonmusic_iv, "method 'onAmazonClick'");
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmazonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__pandora_iv, "method 'onPandoraClick'");
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPandoraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__deezer_iv, "method 'onDeezerClick'");
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeezerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__excel_iv, "method 'onExcelCLick'");
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExcelCLick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here instead of touching the already cleared view fields, which would
    // otherwise fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Setting each listener to null detaches the captured fragment from that view, and nulling the
    // field lets this object drop the view itself.
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
  }
}
