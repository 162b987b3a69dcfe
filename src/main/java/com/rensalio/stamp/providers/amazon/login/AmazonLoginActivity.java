/*
 * Runs an Amazon Music sign-in inside a WebView and, once a page carries both a session cookie and
 * the page's configuration object, passes them to the Amazon API and finishes. After each page
 * load (except the bare music.amazon.com root), the WebView client stores the cookie if it
 * contains "session-token=", then injects script that sends the page head HTML to the ConfigReader
 * bridge. The bridge parses the configuration, maps the realm to a code, calls authorize and
 * finishes with success. On any failure it shows an error and reloads the sign-in page. The cookie
 * and isFinishing fields are shared between the UI thread and the bridge thread.
 */
package com.rensalio.stamp.providers.amazon.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensalio.stamp.R;
import com.rensalio.stamp.providers.BaseLoginActivity;
import com.rensalio.stamp.providers.Provider;
import com.rensalio.stamp.providers.amazon.api.AmazonApi;
import com.rensalio.stamp.ui.common.dialogs.LoginPromptInfoDialog;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONObject;

/**
 * AmazonLoginActivity lets the user sign in to Amazon Music in a WebView, then reads the session
 * cookie and the page's configuration and hands them to the Amazon API for authorization.
 */
public class AmazonLoginActivity extends BaseLoginActivity {

    /**
     * Maps the config's "realm" string to the code passed to authorize. Any other realm yields
     * null, which readConfig turns into a failed login.
     */
    private static Map<String, String> realmMap = new HashMap<>();

    @BindView(R.id.activity_amazon_login__wv)
    WebView loginWV;

    private LoginPromptInfoDialog promptInfoDialog;
    private AmazonLoginSharedPreferencesDAO preferencesDAO;

    private String cookie;
    /**
     * Set once the bridge starts processing a config, so later page loads cannot start a second
     * authorize call. It is cleared again only on failure.
     */
    private boolean isFinishing;

    static {
        realmMap.put("USAmazon", "NA");
        realmMap.put("EUAmazon", "EU");
        realmMap.put("FEAmazon", "FE");
    }

    @Override
    protected void onCreate( @Nullable final Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_amazon_login);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ButterKnife.bind(this);

        preferencesDAO = new AmazonLoginSharedPreferencesDAO(this);

        // Resets the shared Amazon API object before the sign-in page loads, so the reset comes
        // before any authorize call made from this screen.
        Provider.AMAZON.getApi().reset();

        setup();

