/*
 * Shows a full-screen WebView on the Spotify web login page, starting from wiped cookies, cache
 * and form data and using a desktop user agent. The WebView client waits for a finished page whose
 * URL contains the browse address. It then reads that address's cookies and parses out the
 * wp_access_token value. With a token, it authorizes the shared Spotify API and subscribes to its
 * login call off the main thread; success finishes with the Spotify provider. A missing token or a
 * failed login shows an error toast and closes the screen. onCreate must reset the API, configure
 * the WebView, then load the page, and onDestroy cancels any pending login.
 */
package com.rensalio.stamp.providers.spotify.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensalio.stamp.R;
import com.rensalio.stamp.providers.BaseLoginActivity;
import com.rensalio.stamp.providers.Provider;
import com.rensalio.stamp.providers.spotify.api.SpotifyApi;
import com.rensalio.stamp.ui.common.dialogs.LoginPromptInfoDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpotifyLoginActivity extends BaseLoginActivity {

    /**
     * Set as the WebView user agent in setup, so requests identify as desktop Chrome rather than
     * the device's default WebView agent.
     */
    private static final String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/65.0.3325.181 Safari/537.36";
    /**
     * Matched as a substring of each finished page URL to detect the post-login redirect, and also
     * the URL whose cookies are searched for the token; the login URL in loadHomePage names this
     * page as its continue target.
     */
    private static final String END_URL = "https://open.spotify.com/browse";

    /**
     * Assigned by ButterKnife.bind in onCreate through the generated binding class, so it is null
     * until that call.
     */
    @BindView(R.id.activity_spotify_login__wv)
    WebView loginWV;

    private LoginPromptInfoDialog promptInfoDialog;
    /**
     * Keeps the in-flight login call so onDestroy can unsubscribe and its callbacks are not
     * delivered to a destroyed activity.
     */
    private Subscription loginUserSubscription;
    private SpotifyLoginSharedPreferencesDAO preferencesDAO;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spotify_login);

        Window window = getWindow();
        // Overrides whatever window size the theme gives, so the login page gets the whole screen
        // in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Must run before setup, which dereferences loginWV.
        ButterKnife.bind(this);

        preferencesDAO = new SpotifyLoginSharedPreferencesDAO(this);

        // Reset the api before logging in again.
        Provider.SPOTIFY.getApi().reset();

        // Setup comes first so the client, cleared cookies and user agent already apply to the
        // first page load.
        setup();
        loadHomePage();
    }

    @Override
    protected void onDestroy() {
        // Null when onDestroy runs before any token was found, since only loginUser assigns it.
        if (loginUserSubscription != null && !loginUserSubscription.isUnsubscribed()) {
            loginUserSubscription.unsubscribe();
        }

        // Stops any page still loading as the activity goes away.
        loginWV.stopLoading();

        super.onDestroy();
    }

    /**
     * Perform webView setup.
     */
    private void setup() {
        // Without this client nothing detects the end URL, so no token would ever be read.
        loginWV.setWebViewClient(webViewClient);
        loginWV.getSettings().setJavaScriptEnabled(true);

        // Clear previous state.
        loginWV.clearHistory();
        loginWV.clearFormData();
        loginWV.clearCache(true);
        loginWV.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // Removing every cookie means a wp_access_token read later can only come from this login,
        // not from a previous session.
        cookieManager.removeAllCookie();

        // Use a desktop user agent.
        loginWV.getSettings().setUserAgentString(USER_AGENT);

        // Allow viewing web page as it is.
        loginWV.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport lays the desktop page out zoomed out to fit; pinch
        // zoom stays on while the on-screen zoom buttons are hidden.
        loginWV.getSettings().setLoadWithOverviewMode(true);
        loginWV.getSettings().setUseWideViewPort(true);
        loginWV.getSettings().setSupportZoom(true);
        loginWV.getSettings().setBuiltInZoomControls(true);
        loginWV.getSettings().setDisplayZoomControls(false);
        loginWV.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        loginWV.setScrollbarFadingEnabled(false);
    }

    /**
     * Load the Spotify login page.
     */
    private void loadHomePage() {
        loginWV.stopLoading();
        // The continue parameter is END_URL percent-encoded, so a successful login lands on the
        // page the client watches for.
        loginWV.loadUrl("https://accounts.spotify.com/en/login?utm_source=webplayer&utm_medium=&utm_campaign=&continue=https:%2F%2Fopen.spotify.com%2Fbrowse");
    }

    /**
     * This will retrieve the access token from the wp_access_token cookie returned through the web view.
     * Once this is retrieved we can then invoke the login API method.
     *
     * @param cookieString {@link String}
     * @return {@link String}
     */
    private String withdrawAccessToken(String cookieString) {
        // Splits on ";" and each trimmed entry on "=", returning the first wp_access_token value;
        // e.g. "sp_t=abc; wp_access_token=XYZ" gives "XYZ". Null input, no match, or a value that
        // itself contains "=" (split into three or more parts) gives null.
        String accessToken = null;

        if (cookieString != null) {
            String[] cookies = cookieString.split(";");

            for (String cookie : cookies) {
                String[] keyPair = cookie.trim().split("=");

                // key value at 0 and value at 1.
                if (keyPair.length == 2 && keyPair[0].equals("wp_access_token")) {
                    accessToken = keyPair[1];
                    break;
                }
            }
        }

        return accessToken;
    }

    private void loginUser() {
        // The network call runs on the IO scheduler and both callbacks run on the main thread,
        // since finishing the activity and showing a toast touch the UI; the success callback
        // takes no value, so only completion counts.
        loginUserSubscription = ((SpotifyApi) Provider.SPOTIFY.getApi()).login()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    finishWithSuccess(Provider.SPOTIFY);
                }, throwable -> {
                    // Any login failure ends the screen without a provider result, after logging
                    // the stack trace and showing a toast.
                    throwable.printStackTrace();

                    showLoginErrorToast();
                    finish();
                });
    }

    private final WebViewClient webViewClient = new WebViewClient() {

        // Set on the first match and never reset, so a repeated load or redirect to the end URL
        // cannot authorize and log in twice; each activity instance gets one attempt.
        private boolean isFinishing = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // After logging in successfully we should be directed back to this EndURL.
            if (!isFinishing && url.contains(END_URL)) {
                isFinishing = true;

                CookieManager cookieManager = CookieManager.getInstance();
                // CookieManager returns the cookies for this URL as one "name=value; name2=value2"
                // string, or null when there are none.
                String cookiesRaw = cookieManager.getCookie(END_URL);
                String accessToken = withdrawAccessToken(cookiesRaw);

                // An empty token is treated like a missing one; authorize runs before loginUser so
                // the API holds the token when the login request is made.
                if (accessToken != null && !accessToken.isEmpty()) {

                    ((SpotifyApi) Provider.SPOTIFY.getApi()).authorize(accessToken);
                    loginUser();
                } else {
                    showLoginErrorToast();

                    finish();
                }
            }
        }
    };
}
