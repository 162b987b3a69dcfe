/*
 * Lets the user pick CSV files for the CSV provider. On each resume it searches the device for
 * ".csv" files on an io thread and shows a loading panel. It then shows either a selectable file
 * list or an error panel, with one of the three panels visible at a time through the show methods.
 * The begin button hands the picked files to CSVApi.authorize and finishes with success. The
 * inherited processing flag stops searches from overlapping, and onDestroy cancels a search still
 * running.
 */
package com.rensalio.stamp.providers.csv.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensalio.stamp.R;
import com.rensalio.stamp.providers.BaseLoginActivity;
import com.rensalio.stamp.providers.Provider;
import com.rensalio.stamp.providers.csv.api.CSVApi;
import com.rensalio.stamp.utils.FilesFinder;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CSVLoginActivity extends BaseLoginActivity {
    
    @BindView(R.id.login_csv_activity__selecting__ll)
    LinearLayout selectingLL;
    @BindView(R.id.login_csv_activity__selecting__rv)
    RecyclerView selectingRV;
    
    @BindView(R.id.login_csv_activity__loading__ll)
    LinearLayout loadingLL;
    
    @BindView(R.id.login_csv_activity__error__ll)
    LinearLayout errorLL;
    
    
    /**
     * Held so that onDestroy can cancel a search that has not finished.
     */
    private Subscription loadFilesSubscription;
    
    /**
     * Null until a search returns files, which onBeginClick treats as nothing picked. Each
     * successful search replaces it, so earlier picks are dropped.
     */
    private CSVFilesAdapter filesAdapter;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csv_login);
        ButterKnife.bind(this);
        
        setup();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Runs each time the screen comes back to the front, so the list reflects files added
        // meanwhile, and the selection starts empty.
        loadFiles();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Unsubscribing stops late callbacks from touching views of a destroyed activity.
        stopLoadFiles();
    }
    
    private void setup() {
        
        // Tells the RecyclerView that adapter changes do not alter its own size, which saves
        // layout passes.
        selectingRV.setHasFixedSize(true);
        selectingRV.setLayoutManager(new LinearLayoutManager(this));
        
    }
    
    @OnClick(R.id.login_csv_activity__begin_btn)
    public void onBeginClick() {
        
        if (filesAdapter == null || filesAdapter.getPickedFiles().isEmpty()) {
            Toast.makeText(this, "You must pick at least one file", Toast.LENGTH_SHORT).show();
        } else {
            
            CSVApi api = (CSVApi) Provider.CSV.getApi();
            // Passes the adapter's own picked list, not a copy.
            api.authorize(filesAdapter.getPickedFiles());
            
            finishWithSuccess(Provider.CSV);
        }
    }
    
    private void loadFiles() {
        
        // A call while a search is running does nothing. The flag is cleared in onCompleted or
        // onError, which come after onNext, so it is still set while onNext runs.
        if (!isProcessing()) {
            
            setProcessing(true);
            
            showLoading();
            
            loadFilesSubscription = Observable.fromCallable(new Callable<List<File>>() {
                @Override
                public List<File> call() throws Exception {
                    // Runs on the io scheduler. Results come back on the main thread, which the
                    // subscriber needs because it changes views.
                    return new FilesFinder().findAllFilesWithExtension(CSVLoginActivity.this, "csv");
                }
            })
                                              .subscribeOn(Schedulers.io())
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribe(new Subscriber<List<File>>() {
                                                  @Override
                                                  public void onCompleted() {
                                                      setProcessing(false);
                                                  }
                                                  
                                                  @Override
                                                  public void onError(Throwable e) {
                                                      e.printStackTrace();
                                                      setProcessing(false);
                                                      
                                                      showError();
                                                  }
                                                  
                                                  @Override
                                                  public void onNext(List<File> files) {
                                                      
                                                      // No files and a null result both show the same
                                                      // error panel as a failed search.
                                                      if (files == null || files.isEmpty()){
                                                          showError();
                                                      } else {
                                                          filesAdapter = new CSVFilesAdapter(files);
                                                          selectingRV.setAdapter(filesAdapter);
                                                          
                                                          showSelecting();
                                                      }
                                                  }
                                              });
        }
    }
    
    private void stopLoadFiles() {
        if (loadFilesSubscription != null && !loadFilesSubscription.isUnsubscribed())
            loadFilesSubscription.unsubscribe();
        
        // Cleared after cancelling, so a repeated call does nothing.
        loadFilesSubscription = null;
    }
    
    /**
     * Each show method makes its own panel visible and hides the other two.
     */
    private void showSelecting() {
        selectingLL.setVisibility(View.VISIBLE);
        
        loadingLL.setVisibility(View.GONE);
        errorLL.setVisibility(View.GONE);
    }
    
    private void showLoading() {
        loadingLL.setVisibility(View.VISIBLE);
        
        selectingLL.setVisibility(View.GONE);
        errorLL.setVisibility(View.GONE);
    }
    
    private void showError() {
        errorLL.setVisibility(View.VISIBLE);
        
        selectingLL.setVisibility(View.GONE);
        loadingLL.setVisibility(View.GONE);
    }
}
