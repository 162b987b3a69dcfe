package com.rensalio.stamp.utils;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.WorkerThread;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds files on the device's shared storage. The scan walks every folder, so it must not run on
 * the main thread.
 */
public class FilesFinder {

    /**
     * @param extension without the dot, e.g. "csv"; matched ignoring case
     * @return every readable file with that extension, in folder order
     */
    @WorkerThread
    public List<File> findAllFilesWithExtension(Context context, String extension) {
        List<File> found = new ArrayList<>();
        find(Environment.getExternalStorageDirectory(), "." + extension.toLowerCase(), found);
        return found;
    }

    private void find(File dir, String suffix, List<File> found) {
        File[] children = dir.listFiles();
        if (children == null) return;

        for (File child : children) {
            if (child.isDirectory()) {
                find(child, suffix, found);
            } else if (child.canRead() && child.getName().toLowerCase().endsWith(suffix)) {
                found.add(child);
            }
        }
    }
}
