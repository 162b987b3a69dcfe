/*
 * Shows the last screen of a migration. It loads the current session from Realm using the session
 * id kept in migration preferences, sends the success count to analytics, writes a summary line,
 * and picks which export notice to show from the session's failure ratio. For premium users, the
 * export button flags the session, resets its failed tracks, makes CSV the target provider and
 * starts MigratorService, while a loading dialog waits for one of two EventBus end events. Leaving
 * by back or the finish button either shows the rating prompt or returns to SourceFragment and
 * wipes Realm. The injected fields must be set before onCreate, because the view model is built
 * there from the injected factory.
 */
package com.rensalio.stamp.ui.stamp.summary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensalio.stamp.R;
import com.rensalio.stamp.data.realm.managers.SessionRealmDAO;
import com.rensalio.stamp.data.realm.models.SessionRealm;
import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.data.sharedpreferences.rateus.RateUsSharedPreferencesDAO;
import com.rensalio.stamp.events.migration.FinishedMigrationEndEvent;
import com.rensalio.stamp.events.migration.NoPremiumMigrationEndEvent;
import com.rensalio.stamp.migrator.MigratorService;
import com.rensalio.stamp.migrator.MigratorUtils;
import com.rensalio.stamp.premium.PremiumPrefsDAO;
import com.rensalio.stamp.providers.Provider;
import com.rensalio.stamp.ui.common.BaseFragment;
import com.rensalio.stamp.ui.common.dialogs.LoadingDialog;
import com.rensalio.stamp.ui.stamp.StampViewModel;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;
import com.rensalio.stamp.utils.Suffixes;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment for the final step. Its view fields are filled when ButterKnife binds the layout in
 * onCreateView, and its injected fields are filled by FinalFragment_MembersInjector.
 */
public class FinalFragment extends BaseFragment {

    //region Butterknife
    @BindView(R.id.fragment_final__summaryinfo_tv)
    TextView mSummaryInfoTV;
    /**
     * Block shown when some tracks failed and the session is not yet marked as exported.
     */
    @BindView(R.id.fragment_final__export_ll)
    LinearLayout exportInfoLL;
    /**
     * Extra hint, shown only when more than half of the tracks failed and no export was done yet.
     */
    @BindView(R.id.fragment_final_mismatchinfo_email_tv)
    TextView exportEmailTV;
    /**
     * Shown once the failed tracks have been exported, either from the stored session flag at
     * setup or after a FinishedMigrationEndEvent.
     */
    @BindView(R.id.fragment_final__export_location_tv)
    TextView exportLocationTV;
    //endregion

    //region Dialogs
    private RateUsFDF rateUsFDF;
    /**
     * Created again in setupLoadingDialog on every onViewCreated, and null until then.
     */
    private LoadingDialog loadingDialog;
    //endregion

    //region Dependency Injection
    @Inject
    Tracker tracker;
    @Inject
    StampViewModel.Factory stampViewModelFactory;
    @Inject
    MigrationSharedPreferencesDAO migrationSharedPreferencesDAO;
    @Inject
    RateUsSharedPreferencesDAO rateUsSharedPreferencesDAO;
    //endregion

    //region Dependencies
    private StampViewModel stampViewModel;
    /**
     * Built from the context in onViewCreated rather than injected; export reads it to decide
     * whether the user may export.
     */
    private PremiumPrefsDAO premiumPrefsDAO;
    //endregion

    //region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is obtained for the host activity through the injected factory, so
        // injection must be finished by the time onCreate runs.
        stampViewModel = stampViewModelFactory.create(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_final, container, false);

        // unbinder is inherited from BaseFragment. Binding here fills the four view fields and
        // wires the export and finish buttons.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        premiumPrefsDAO = new PremiumPrefsDAO(getContext());

        // Paired with the unregister in onDestroyView, so the end events only reach this fragment
        // while its views are bound.
        EventBus.getDefault().register(this);

