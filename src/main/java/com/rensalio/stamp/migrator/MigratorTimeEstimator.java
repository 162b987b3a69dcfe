package com.rensalio.stamp.migrator;

import android.os.SystemClock;

import com.rensalio.stamp.events.migration.MigratorEstimatedTimeChangedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Estimates the time a migration still needs from the pace of the tracks processed so far, and
 * posts each new estimate as a {@link MigratorEstimatedTimeChangedEvent}. Called on the main
 * thread, so the event reaches its subscribers there.
 */
public class MigratorTimeEstimator {

    private static final MigratorTimeEstimator INSTANCE = new MigratorTimeEstimator();

    private long startMillis;
    private int unprocessedCount;
    private int processedCount;

    public static MigratorTimeEstimator get() {
        return INSTANCE;
    }

    /**
     * Starts a new estimate.
     *
     * @param unprocessedTracks tracks still to process
     */
    public void start(int unprocessedTracks) {
        startMillis = SystemClock.elapsedRealtime();
        unprocessedCount = unprocessedTracks;
        processedCount = 0;
    }

    /**
     * @param processed tracks processed since the last report
     */
    public void reportProcessedCountChange(int processed) {
        processedCount += processed;
        if (processedCount <= 0) return;

        long elapsed = SystemClock.elapsedRealtime() - startMillis;
        long remaining = Math.max(unprocessedCount - processedCount, 0) * elapsed / processedCount;
        EventBus.getDefault().post(new MigratorEstimatedTimeChangedEvent(format(remaining), remaining));
    }

    private static String format(long millis) {
        long seconds = millis / 1000;
        if (seconds < 60) {
            return "Less than a minute left";
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        return hours > 0
                ? String.format(Locale.US, "About %d h %d min left", hours, minutes)
                : String.format(Locale.US, "About %d min left", minutes);
    }
}
