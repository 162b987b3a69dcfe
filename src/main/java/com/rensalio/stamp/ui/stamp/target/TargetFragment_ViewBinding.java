/*
 * Connects TargetFragment to its inflated layout. For each of eight provider icons, it finds the
 * view by id, stores it as an ImageView in the fragment, and attaches a click listener that calls
 * the matching handler. It also keeps its own reference to each view, so unbind can detach the
 * listeners after the fragment's fields are cleared. The constructor runs when the fragment binds
 * its view, and unbind may run only once per binding.
 */
package com.rensalio.stamp.ui.stamp.target;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class TargetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private TargetFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the seven view fields below serve
   * the same purpose.
   */
  private View view2131230992;

  private View view2131230994;

  private View view2131230989;

  private View view2131230995;

  private View view2131230988;

  private View view2131230993;

  private View view2131230996;

  private View view2131230991;

  @UiThread
  public TargetFragment_ViewBinding(final TargetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the given field and method if the id is absent,
    // so every icon id has to exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.provider__googleplaymusic_iv, "field 'mGooglePlayMusicIV' and method 'onGooglePlayMusicClick'");
    // castView checks that the found view is an ImageView before it is stored in the fragment.
    target.mGooglePlayMusicIV = Utils.castView(view, R.id.provider__googleplaymusic_iv, "field 'mGooglePlayMusicIV'", ImageView.class);
    view2131230992 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, a first filter
    // ahead of the fragment's isProviderClicked check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGooglePlayMusicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__spotify_iv, "field 'mSpotifyIV' and method 'onSpotifyClick'");
    target.mSpotifyIV = Utils.castView(view, R.id.provider__spotify_iv, "field 'mSpotifyIV'", ImageView.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpotifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__applemusic_iv, "field 'mAppleMusicIV' and method 'onAppleMusicCLick'");
    target.mAppleMusicIV = Utils.castView(view, R.id.provider__applemusic_iv, "field 'mAppleMusicIV'", ImageView.class);
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls onAppleMusicCLick, the public no-argument handler, which passes a null deeplink to
        // the private overload.
        target.onAppleMusicCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__tidal_iv, "field 'mTidalIV' and method 'onTidalClick'");
    target.mTidalIV = Utils.castView(view, R.id.provider__tidal_iv, "field 'mTidalIV'", ImageView.class);
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTidalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__amazonmusic_iv, "field 'mAmazonIV' and method 'onAmazonClick'");
    target.mAmazonIV = Utils.castView(view, R.id.provider__amazonmusic_iv, "field 'mAmazonIV'", ImageView.class);
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmazonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__pandora_iv, "field 'mPandoraIV' and method 'onPandoraClick'");
    target.mPandoraIV = Utils.castView(view, R.id.provider__pandora_iv, "field 'mPandoraIV'", ImageView.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPandoraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__youtube_iv, "field 'mYoutubeIV' and method 'onYoutubeClick'");
    target.mYoutubeIV = Utils.castView(view, R.id.provider__youtube_iv, "field 'mYoutubeIV'", ImageView.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYoutubeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider__excel_iv, "field 'mExcelIV' and method 'onExcelClick'");
    target.mExcelIV = Utils.castView(view, R.id.provider__excel_iv, "field 'mExcelIV'", ImageView.class);
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The CSV icon's handler finishes without any login activity.
        target.onExcelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any further unbind call throws.
    this.target = null;

    // After this the fragment's icon fields are null, so setupServices must not run again until a
    // new binding exists.
    target.mGooglePlayMusicIV = null;
    target.mSpotifyIV = null;
    target.mAppleMusicIV = null;
    target.mTidalIV = null;
    target.mAmazonIV = null;
    target.mPandoraIV = null;
    target.mYoutubeIV = null;
    target.mExcelIV = null;

    // Listeners are removed through the saved views, because the fragment fields were just set to
    // null; this also drops each listener's reference to the fragment.
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
  }
}
