/*
 * Shows an about screen with a version label, a tappable URL text and a list of license texts read
 * from the app's assets. Each resume starts a background task that reads every file under the
 * licenses asset folder into title and text pairs, then hands them to LicensesAdapter on the main
 * thread. Pausing cancels that task, so the list is rebuilt each time the screen comes back. The
 * return button and the back key both ask StampViewModel to switch to SourceFragment. The injected
 * factory must be set before onCreate, which calls it.
 */
package com.rensalio.stamp.ui.stamp.about;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensalio.stamp.R;
import com.rensalio.stamp.ui.common.BaseFragment;
import com.rensalio.stamp.ui.stamp.StampViewModel;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;
import com.rensalio.stamp.views.decorations.VerticalSpacing;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.inject.Inject;

public class AboutFragment extends BaseFragment {

    /**
     * Set by AboutFragment_MembersInjector and used only in onCreate to build the view model.
     */
    @Inject StampViewModel.Factory stampViewModelFactory;
    private StampViewModel stampViewModel;

    @BindView(R.id.licenses_rv)         public RecyclerView licensesRV;
    @BindView(R.id.licenses_pb)         public ProgressBar licensesPB;
    @BindView(R.id.version_tv)          public TextView versionTV;
    @BindView(R.id.url_tv)              public TextView urlTV;

    /**
     * Holds the running license loader so onPause can cancel it; null while no load is running.
     */
    private AsyncTask<?, ?, ?> licensesTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The factory is given the host activity rather than this fragment.
        stampViewModel = stampViewModelFactory.create(getActivity());
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View root = inflater.inflate(R.layout.fragment__about, container, false);
        // Binds the @BindView fields and the return-button click to views inside root; the
        // returned Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The version label is a fixed string, not read from the installed package.
        versionTV.setText("v2.8.7");
        // LinkMovementMethod makes link spans in the URL text respond to taps.
        urlTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading on every resume pairs with the cancel in onPause, so each visible period gets
        // its own fresh load.
        loadLicenses();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (licensesTask != null) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the adapter and
            // progress bar are left alone after pause.
            licensesTask.cancel(true);
            licensesTask = null;
        }
    }

    @OnClick(R.id.return_btn)
    public void onReturnClick() {
        stampViewModel.forwardToFragment(new SourceFragment());
    }

    @Override
    public boolean onBackPressed() {
        stampViewModel.forwardToFragment(new SourceFragment());
        // Returning true reports the back press as handled.
        return true;
    }

    /**
     * The anonymous task holds an implicit reference to this fragment for as long as it runs,
     * which is what the suppressed lint warning is about.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadLicenses() {
        // The layout manager is replaced on every load, while the spacing below is guarded because
        // decorations accumulate.
        licensesRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Decorations stack, so the spacing is added only on the first load of this view.
        if (licensesRV.getItemDecorationCount() == 0)
            licensesRV.addItemDecoration(new VerticalSpacing(3));

        licensesTask = new AsyncTask<Void, Void, ArrayList<Pair<String, SpannableStringBuilder>>>() {
            @Override
            protected void onPreExecute() {
                // Runs on the main thread before doInBackground starts.
                licensesPB.setVisibility(View.VISIBLE);
            }

            // Each file in assets/licenses becomes an entry titled by its name without extension;
            // lines containing links are parsed as HTML so they become clickable.
            @Override
            protected ArrayList<Pair<String, SpannableStringBuilder>> doInBackground(Void... params) {
                final ArrayList<Pair<String, SpannableStringBuilder>> infoList = new ArrayList<>();
                String[] files;
                BufferedReader br = null;

                try {
                    // Lists the file names directly inside the licenses asset folder.
                    files = getActivity().getAssets().list("licenses");

                    for (String filename : files) {
                        // Cuts at the final dot, so "apache-2.0.txt" becomes the title
                        // "apache-2.0".
                        String licenseName = filename.substring(0, filename.lastIndexOf("."));
                        br = new BufferedReader(new InputStreamReader(getActivity().getAssets().open("licenses" + File.separator + filename)));

                        String line;
                        SpannableStringBuilder entry = new SpannableStringBuilder();
                        while ((line = br.readLine()) != null) {
                            // Only lines containing "http" are parsed as HTML, so characters such
                            // as < and & on other lines stay literal; the newline appended after
                            // each line keeps line breaks that HTML parsing would collapse.
                            if (line.contains("http"))
                                entry.append(Html.fromHtml(line));
                            else
                                entry.append(line);
                            entry.append("\n");
                        }

                        infoList.add(new Pair<>(licenseName, entry));
                        br.close();
                    }

                } catch (Exception e) {
                    // An exception from any file ends the whole loop; entries already collected
                    // are still returned, and the reader of the failing file is closed below.
                    e.printStackTrace();

                    if (br != null)
                        try {
                            br.close();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                }

                // Empty when the folder has no files or listing fails.
                return infoList;
            }

            @Override
            protected void onPostExecute(ArrayList<Pair<String, SpannableStringBuilder>> licenses) {
                // Runs on the main thread with the list from doInBackground.
                LicensesAdapter licensesAdapter = new LicensesAdapter(licenses);

                if (licenses != null)
                    licensesRV.setAdapter(licensesAdapter);

                // INVISIBLE hides the progress bar but keeps its layout space.
                licensesPB.setVisibility(View.INVISIBLE);
            }
        }.execute();
    }
}
