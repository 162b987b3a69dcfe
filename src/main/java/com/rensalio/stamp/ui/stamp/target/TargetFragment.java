/*
 * Lets the user pick the destination music service for a migration once a source service is
 * stored. When the view is created, the stored source provider's icon is hidden; if no source is
 * stored, the user is sent back to SourceFragment. A tap logs an analytics event and starts that
 * provider's login under RequestCodes.LOGINS, and onActivityResult then saves the returned
 * provider as the target and moves on to PickFragment. The isProviderClicked flag is set by lockUI
 * and cleared by unlockUI, and taps are ignored while it is set. A deeplink emitted by the view
 * model starts the APPLE_MUSIC login directly.
 */
package com.rensalio.stamp.ui.stamp.target;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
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
import com.rensalio.stamp.ui.stamp.pick.PickFragment;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

public class TargetFragment extends BaseFragment
{
    /**
     * Must be injected before onCreate runs, because onCreate uses it with no null check.
     */
    @Inject StampViewModel.Factory stampViewModelFactory;
    /**
     * Holds the chosen source and target providers; setupServices reads the source, and a
     * completed choice writes the target.
     */
    @Inject MigrationSharedPreferencesDAO migrationSharedPreferencesDAO;
    @Inject Tracker tracker;

    @BindView(R.id.provider__googleplaymusic_iv) ImageView mGooglePlayMusicIV;
    @BindView(R.id.provider__spotify_iv) ImageView mSpotifyIV;
    @BindView(R.id.provider__applemusic_iv) ImageView mAppleMusicIV;
    @BindView(R.id.provider__tidal_iv) ImageView mTidalIV;
    @BindView(R.id.provider__amazonmusic_iv) ImageView mAmazonIV;
    @BindView(R.id.provider__pandora_iv) ImageView mPandoraIV;
    @BindView(R.id.provider__youtube_iv) ImageView mYoutubeIV;
    @BindView(R.id.provider__excel_iv) ImageView mExcelIV;

    /**
     * True from a provider tap until a login result arrives, the CSV path finishes, or the view is
     * destroyed; every click handler checks it first, so a second tap while a login is open starts
     * nothing.
     */
    private boolean isProviderClicked;

    private StampViewModel stampViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Built once per fragment instance, before onViewCreated observes its deeplink stream and
        // before any handler navigates through it.
        stampViewModel = stampViewModelFactory.create(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment__target, container, false);
        // Binding fills the eight ImageView fields and attaches their click listeners; the
        // returned unbinder is what later clears them.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Runs after binding, since it hides icons through the bound fields.
        setupServices();

