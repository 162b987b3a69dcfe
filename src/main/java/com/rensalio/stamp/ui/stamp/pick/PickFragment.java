/*
 * Shows the current migration session's candidate playlists and lets the user choose which ones to
 * carry forward. It creates a PickViewModel tied to itself and a StampViewModel from the activity.
 * It then observes four LiveData streams. state switches between the loading, error and list
 * panels. playlists rebuilds the adapter. pickingState drives a progress dialog and moves to
 * MigrationFragment on success. pickingError shows a toast. The "select all" checkbox and the
 * adapter stay in step through onItemPickStatusChanged and the isUserCBAction flag. Begin sends
 * the adapter's excluded ids to the view model, and back returns to SourceFragment.
 */
package com.rensalio.stamp.ui.stamp.pick;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensalio.stamp.R;
import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.ui.common.BaseFragment;
import com.rensalio.stamp.ui.common.BaseViewModel.State;
import com.rensalio.stamp.ui.common.dialogs.LoadingDialog;
import com.rensalio.stamp.ui.stamp.StampViewModel;
import com.rensalio.stamp.ui.stamp.migration.MigrationFragment;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;

import javax.inject.Inject;

public class PickFragment extends BaseFragment implements PickPlaylistAdapter.OnPickListener {

    @BindView(R.id.fragment_pick_playlists__loading__cl)
    View loadingCL;
    @BindView(R.id.fragment_pick_playlists__error__cl)
    View errorCL;
    @BindView(R.id.fragment_pick_playlists__selecting__cl)
    View selectingCL;
    @BindView(R.id.fragment_pick_playlists__selecting__cb)
    CheckBox selectingCB;
    @BindView(R.id.fragment_pick_playlists__selecting__rv)
    RecyclerView selectingRV;

    @Inject
    MigrationSharedPreferencesDAO migrationSharedPreferencesDAO;

    @Inject
    PickViewModel.Factory pickViewModelFactory;

    @Inject
    StampViewModel.Factory stampViewModelFactory;

    private PickViewModel pickViewModel;

    private StampViewModel stampViewModel;

    private LoadingDialog loadingDialog;

    private PickPlaylistAdapter pickPlaylistAdapter;

    /**
     * isUserCBAction is set just before the code itself calls setChecked. The checkbox listener
     * uses it to tell that change apart from a user tap, so it can skip pickAll or removeAll.
     */
    private boolean isUserCBAction, isLoading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stamp view model is built against the activity and the pick view model against this
        // fragment. init starts loading right away, so state is already LOADING before any view
        // exists.
        stampViewModel = stampViewModelFactory.create(getActivity());

        pickViewModel = pickViewModelFactory.create(this);
        pickViewModel.init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_pick_playlists, container, false);
        unbinder = ButterKnife.bind(this, v);

        loadingDialog = new LoadingDialog(getContext(), "Preparing...");

        // Starts checked because a new adapter has no excluded ids, so every playlist is picked.
        // It is set before the listener is attached, so it does not trigger pickAll.
        selectingCB.setChecked(true);
        selectingCB.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Ignore the change triggered by onItemPickStatusChanged
            if(isUserCBAction) {
                // Clearing the flag here means one programmatic setChecked consumes it, and the
                // next user tap is handled normally.
                isUserCBAction = false;
            } else {
                // The adapter is null until playlists first emits, so a tap before then only
                // toggles the box.
                if(pickPlaylistAdapter != null) {
                    if(isChecked)
                        pickPlaylistAdapter.pickAll();
                    else
                        pickPlaylistAdapter.removeAll();
                }
            }
        });

        selectingRV.setHasFixedSize(true);
        selectingRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // IDLE is treated like LOADING, so the loading panel stays up until a result or an error
        // arrives.
        pickViewModel.state.observe(this, state -> {
            if(state != null) {
                switch (state) {
                    case State.IDLE:
                    case State.LOADING: showLoading(); break;
                    case State.READY: showResults(); break;
                    case State.ERROR: showError(); break;
                }
            }
        });

        pickViewModel.playlists.observe(this, playlists -> {
            // Every emission builds a fresh adapter with an empty exclusion list, so any earlier
            // choices are dropped and all playlists start out picked again.
            pickPlaylistAdapter = new PickPlaylistAdapter(playlists, this);
            selectingRV.setAdapter(pickPlaylistAdapter);
        });

        pickViewModel.pickingState.observe(this, state -> {
            if(state != null) {
                switch (state) {
                    case State.LOADING:
                        loadingDialog.show();
                        break;
                    // Success closes the dialog and moves on to the migration screen. Error
                    // only closes it; the message comes through pickingError.
                    case State.READY:
                        loadingDialog.dismiss();
                        stampViewModel.forwardToFragment(new MigrationFragment());
                        break;
                    case State.ERROR:
                        loadingDialog.dismiss();
                        break;
                }
            }
        });

        pickViewModel.pickingError.observe(this, e -> {
            if(e != null) {
                // Concatenating with "" turns the message into a String even when getMessage
                // returns null.
                Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Goes back to SourceFragment and returns true instead of leaving the press to the default
        // handling.
        stampViewModel.backToFragment(new SourceFragment());
        return true;
    }

    @Override
    public void onItemPickStatusChanged(boolean isAllPicked) {
        // The guard matters because setChecked with an unchanged value fires no listener, which
        // would leave the flag set and swallow the next real tap. Example: all rows are picked and
        // the user taps one. isAllPicked is false while the box is checked, so the flag is set,
        // and setChecked(false) reaches the listener, which clears the flag without calling
        // removeAll.
        if(selectingCB.isChecked() != isAllPicked) {
            isUserCBAction = true;
            selectingCB.setChecked(isAllPicked);
        }
    }

    @OnClick(R.id.fragment_pick_playlists__error__retry_btn)
    public void onRetryClick() {
        // Starts loading again. init ignores the call if loading is already in progress.
        pickViewModel.init();
    }

    @OnClick(R.id.fragment_pick_playlists__selecting__begin_btn)
    public void onBeginClick() {
        // Begin does nothing until the playlists have arrived and an adapter exists.
        if(pickPlaylistAdapter != null) {
            pickViewModel.pick(pickPlaylistAdapter.getExcludedIds());
        }
    }

    /**
     * Each of the three show methods leaves exactly one of the loading, error and list panels
     * visible.
     */
    private void showLoading() {
        selectingCL.setVisibility(View.GONE);
        loadingCL.setVisibility(View.VISIBLE);
        errorCL.setVisibility(View.GONE);
    }

    private void showError() {
        selectingCL.setVisibility(View.GONE);
        loadingCL.setVisibility(View.GONE);
        errorCL.setVisibility(View.VISIBLE);
    }

    private void showResults() {
        selectingCL.setVisibility(View.VISIBLE);
        loadingCL.setVisibility(View.GONE);
        errorCL.setVisibility(View.GONE);
    }
}
