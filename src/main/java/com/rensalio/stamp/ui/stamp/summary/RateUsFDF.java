/*
 * Floating dialog that asks the user to rate the app. It stores the answer through
 * RateUsSharedPreferencesDAO, which FinalFragment.exit reads to decide whether to ask again. The
 * layout is inflated through FloatingDialogFragment with the icon hidden, and bindView wires the
 * two click handlers. Both handlers close the dialog after writing the time.
 */
package com.rensalio.stamp.ui.stamp.summary;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.rensalio.stamp.R;
import com.rensalio.stamp.data.sharedpreferences.rateus.RateUsSharedPreferencesDAO;
import com.rensalio.stamp.ui.common.dialogs.floating.FloatingDialogFragment;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Floating rating prompt. The shared time value is TIME_NEVER to never ask again, otherwise the earliest
 * moment in milliseconds to ask.
 */
public class RateUsFDF extends FloatingDialogFragment {

    private static final String EXTRA__FAIL_RATIO = "fail_ratio";

    @Inject
    RateUsSharedPreferencesDAO rateUsSharedPreferencesDAO;

    /**
     * Puts the failure ratio into the arguments bundle under EXTRA__FAIL_RATIO, the only way the
     * ratio is passed in.
     */
    public static RateUsFDF newInstance(float failRatio) {

        RateUsFDF fragment = new RateUsFDF();

        Bundle args = new Bundle();
        args.putFloat(EXTRA__FAIL_RATIO, failRatio);

        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.dialog__fdf__rateus);

        bindView(view);

        toggleIconVisibility(false);

        return view;
    }

    //region Click Listener
    @OnClick(R.id.dialog_rateus_ratenow_btn)
    public void onRateClick() {
        // TIME_NEVER is saved before the store is opened, so the prompt stays off even if no store
        // app handles the intent.
        rateUsSharedPreferencesDAO.setTime(RateUsSharedPreferencesDAO.TIME_NEVER);

        // Store link built from this app's own package name.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app store is installed: the prompt just closes.
        }

        dismiss();
    }

    @OnClick(R.id.dialog_rateus_later_tv)
    public void onLaterClick() {
        // For a click at time T, the next allowed prompt is T + 900000 ms, since 15 minutes is
        // 900000 ms; exit compares this value with the current time.
        rateUsSharedPreferencesDAO.setTime(System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(15, TimeUnit.MINUTES));

        dismiss();
    }
    //endregion
}
