/*
 * Binds and unbinds the activity's loginWV field to the WebView with the id
 * activity_amazon_login__wv. Unbinding is allowed only once.
 */
package com.rensalio.stamp.providers.amazon.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class AmazonLoginActivity_ViewBinding implements Unbinder {
    private AmazonLoginActivity target;

    @UiThread
    public AmazonLoginActivity_ViewBinding( AmazonLoginActivity target ) {
        // Uses the window's decor view as the root in which the WebView is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AmazonLoginActivity_ViewBinding(AmazonLoginActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the view is missing or is not a WebView,
        // so a layout mismatch fails at bind time.
        target.loginWV = Utils.findRequiredViewAsType(source, R.id.activity_amazon_login__wv, "field 'loginWV'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AmazonLoginActivity target = this.target;
        // A second unbind throws because the target reference was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginWV = null;
    }
}
