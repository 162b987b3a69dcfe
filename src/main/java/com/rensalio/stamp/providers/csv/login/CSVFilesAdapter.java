/*
 * Lists files in a RecyclerView, showing each name without its extension and its last-modified
 * date, and toggles a file in or out of a picked list when its row is tapped. pickedFiles is the
 * selection shared with the caller: getPickedFiles returns that same list, not a copy. Each bind
 * repaints the row through setPicked. After a tap changes the list, notifyItemChanged triggers a
 * rebind so the row's colors follow the new state.
 */
package com.rensalio.stamp.providers.csv.login;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensalio.stamp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CSVFilesAdapter extends RecyclerView.Adapter<CSVFilesAdapter.CSVEntryVH> {
    
    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<File> files;
    /**
     * Kept in tap order, and matched by File.equals. The toggle in onClick keeps it free of
     * duplicates.
     */
    private ArrayList<File> pickedFiles;
    
    public CSVFilesAdapter(List<File> files) {
        this.files = files;
        this.pickedFiles = new ArrayList<>();
    }
    
    @Override
    public CSVEntryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return CSVEntryVH.create(parent);
    }
    
    @Override
    public void onBindViewHolder(final CSVEntryVH holder, int position) {
        final File file = files.get(position);
        
        // Colors are set on every bind because recycled holders would otherwise keep the previous
        // row's colors.
        holder.setPicked(pickedFiles.contains(file));
        
        try {
            // Cuts at the last dot, so "mix.v2.csv" shows "mix.v2". With no dot, lastIndexOf gives
            // -1, substring throws, and the catch shows the whole name.
            holder.nameTV.setText(file.getName().substring(0, file.getName().lastIndexOf(".")));
        } catch (Exception e) {
            holder.nameTV.setText(file.getName());
        }
        Date lastModDate = new Date(file.lastModified());
        // The date is formatted in the device's default locale.
        holder.dateTV.setText(lastModDate.toLocaleString());
        
        // The listener is replaced on each bind, so it always toggles the file now shown in this
        // holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickedFiles.contains(file))
                    pickedFiles.remove(file);
                else
                    pickedFiles.add(file);
                
                // The position is read at click time, not captured at bind time, so it stays right
                // after rows move.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }
    
    public ArrayList<File> getPickedFiles() {
        return pickedFiles;
    }
    
    public static class CSVEntryVH extends RecyclerView.ViewHolder {
        
        public static CSVEntryVH create(ViewGroup parent){
            // attachToRoot is false because RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_csv_file, parent, false);
            return new CSVEntryVH(view);
        }
        
        @BindView(R.id.entry_csv_file_filename_tv)
        TextView nameTV;
        @BindView(R.id.entry_csv_file_filedate_tv)
        TextView dateTV;
        
        /**
         * Resolved once per holder in the constructor, so setPicked does no resource lookups.
         */
        private int notPickedBackgroundColor;
        private int notPickedTextColor;
        private int pickedBackgroundColor;
        private int pickedTextColor;
        
        private CSVEntryVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            notPickedBackgroundColor = ContextCompat.getColor(itemView.getContext(), R.color.mainWhite);
            notPickedTextColor = ContextCompat.getColor(itemView.getContext(), R.color.mainBlack);
            pickedBackgroundColor = ContextCompat.getColor(itemView.getContext(), R.color.mainGreen);
            pickedTextColor = ContextCompat.getColor(itemView.getContext(), R.color.mainWhite);
        }
        
        public void setPicked(boolean picked) {
            if (picked) {
                itemView.setBackgroundColor(pickedBackgroundColor);
                nameTV.setTextColor(pickedTextColor);
                dateTV.setTextColor(pickedTextColor);
                
            } else {
                itemView.setBackgroundColor(notPickedBackgroundColor);
                nameTV.setTextColor(notPickedTextColor);
                dateTV.setTextColor(notPickedTextColor);
            }
        }
    }
}
