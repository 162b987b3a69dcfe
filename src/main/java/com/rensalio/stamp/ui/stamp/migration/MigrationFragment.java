/*
 * Drives the screen shown while a migration runs. On view creation it registers on the default
 * EventBus, fills in the session size and the source and target provider icons, and starts
 * MigratorService. Subscriber methods then refresh the progress text, or move to another screen
 * when an end event arrives. The stamp animation view is rebuilt on every resume and torn down on
 * every pause. Back press asks for confirmation before stopping the service and returning to the
 * source screen.
 */
package com.rensalio.stamp.ui.stamp.migration;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensalio.stamp.R;
import com.rensalio.stamp.data.realm.managers.SessionRealmDAO;
import com.rensalio.stamp.data.realm.models.SessionRealm;
import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.events.migration.ActionDetailsUpdateEvent;
import com.rensalio.stamp.events.migration.FinishedMigrationEndEvent;
import com.rensalio.stamp.events.migration.MigratorEstimatedTimeChangedEvent;
import com.rensalio.stamp.events.migration.NoPremiumMigrationEndEvent;
import com.rensalio.stamp.events.migration.NotMatchedUpdateEvent;
import com.rensalio.stamp.migrator.MigratorService;
import com.rensalio.stamp.ui.common.BaseFragment;
import com.rensalio.stamp.ui.stamp.StampViewModel;
import com.rensalio.stamp.ui.stamp.premium.PremiumFragment;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment;
import com.rensalio.stamp.views.StampAnimatedLogoView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MigrationFragment extends BaseFragment {

    @BindView(R.id.fragment_migration__sizedescription_tv)
    TextView sizeDescriptionTV;

    @BindView(R.id.fragment_migration__source_iv)
    ImageView sourceIconIV;

    @BindView(R.id.fragment_migration__target_iv)
    ImageView targetIconIV;

    @BindView(R.id.fragment_migration__stampanimationcontainer_fl)
    FrameLayout stampAnimationContainerFL;

    @BindView(R.id.fragment_migration__actionname_tv)
    TextView actionNameTV;

    @BindView(R.id.fragment_migration__actiondetails_tv)
    TextView actionDetailsTV;

    @BindView(R.id.fragment_migration__notmatched_tv)
    TextView notMatchedTV;

    @BindView(R.id.fragment_migration__time_tv)
    TextView timeTV;

    /**
     * Set by enableStampAnimation on each resume; disableStampAnimation dereferences it, so pause
     * must follow a resume.
     */
    StampAnimatedLogoView stampAnimation;
    /**
     * Holds the most recent confirmation dialog so that pause and the end events can close it.
     */
    private AlertDialog exitDialog;
    private StampViewModel stampViewModel;

    @Inject
    StampViewModel.Factory stampViewModelFactory;
    @Inject
    MigrationSharedPreferencesDAO migrationSharedPreferencesDAO;

    /**
     * stampViewModelFactory must already be injected here, or create() fails with a null pointer.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stampViewModel = stampViewModelFactory.create(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_moving, container, false);
        // unbinder is inherited; the binding fills every @BindView field from the inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before the service is started, and it is paired with the unregister
        // in onDestroyView; EventBus throws if the same subscriber registers twice without
        // unregistering in between.
        EventBus.getDefault().register(this);
        setup();
        // Runs each time the view is created, so a recreated view starts the service again.
        MigratorService.start(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        enableStampAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        disableStampAnimation();
        dismissExitDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returning true consumes the back press; leaving happens only through the dialog's EXIT
     * button.
     */
    @Override
    public boolean onBackPressed() {
        exit(false);
        return true;
    }

    private void setup() {
        setupSizeDescription();
        setupProvidersIcons();
        setupActionName();
    }

    private void setupSizeDescription() {
        // The session is looked up by the id saved in preferences; if no session matches, reading
        // its counts throws a null pointer.
        SessionRealm session = SessionRealmDAO.findFirstBySessionId(realmMT, migrationSharedPreferencesDAO.getSessionId());
        // For example, 120 initial tracks in 8 playlists gives "Moving 120 songs from 8
        // playlists".
        sizeDescriptionTV.setText("Moving " + session.realmGet$_initialTracksCount() + " songs from " + session.realmGet$_initialPlaylistsCount() + " playlists");
    }

    private void setupProvidersIcons() {
        sourceIconIV.setImageResource(migrationSharedPreferencesDAO.getSourceProvider().getSmallIconId());
        targetIconIV.setImageResource(migrationSharedPreferencesDAO.getTargetProvider().getSmallIconId());
    }

    private void setupActionName() {
        actionNameTV.setText("MIGRATING");
    }

    /**
     * Closes any open exit dialog before switching screens, so that it does not stay over the next
     * fragment.
     */
    @Subscribe
    public void onNoPremiumMigrationEndEvent(NoPremiumMigrationEndEvent event) {
        dismissExitDialog();
        stampViewModel.forwardToFragment(PremiumFragment.newInstance(2));
    }

    @Subscribe
    public void onFinishedMigrationEndEvent(FinishedMigrationEndEvent event) {
        dismissExitDialog();
        stampViewModel.forwardToFragment(new FinalFragment());
    }

    /**
     * With EventBus's default posting thread mode, these handlers run on the thread that posted
     * the event. Any exception from setText, including one from a null view field, is printed and
     * ignored rather than thrown back to the poster.
     */
    @Subscribe
    public void onNotMatchedUpdateEvent(NotMatchedUpdateEvent event) {
        try {
            notMatchedTV.setText(String.valueOf(event.getNotMatchedCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onActionDetailsUpdateEvent(ActionDetailsUpdateEvent event) {
        try {
            actionDetailsTV.setText(event.getDetails());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onMigratorEstimatedTimeChangedEvent(MigratorEstimatedTimeChangedEvent event) {
        try {
            timeTV.setText(event.getTimeString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableStampAnimation() {
        // A new view is created on every resume, and the matching pause destroys it and empties
        // the container. This keeps at most one animation in the container at a time.
        stampAnimation = new StampAnimatedLogoView(getActivity());
        stampAnimationContainerFL.addView(stampAnimation);
    }

    private void disableStampAnimation() {
        stampAnimation.destroy();
        stampAnimationContainerFL.removeAllViews();
    }

    private void dismissExitDialog() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    /**
     * With forceExit false, only the confirmation dialog is shown. Its EXIT button calls back in
     * with true, which stops the service and navigates back to a new SourceFragment. CANCEL has no
     * listener, so it only closes the dialog.
     */
    private void exit(boolean forceExit) {
        if (forceExit) {
            MigratorService.stop(getContext());
            stampViewModel.backToFragment(new SourceFragment());
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Are you sure you want to stop migration?");
            builder.setPositiveButton("EXIT", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exit(true);
                }
            });
            builder.setNegativeButton("CANCEL", null);
            exitDialog = builder.create();
            exitDialog.show();
            // AlertDialog creates its buttons only when the dialog is shown, so the colour has to
            // be set after show().
            exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
        }
    }
}
