/*
 * Connects a CSV file row holder to its layout. The constructor looks up the name and date text
 * views in the item view and assigns them to the holder's fields, and unbind sets them back to
 * null.
 */
package com.rensalio.stamp.providers.csv.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensalio.stamp.R;

public class CSVFilesAdapter$CSVEntryVH_ViewBinding implements Unbinder {
  private CSVFilesAdapter.CSVEntryVH target;

  @UiThread
  public CSVFilesAdapter$CSVEntryVH_ViewBinding(CSVFilesAdapter.CSVEntryVH target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or has the wrong type; the quoted label names the
    // field in that error.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.entry_csv_file_filename_tv, "field 'nameTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.entry_csv_file_filedate_tv, "field 'dateTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSVFilesAdapter.CSVEntryVH target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.dateTV = null;
  }
}
