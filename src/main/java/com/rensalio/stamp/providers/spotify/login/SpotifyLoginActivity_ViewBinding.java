/*
 * ButterKnife view binding that finds the WebView by its id under a source view and assigns it to
 * the activity's loginWV field. unbind nulls that field and the stored target, and a second unbind
 * throws IllegalStateException.
 */
package com.rensalio.stamp.providers.spotify.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class SpotifyLoginActivity_ViewBinding implements Unbinder {
    private SpotifyLoginActivity target;

    @UiThread
    public SpotifyLoginActivity_ViewBinding(SpotifyLoginActivity target) {
        // Uses the window's decor view as the root under which the id is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpotifyLoginActivity_ViewBinding(SpotifyLoginActivity target, View source) {
        this.target = target;

        // Throws if no view has this id or it is not a WebView; the quoted field name appears in
        // that error.
        target.loginWV = Utils.findRequiredViewAsType(source, R.id.activity_spotify_login__wv, "field 'loginWV'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpotifyLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginWV = null;
    }
}