        // Each deeplink value the view model emits starts the APPLE_MUSIC login with that
        // deeplink, under the same isProviderClicked guard as a tap.
        stampViewModel.stampAppDeeplink.observe(this, this::onAppleMusicClick);
    }

    @Override
    public boolean onBackPressed()
    {
        // Back always returns to SourceFragment, where the source provider is chosen, and reports
        // true.
        stampViewModel.backToFragment(new SourceFragment());

        return true;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Clears the lock so that a login left pending when the view went away does not leave
        // every icon ignoring taps on the next view.
        unlockUI();
    }

    /**
     * Hides the icon of the current source provider so it cannot also be picked as the target. For
     * example, a stored source of SPOTIFY sets only mSpotifyIV to GONE and leaves the other seven
     * visible. The switch has no default, so a Provider value not listed here hides nothing.
     */
    private void setupServices()
    {
        if(migrationSharedPreferencesDAO.getSourceProvider() == null)
        {
            // Go back.
            stampViewModel.backToFragment(new SourceFragment());
        } else
        {
            switch(migrationSharedPreferencesDAO.getSourceProvider())
            {
                case SPOTIFY:
                    mSpotifyIV.setVisibility(View.GONE);
                    break;
                case GOOGLE_MUSIC:
                    mGooglePlayMusicIV.setVisibility(View.GONE);
                    break;
                case APPLE_MUSIC:
                    mAppleMusicIV.setVisibility(View.GONE);
                    break;
                case AMAZON:
                    mAmazonIV.setVisibility(View.GONE);
                    break;
                case TIDAL:
                    mTidalIV.setVisibility(View.GONE);
                    break;
                case PANDORA:
                    mPandoraIV.setVisibility(View.GONE);
                    break;
                case YOUTUBE:
                    mYoutubeIV.setVisibility(View.GONE);
                    break;
                case CSV:
                    mExcelIV.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Every login here is started with RequestCodes.LOGINS. Results for other codes are
        // passed over.
        if(requestCode == RequestCodes.LOGINS)
        {
            // Only a RESULT_OK result that carries the provider extra counts as a login; a cancel,
            // null data or a missing extra all fall to the else branch.
            if(resultCode == Activity.RESULT_OK && data != null && data.hasExtra(BaseLoginActivity.EXTRA__PROVIDER))
            {
                // The extra is cast to Provider, so the login activity has to put a Provider value
                // under EXTRA__PROVIDER.
                migrationSharedPreferencesDAO.setTargetProvider((Provider) data.getSerializableExtra(BaseLoginActivity.EXTRA__PROVIDER));

                unlockUI();

                stampViewModel.forwardToFragment(new PickFragment());
            }
            else
            {
                // A failed or cancelled login only unlocks, which leaves the user here to pick
                // again.
                unlockUI();
            }
        }
    }

    @OnClick(R.id.provider__googleplaymusic_iv)
    public void onGooglePlayMusicClick()
    {
        if(!isProviderClicked)
        {
            // Locked before the login starts, so taps that arrive before onActivityResult do
            // nothing.
            lockUI();

            sendAnalyticsEvent(Provider.GOOGLE_MUSIC);

            startActivityForResult(Provider.GOOGLE_MUSIC.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    @OnClick(R.id.provider__spotify_iv)
    public void onSpotifyClick()
    {
        // Same guard, lock, analytics and login sequence as onGooglePlayMusicClick; the later
        // provider handlers repeat it with their own Provider constant.
        if(!isProviderClicked)
        {
            lockUI();

            sendAnalyticsEvent(Provider.SPOTIFY);

            startActivityForResult(Provider.SPOTIFY.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    @OnClick(R.id.provider__applemusic_iv)
    public void onAppleMusicCLick()
    {
        // A tap passes null, which selects the provider's plain login intent rather than the
        // deeplink one.
        onAppleMusicClick(null);
    }

    /**
     * Shared by taps, which pass null, and by view model deeplinks, which pass a value. A non-null
     * deeplink goes to AppleMusicLoginActivity.newAuthIntent instead of the plain login intent,
     * and both report back under RequestCodes.LOGINS.
     */
    private void onAppleMusicClick(StampAppDeeplink stampAppDeeplink)
    {
        if(!isProviderClicked)
        {
            lockUI();

            sendAnalyticsEvent(Provider.APPLE_MUSIC);

            if(stampAppDeeplink == null)
            {
                startActivityForResult(Provider.APPLE_MUSIC.getLoginIntent(getActivity()), RequestCodes.LOGINS);
            } else
            {
                startActivityForResult(AppleMusicLoginActivity.newAuthIntent(getContext(), stampAppDeeplink), RequestCodes.LOGINS);
            }
        }
    }

    @OnClick(R.id.provider__tidal_iv)
    public void onTidalClick()
    {
        if(!isProviderClicked)
        {
            lockUI();

            sendAnalyticsEvent(Provider.TIDAL);

            startActivityForResult(Provider.TIDAL.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    @OnClick(R.id.provider__amazonmusic_iv)
    public void onAmazonClick()
    {
        if(!isProviderClicked)
        {
            lockUI();

            sendAnalyticsEvent(Provider.AMAZON);

            startActivityForResult(Provider.AMAZON.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    @OnClick(R.id.provider__pandora_iv)
    public void onPandoraClick()
    {
        if(!isProviderClicked)
        {
            lockUI();

            sendAnalyticsEvent(Provider.PANDORA);

            startActivityForResult(Provider.PANDORA.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    @OnClick(R.id.provider__youtube_iv)
    public void onYoutubeClick()
    {
        if(!isProviderClicked)
        {
            lockUI();

            sendAnalyticsEvent(Provider.YOUTUBE);

            startActivityForResult(Provider.YOUTUBE.getLoginIntent(getActivity()), RequestCodes.LOGINS);
        }
    }

    @OnClick(R.id.provider__excel_iv)
    public void onExcelClick()
    {
        // CSV needs no login activity, so the target is stored and navigation happens within this
        // call, with no trip through onActivityResult.
        if(!isProviderClicked)
        {
            lockUI();

            sendAnalyticsEvent(Provider.CSV);

            // reset is called on the CSV provider's API object before the target is stored and
            // PickFragment is shown.
            Provider.CSV.getApi().reset();

            migrationSharedPreferencesDAO.setTargetProvider(Provider.CSV);

            // Lock and unlock both happen in this one call, since no result is awaited.
            unlockUI();

            stampViewModel.forwardToFragment(new PickFragment());
        }
    }

    private void sendAnalyticsEvent(Provider provider)
    {
        try
        {
            // Sends one event with category "importers", action "picked_to", the provider's name
            // as label and value 1. Any exception, including one from provider.getName(), is
            // printed and swallowed, so the login that follows still starts.
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("importers")
                    .setAction("picked_to")
                    .setLabel(provider.getName())
                    .setValue(1)
                    .build());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void lockUI()
    {
        // Only sets the flag; the icons themselves stay enabled and visible.
        isProviderClicked = true;
    }

    private void unlockUI()
    {
        isProviderClicked = false;
    }
}
