/*
 * Connects the user's Apple Music account in chained steps. onCreate resets the shared Apple Music
 * API and opens the Apple authentication screen, and onActivityResult takes the music user token
 * that screen returns. login then fetches a second token from StampPremiumApi. login2 authorizes
 * the Apple Music API with both tokens, asks it for the storefront and authorizes again with the
 * storefront id. A failure at any step shows the login error toast and closes the activity, while
 * success ends through finishWithSuccess. loginSubscription holds whichever request is running, so
 * onDestroy can cancel it.
 */
package com.rensalio.stamp.providers.applemusic.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.android.sdk.authentication.AuthenticationFactory;
import com.apple.android.sdk.authentication.AuthenticationManager;
import com.apple.android.sdk.authentication.TokenResult;
import com.rensalio.stamp.R;
import com.rensalio.stamp.deeplinking.StampAppDeeplink;
import com.rensalio.stamp.premium.stamppremium.api.StampPremiumApi;
import com.rensalio.stamp.providers.BaseLoginActivity;
import com.rensalio.stamp.providers.Provider;
import com.rensalio.stamp.providers.applemusic.api.AppleMusicApi;
import com.rensalio.stamp.providers.applemusic.api.models.login.StoreFront;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppleMusicLoginActivity extends BaseLoginActivity {

    /**
     * Extra key under which newAuthIntent stores the deeplink.
     */
    private static final String EXTRA__STAMPAPP = "stampapp";

    /**
     * Developer token handed to the Apple authentication intent builder in onCreate.
     */
    private static final String DEV_TOKEN = "YOUR_APPLE_MUSIC_DEVELOPER_TOKEN";

    @BindView(R.id.normal_cl)
    public View normalCL;

    public static Intent newAuthIntent(Context context, StampAppDeeplink stampAppDeeplink) {
        Intent intent = new Intent(context, AppleMusicLoginActivity.class);
        intent.putExtra(EXTRA__STAMPAPP, stampAppDeeplink);
        return intent;
    }

    private AppleMusicLoginSharedPreferencesDAO preferencesDAO;

    private AuthenticationManager authenticationManager;
    private Subscription loginSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_applemusic_login);

        ButterKnife.bind(this);

        preferencesDAO = new AppleMusicLoginSharedPreferencesDAO(this);

        // The shared Apple Music API is reset before authentication starts, and login2 authorizes
        // it again later in the flow.
        Provider.APPLE_MUSIC.getApi().reset();

        authenticationManager = AuthenticationFactory.createAuthenticationManager(this);

        Intent intent = authenticationManager.createIntentBuilder(DEV_TOKEN)
                .setStartScreenMessage("To transfer your library, connect Stamp to Apple Music.")
                .build();
        // onActivityResult does not check this request code, so any result that reaches it is
        // handled as the token result.
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loginSubscription != null && !loginSubscription.isUnsubscribed())
            loginSubscription.unsubscribe();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        TokenResult result = authenticationManager.handleTokenResult(data);
        if (!result.isError())
            login(result.getMusicUserToken());
        else {
            showLoginErrorToast();
            finish();
        }
    }

    private void login(String userToken) {
        // The anonymous subscriber can only capture effectively final locals, so the token from
        // onNext is kept in this holder until onCompleted reads it.
        AtomicReference<String> token = new AtomicReference<>();
        // take(1) keeps only the first emitted token, and toSingle turns an empty stream into an
        // error. So onCompleted runs only after a token has been stored, and an empty reply goes
        // down the error path.
        loginSubscription = StampPremiumApi.get().authAppleMusic()
                .take(1)
                .toSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        login2(token.get(), userToken);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoginErrorToast();
                        finish();
                    }

                    @Override
                    public void onNext(String s) {
                        token.set(s);
                    }
                });
    }

    /**
     * First authorizes with both tokens and a null storefront, then calls login. For each
     * storefront login emits, it authorizes again with the same tokens plus that storefront's id.
     */
    private void login2(String token, String userToken) {
        ((AppleMusicApi)Provider.APPLE_MUSIC.getApi()).authorize(token, userToken, null);
        // This replaces the first request's subscription, which has already completed by the time
        // login2 runs from its onCompleted.
        loginSubscription = ((AppleMusicApi)Provider.APPLE_MUSIC.getApi()).login()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<StoreFront>() {
                        @Override
                        public void onCompleted() {
                            // onNext has finished already when the storefront was unusable.
                            if (!isFinishing()) finishWithSuccess(Provider.APPLE_MUSIC);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showLoginErrorToast();
                            finish();
                        }

                        @Override
                        public void onNext(StoreFront storeFront) {
                            // A missing storefront or a storefront without an id counts as a
                            // failed login, even though the stream itself succeeded.
                            if (storeFront != null && storeFront.getId() != null)
                                ((AppleMusicApi)Provider.APPLE_MUSIC.getApi()).authorize(token, userToken, storeFront.getId());
                            else {
                                showLoginErrorToast();
                                finish();
                            }
                        }
                    });
    }
}
