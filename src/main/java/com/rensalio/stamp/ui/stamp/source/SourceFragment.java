/*
 * Shows the screen where the user picks a login provider, launches that provider's login screen
 * and, on a successful result, records the pick and moves on to the target step. Every tap handler
 * shares the isProviderClicked lock and the RequestCodes.LOGINS request code. That makes
 * onActivityResult the single place that unlocks after a launch and decides whether to advance.
 * The StampViewModel, obtained through the hosting activity in onCreate, supplies Apple Music
 * deeplinks that start the same login path, and it receives the TargetFragment to show next.
 */
package com.rensalio.stamp.ui.stamp.source;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensalio.stamp.R;
import com.rensalio.stamp.config.RequestCodes;
import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.deeplinking.StampAppDeeplink;
import com.rensalio.stamp.providers.BaseLoginActivity;
import com.rensalio.stamp.providers.Provider;
import com.rensalio.stamp.providers.applemusic.login.AppleMusicLoginActivity;
import com.rensalio.stamp.ui.common.BaseFragment;
import com.rensalio.stamp.ui.stamp.StampViewModel;
import com.rensalio.stamp.ui.stamp.target.TargetFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.UUID;

import javax.inject.Inject;

public class SourceFragment extends BaseFragment {

    @Inject
    Tracker tracker;

    @Inject
    StampViewModel.Factory stampViewModelFactory;

    private StampViewModel stampViewModel;

    @Inject
    MigrationSharedPreferencesDAO migrationSharedPreferencesDAO;

    /**
     * Blocks a second login launch while one is pending. lockUI sets it on a click. It is cleared
     * when a RequestCodes.LOGINS result arrives or the view is destroyed.
     */
    private boolean isProviderClicked;

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // Built from the hosting activity, which needs stampViewModelFactory to be injected before
        // this call, otherwise it is null here.
        stampViewModel = stampViewModelFactory.create(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment__source, container, false);
        // Stores the ButterKnife Unbinder in the inherited unbinder field, and binding wires the
        // provider click handlers below through SourceFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A deeplink emitted by the view model goes straight to the Apple Music handler. Observing
        // with this fragment as lifecycle owner means emissions arrive only while it is started,
        // and the lock still drops a deeplink that comes during a pending login.
        stampViewModel.stampAppDeeplink.observe(this, this::onAppleMusicClick);
    }

    @Override public void onDestroyView() {
      super.onDestroyView();
      // Clears the lock so that a login launched before the view was torn down cannot leave every
      // provider button ignored once the view is recreated.
      unlockUI();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every provider login uses RequestCodes.LOGINS. Other codes only reach super.
        if(requestCode == RequestCodes.LOGINS) {
            // Success needs RESULT_OK and a provider extra, so a cancel, a null Intent or a result
            // without the extra only unlocks and stays on this screen.
            if(resultCode == Activity.RESULT_OK && data != null && data.hasExtra(BaseLoginActivity.EXTRA__PROVIDER)) {
                // Each successful login starts a fresh random session id before the chosen
                // provider is saved.
                migrationSharedPreferencesDAO.setSessionId(UUID.randomUUID().toString());
                // The extra is cast to the app's own Provider type, not javax.inject.Provider, so
                // a different serialized type would throw ClassCastException here.
                migrationSharedPreferencesDAO.setSourceProvider((Provider) data.getSerializableExtra(BaseLoginActivity.EXTRA__PROVIDER));

                unlockUI();
                stampViewModel.forwardToFragment(new TargetFragment());
            } else {
                unlockUI();
            }
        }
    }

    @OnClick(R.id.provider__googleplaymusic_iv)
    public void onGooglePlayMusicClick() {
        // Ignored while a login is pending. Each handler locks, logs the pick, then launches with
        // RequestCodes.LOGINS.
        if(!isProviderClicked) {
            lockUI();
            sendAnalyticsEvent(Provider.GOOGLE_MUSIC);
            startActivityForResult(Provider.GOOGLE_MUSIC.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    @OnClick(R.id.provider__spotify_iv)
    public void onSpotifyClick() {
        if(!isProviderClicked) {
            lockUI();
            sendAnalyticsEvent(Provider.SPOTIFY);
            startActivityForResult(Provider.SPOTIFY.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    @OnClick(R.id.provider__applemusic_iv)
    public void onAppleMusicCLick() {
        // A null deeplink selects the plain login path with an analytics event.
        onAppleMusicClick(null);
    }

    private void onAppleMusicClick(@Nullable StampAppDeeplink appDeeplink) {
        if(!isProviderClicked) {
            lockUI();

            // Only taps are logged to analytics, while a deeplink launch goes to
            // AppleMusicLoginActivity.newAuthIntent with the deeplink and sends no event.
            if(appDeeplink == null) {
                sendAnalyticsEvent(Provider.APPLE_MUSIC);
                startActivityForResult(Provider.APPLE_MUSIC.getLoginIntent(getActivity()), RequestCodes.LOGINS);
            } else {
                startActivityForResult(AppleMusicLoginActivity.newAuthIntent(getContext(), appDeeplink), RequestCodes.LOGINS);
            }
        }
    }

    @OnClick(R.id.provider__youtube_iv)
    public void onYoutubeClick() {
        if(!isProviderClicked) {
            lockUI();
            sendAnalyticsEvent(Provider.YOUTUBE);
            startActivityForResult(Provider.YOUTUBE.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    @OnClick(R.id.provider__tidal_iv)
    public void onTidalClick() {
        if(!isProviderClicked) {
            lockUI();
            sendAnalyticsEvent(Provider.TIDAL);
            startActivityForResult(Provider.TIDAL.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    @OnClick(R.id.provider__amazonmusic_iv)
    public void onAmazonClick() {
        if(!isProviderClicked) {
            lockUI();
            sendAnalyticsEvent(Provider.AMAZON);
            startActivityForResult(Provider.AMAZON.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    @OnClick(R.id.provider__pandora_iv)
    public void onPandoraClick() {
        if(!isProviderClicked) {
            lockUI();
            sendAnalyticsEvent(Provider.PANDORA);
            startActivityForResult(Provider.PANDORA.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    @OnClick(R.id.provider__deezer_iv)
    public void onDeezerClick() {
        if(!isProviderClicked) {
            lockUI();
            sendAnalyticsEvent(Provider.DEEZER);
            startActivityForResult(Provider.DEEZER.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    @OnClick(R.id.provider__excel_iv)
    public void onExcelCLick() {
        if(!isProviderClicked) {
            lockUI();
            sendAnalyticsEvent(Provider.CSV);
            startActivityForResult(Provider.CSV.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    private void sendAnalyticsEvent(Provider provider) {
        // Any exception is printed and swallowed because this call comes after lockUI and before
        // startActivityForResult. If it escaped, no login would start and isProviderClicked would
        // stay true until the view is destroyed.
        try {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("importers")
                    .setAction("picked_from")
                    .setLabel(provider.getName())
                    .setValue(1L)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void lockUI() {
        // Set before launching, so that a second tap arriving before the login screen covers this
        // one is ignored.
        isProviderClicked = true;
    }

    private void unlockUI() {
        isProviderClicked = false;
    }

}
