/*
 * The mode in the fragment's arguments picks both the info text and where the screen leads. Moves
 * between screens go through a StampViewModel made from the hosting activity. The purchase screen
 * is started for a result. When it returns, the fragment reads whether premium is active from
 * stored preferences rather than from the result code.
 */
package com.rensalio.stamp.ui.stamp.premium;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rensalio.stamp.R;
import com.rensalio.stamp.config.RequestCodes;
import com.rensalio.stamp.premium.PremiumPrefsDAO;
import com.rensalio.stamp.ui.common.BaseFragment;
import com.rensalio.stamp.ui.premium.PremiumActivity;
import com.rensalio.stamp.ui.stamp.StampViewModel;
import com.rensalio.stamp.ui.stamp.migration.MigrationFragment;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment;

import javax.inject.Inject;

/**
 * Explains premium and opens the premium purchase screen. Mode 1: opened from the menu; once
 * premium is active it goes back to the source screen. Mode 2: the migration stopped after the
 * free batch; once premium is active the migration goes on.
 */
public class PremiumFragment extends BaseFragment {

    private static final String ARG__MODE = "mode";

    @Inject StampViewModel.Factory stampViewModelFactory;
    private StampViewModel stampViewModel;

    private int mode;

    /**
     * The only place the mode argument is set, which onCreate needs.
     */
    public static PremiumFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt(ARG__MODE, mode);
        PremiumFragment fragment = new PremiumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the argument written by newInstance; a fragment built without those arguments has
        // none to read. Any mode other than 2 behaves as mode 1.
        mode = getArguments().getInt(ARG__MODE);
        // Built from the hosting activity, so this fragment's moves go through the activity's
        // screen flow.
        stampViewModel = stampViewModelFactory.create(getActivity());
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View root = inflater.inflate(R.layout.fragment_premium, container, false);
        // Views here are looked up by hand, so the empty unbinder stands in for a binding.
        unbinder = Unbinder.EMPTY;

        ((TextView) root.findViewById(R.id.fragment_premium__info_tv)).setText(mode == 2
                ? "Your free batch of songs has been moved. Go premium to move the rest of your playlists."
                : "Premium moves all the songs of your playlists and exports the songs that were not found to CSV files.");
        root.findViewById(R.id.fragment_premium__get_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment rather than the activity, so the result comes back to
                // this fragment's onActivityResult.
                startActivityForResult(new Intent(getContext(), PremiumActivity.class), RequestCodes.PREMIUM);
            }
        });
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code and data are ignored: the fragment moves on only if premium is stored as
        // active once the purchase screen closes, and stays put otherwise.
        if (requestCode == RequestCodes.PREMIUM && new PremiumPrefsDAO(getContext()).hasPremium()) {
            // Mode 2 opens a new migration screen, so the stopped migration carries on; mode 1
            // goes back to picking a source.
            if (mode == 2) {
                stampViewModel.forwardToFragment(new MigrationFragment());
            } else {
                stampViewModel.backToFragment(new SourceFragment());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // In mode 2, back does not return anywhere: it goes forward to the final summary screen.
        // Mode 1 returns to the source screen. In both cases true is returned.
        if (mode == 2) {
            stampViewModel.forwardToFragment(new FinalFragment());
        } else {
            stampViewModel.backToFragment(new SourceFragment());
        }
        return true;
    }
}
