/*
 * Shows each title and text pair from the about screen's loader as one row with a title and a body
 * whose links can be tapped. The list is stored as passed in, and a null list counts as empty.
 * Rows are inflated by LicenseVH.create, and their views are bound by ButterKnife in the holder
 * constructor.
 */
package com.rensalio.stamp.ui.stamp.about;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensalio.stamp.R;

import java.util.ArrayList;

public class LicensesAdapter extends RecyclerView.Adapter<LicensesAdapter.LicenseVH> {

    /**
     * Held by reference, and the adapter sends no change notifications for it.
     */
    private ArrayList<Pair<String, SpannableStringBuilder>> licensesList;

    public LicensesAdapter(ArrayList<Pair<String, SpannableStringBuilder>> licensesList) {
        super();
        this.licensesList = licensesList;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never asked to read from it.
        return licensesList == null ? 0 : licensesList.size();
    }

    @NonNull
    @Override
    public LicenseVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return LicenseVH.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull LicenseVH holder, int position) {
        holder.title.setText(licensesList.get(position).first);
        // Set on every bind because holders are reused; it lets the link spans made by
        // Html.fromHtml respond to taps.
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        holder.content.setText(licensesList.get(position).second);
    }

    static class LicenseVH extends RecyclerView.ViewHolder {

        @BindView(R.id.entry_license_title)      public TextView title;
        @BindView(R.id.entry_license_content)    public TextView content;

        static LicenseVH create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent only
            // supplies layout params.
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder__license, parent, false);
            return new LicenseVH(v);
        }

        public LicenseVH(View rowView) {
            super(rowView);
            // Fills title and content through LicensesAdapter$LicenseVH_ViewBinding.
            ButterKnife.bind(this, rowView);
        }
    }
}