        // setup uses the bound views and realmMT, so it runs only once the view exists.
        setup();
    }

    @Override
    public boolean onBackPressed() {
        // Back always goes through exit and returns true, so the press is treated as handled here.
        exit();
        return true;
    }

    @Override
    protected void onDismissDialogs() {
        super.onDismissDialogs();

        // Dismisses the rate-us prompt and clears its field, on top of whatever the base class
        // dismisses.
        dismissRateUsFDF();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters before the views go away, so a late end event cannot reach unbound views,
        // and closes the loading dialog along with the view.
        EventBus.getDefault().unregister(this);
        dismissLoadingDialog();
    }
    //endregion

    //region Init
    private void setup() {
        setupSummaryInfo();
        setupExport();
        setupLoadingDialog();
    }

    private void setupSummaryInfo() {
        // The same session lookup is repeated in setupExport, prepareExport and exit instead of
        // being kept in a field.
        SessionRealm session = SessionRealmDAO.findFirstBySessionId(realmMT, migrationSharedPreferencesDAO.getSessionId());

        // Any exception from analytics is caught and printed, so the summary text below is still
        // set. For provider names A and B, the label is "A->B".
        try {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("importers")
                    .setAction("success")
                    .setLabel(migrationSharedPreferencesDAO.getSourceProvider().getName() + "->" + migrationSharedPreferencesDAO.getTargetProvider().getName())
                    .setValue(session.getSuccessfullTracksCount())
                    .build());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text names whichever target provider is stored now, so after an export it names CSV.
        String infoString = "Succesfully moved " + Suffixes.songsSuffix(session.getSuccessfullTracksCount()) +
                " to " + migrationSharedPreferencesDAO.getTargetProvider().getName() + "!";
        mSummaryInfoTV.setText(infoString);
    }

    private void setupExport() {
        SessionRealm session = SessionRealmDAO.findFirstBySessionId(realmMT, migrationSharedPreferencesDAO.getSessionId());
        // Share of failed tracks in the session; 0 means nothing failed.
        float failRatio = session.getFailedRatio();

        // An export already done takes priority over the ratio. For example, a ratio of 0.6 with
        // the flag set shows only the location line.
        if (session.realmGet$failedExported()) {
            showExportLocation();
        } else if (failRatio != 0) {
            showExportInfo();

            // The test is strictly above one half: 0.5 shows only the info block, while 0.51 also
            // shows the email hint.
            if (failRatio > 0.5f) {
                showExportEmail();
            }
        } else {
            hideExport();
        }
    }

    private void setupLoadingDialog() {
        // One dialog per view. It is closed by the two end events, at once on the no-premium
        // path, or with its view.
        loadingDialog = new LoadingDialog(getContext(), "Exporting...");
    }
    //endregion

    //region EventBus
    @Subscribe
    public void onFinishedMigrationEndEvent(FinishedMigrationEndEvent finisnedMigrationEndEvent) {
        // The export has finished, so the location line replaces the info block before the dialog
        // closes.
        showExportLocation();
        dismissLoadingDialog();
    }

    @Subscribe
    public void onNoPremiumMigrationEnd(NoPremiumMigrationEndEvent noPremiumMigrationEndEvent) {
        // Closes the dialog and shows the same toast that export shows when its own premium check
        // fails.
        dismissLoadingDialog();
        noPremiumToast();
    }
    //endregion

    //region Click Listener
    @OnClick(R.id.fragment_final__export_btn)
    public void onExportClick() {
        export();
    }

    @OnClick(R.id.fragment_final__finish_btn)
    public void onFinishClick() {
        exit();
    }
    //endregion

    //region UI
    private void dismissRateUsFDF() {
        // The null check covers the case where no prompt was ever shown. Resetting the field makes
        // a second call do nothing.
        if (rateUsFDF != null) {
            rateUsFDF.dismiss();
        }
        rateUsFDF = null;
    }

    /**
     * Used only when the failure ratio is 0 and no export was done: all three export views are
     * removed from the layout.
     */
    private void hideExport() {
        exportLocationTV.setVisibility(View.GONE);
        exportInfoLL.setVisibility(View.GONE);
        exportEmailTV.setVisibility(View.GONE);
    }

    /**
     * Leaves the email hint alone; setupExport decides it separately.
     */
    private void showExportInfo() {
        exportInfoLL.setVisibility(View.VISIBLE);
        exportLocationTV.setVisibility(View.GONE);
    }

    /**
     * Hides the info block but leaves the email hint as it was.
     */
    private void showExportLocation() {
        exportLocationTV.setVisibility(View.VISIBLE);
        exportInfoLL.setVisibility(View.GONE);
    }

    private void showExportEmail() {
        exportEmailTV.setVisibility(View.VISIBLE);
    }

    private void dismissLoadingDialog() {
        // The field is null only before setupLoadingDialog has run.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void noPremiumToast() {
        Toast.makeText(getContext(), "Export is available only for premium users", Toast.LENGTH_SHORT).show();
    }
    //endregion

    //region Export
    private void export() {
        // The dialog is shown before the premium check. Without premium it closes right away; with
        // premium it stays open until an end event arrives.
        loadingDialog.show();

        if (premiumPrefsDAO.hasPremium()) {
            prepareExport();
        } else {
            dismissLoadingDialog();
            noPremiumToast();
        }
    }

    private void prepareExport() {

        // Both updates below are written through realmMT to the stored session before the provider
        // switch and the service start.
        SessionRealm session = SessionRealmDAO.findFirstBySessionId(realmMT, migrationSharedPreferencesDAO.getSessionId());

        MigratorUtils.updateHasExported(realmMT, session, true);
        MigratorUtils.markFailedTracksListAsUnprocessed(realmMT, session);

        // Resets the CSV provider's API before CSV becomes the stored target provider.
        Provider.CSV.getApi().reset();

        // From here on the stored target is CSV, so a later setupSummaryInfo names CSV instead of
        // the original target.
        migrationSharedPreferencesDAO.setTargetProvider(Provider.CSV);

        executeExport();
    }

    private void executeExport() {
        // The service is started with the fragment's context. This fragment learns the outcome
        // only through the two EventBus subscribers.
        MigratorService.start(getContext());
    }

    private void exit() {
        SessionRealm session = SessionRealmDAO.findFirstBySessionId(realmMT, migrationSharedPreferencesDAO.getSessionId());
        // Not yet rated, no postponed reminder pending, and a low enough failure ratio
        boolean shouldDisplayRateUs = rateUsSharedPreferencesDAO.getTime() != RateUsSharedPreferencesDAO.TIME_NEVER
                && rateUsSharedPreferencesDAO.getTime() <= System.currentTimeMillis()
                && !(session.getFailedRatio() > 0.4);

        // TIME_NEVER is written by "rate now" and stops the prompt for good. "Later" pushes the
        // time 15 minutes ahead. A ratio of exactly 0.4 still allows the prompt.
        if (shouldDisplayRateUs) {
            // Any earlier prompt is dismissed first, so at most one RateUsFDF is held. The failure
            // ratio goes into its arguments.
            dismissRateUsFDF();
            rateUsFDF = RateUsFDF.newInstance(session.getFailedRatio());
            rateUsFDF.show(getChildFragmentManager(), RateUsFDF.class.getSimpleName());

        } else {
            // Goes back to the source screen, then deletes everything in the Realm in one
            // transaction, including the session this screen reads.
            stampViewModel.backToFragment(new SourceFragment());

            realmMT.executeTransaction(realm -> realm.deleteAll());
        }
    }
    //endregion
}