        loadHomePage();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, but the preference flag limits the prompt to a single showing.
        showInfoPrompt();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        loginWV.stopLoading();
    }

    private void setup() {
        // JavaScript must stay enabled because readConfig is reached only through the injected
        // javascript: URL.
        loginWV.getSettings().setJavaScriptEnabled(true);
        loginWV.getSettings().setLoadWithOverviewMode(true);
        loginWV.getSettings().setUseWideViewPort(true);
        loginWV.getSettings().setBuiltInZoomControls(true);

        // Makes the WebView identify itself as desktop Chrome on Windows instead of its default
        // mobile agent.
        final String newUA = "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36";

        loginWV.getSettings().setUserAgentString(newUA);

        // The name "ConfigReader" must match window.ConfigReader in the script injected by
        // onPageFinished.
        loginWV.addJavascriptInterface(new ReadyAmazonConfigJSI(), "ConfigReader");

        loginWV.setWebViewClient(webViewClient);

        loginWV.invokeZoomPicker();
    }

    private void loadHomePage() {
        // Stops any load in progress and clears the cache and back history before loading. Every
        // retry therefore starts fresh from the forced sign-in URL.
        loginWV.stopLoading();
        loginWV.clearCache(true);
        loginWV.clearHistory();

        loginWV.loadUrl("https://music.amazon.com/gp/dmusic/cloudplayer/forceSignIn/");
    }

    @Override
    protected void dismissDialogs() {
        super.dismissDialogs();

        hideInfoPrompt();
    }

    private void showInfoPrompt() {
        // The flag is saved before the dialog shows, so it counts as shown even if the dialog is
        // dismissed at once.
        if (!preferencesDAO.getHasPromptedInfo()) {
            preferencesDAO.setHasPromptedInfo(true);

            promptInfoDialog = new LoginPromptInfoDialog(
                this,
                Html.fromHtml("In order for Amazon Music migration to work, you need to purchase Amazon Music <b>UNLIMITED</b> subscription"));
            promptInfoDialog.show();
        }
    }

    /**
     * Nulling the field after dismissing lets a later call do nothing safely when no dialog
     * exists.
     */
    private void hideInfoPrompt() {
        if (promptInfoDialog != null && promptInfoDialog.isShowing()) {
            promptInfoDialog.dismiss();
        }

        promptInfoDialog = null;
    }

    private class ReadyAmazonConfigJSI {
        @JavascriptInterface
        public void readConfig( final String html ) {

            // The checks run in this order: the page must contain the marker, a session cookie
            // must have been captured, and no attempt may already be running. Pages that fail any
            // check are ignored quietly.
            if (!hasConfig(html)) {
                return;
            }

            if (cookie == null) {
                return;
            }

            if (isFinishing) {
                return;
            }

            isFinishing = true;

            // Any missing key below makes JSONObject throw a JSONException, which leads to the
            // error path.
            final String config = getConfig(html);

            try {
                final JSONObject json = new JSONObject(config);

                final String csrf_rnd = json.getJSONObject("CSRFTokenConfig").getString("csrf_rnd");
                final String csrf_token = json.getJSONObject("CSRFTokenConfig").getString("csrf_token");
                final String csrf_ts = json.getJSONObject("CSRFTokenConfig").getString("csrf_ts");
                final String deviceId = json.getString("deviceId");
                final String deviceType = json.getString("deviceType");
                final String serverInfo = json.getJSONObject("serverInfo").getString("requestInitiationServer");
                final String realm = json.getString("realm");
                final String marketplaceId = json.getString("marketplaceId");
                final String customerId = json.getString("customerId");
                final String musicTerritory = json.getString("musicTerritory");

                final String realmCode = realmMap.get(realm);

                // An unknown realm gives null from the map. Throwing sends it to the same catch
                // block as a parse error.
                if (realmCode == null) {
                    throw new NullPointerException();
                }

                ( (AmazonApi) Provider.AMAZON.getApi() ).authorize(cookie, csrf_rnd, csrf_token, csrf_ts, deviceId, serverInfo, marketplaceId,
                    deviceType, customerId, musicTerritory, realmCode);

                finishWithSuccess(Provider.AMAZON);
            } catch (final Exception e) {
                e.printStackTrace();

                showLoginErrorToast();

                // The reloaded sign-in page may start a new login.
                isFinishing = false;

                // This runs on the WebView's JavaBridge thread; WebView calls belong on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadHomePage();
                    }
                });
            }
        }

        /**
         * Cuts the object literal out of the head HTML. Example: for "x var
         * applicationContextConfiguration = {\"realm\":\"EUAmazon\"}; y", it first keeps the text
         * from "var", then from the first "{", then up to and including the "}" of the first "};".
         * The result is {"realm":"EUAmazon"}. If no "};" follows, indexOf gives -1, the cut
         * becomes the empty string, and the JSONObject constructor throws.
         */
        private String getConfig( final String html ) {
            String result = html.substring(html.indexOf("var applicationContextConfiguration = {"));
            result = result.substring(result.indexOf("{"));
            result = result.substring(0, result.indexOf("};") + 1);
            result = result.trim();

            return result;
        }

        /**
         * Guards getConfig, whose first indexOf relies on the marker being present.
         */
        private boolean hasConfig( final String html ) {
            return (html != null && html.contains("var applicationContextConfiguration = {"));
        }
    }

    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted( final WebView view, final String url, final Bitmap favicon ) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished( final WebView view, final String url ) {
            super.onPageFinished(view, url);

            // The exact root URL is skipped, so no cookie is read and no script is injected for
            // that page.
            if (url.equals("https://music.amazon.com/")) {
                return;
            }

            // Overwrites the previous value on every page. A page without a session cookie
            // therefore clears any earlier capture.
            cookie = CookieManager.getInstance().getCookie(url);

            if (cookie != null) {
                if (!cookie.contains("session-token=")) {
                    cookie = null;
                }
            }

            if (loginWV != null) {
                // Sends the first head element's innerHTML, not the whole document, to readConfig.
                // The config must therefore appear in the head.
                loginWV.loadUrl("javascript:window.ConfigReader.readConfig(document.getElementsByTagName('html')[0].getElementsByTagName('head')[0].innerHTML);");
            }
        }

    };
}
