/*
 * Reads per-app network traffic totals from the system NetworkStatsManager and checks whether the
 * app holds the usage-stats app-op that this needs. queryUsageByUid returns either a Map from UID
 * to total bytes or a Kotlin Failure, so errors come back as a value instead of being thrown, and
 * each failure is also logged with its scope. Both methods fetch their system service from the
 * stored context on each call.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;

import com.lordalin.netcage.util.AppLogger;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Result.Failure;
import kotlin.collections.MapsKt;
import kotlin.jdk7.AutoCloseableKt;

public final class NetworkUsageReader {
    public final Context context;

    public NetworkUsageReader(Context context) {
        this.context = context;
    }

    /**
     * Sums received and transmitted bytes per UID for the given scope and time window.
     * Returns the map on success or a {@link Failure} wrapping the error.
     */
    public final Object queryUsageByUid(Scope scope, long start, long end) {
        // Holds either the finished Map or a Failure, and any Throwable from the service lookup,
        // the scope switch or the query ends up here.
        Object result;
        try {
            NetworkStatsManager manager = context.getSystemService(NetworkStatsManager.class);
            if (manager == null) {
                throw new IllegalStateException("NetworkStatsManager unavailable");
            }
            LinkedHashMap<Integer, Long> usage = new LinkedHashMap<>();
            // First scope queries network type 1 (Wi-Fi), second type 0 (mobile)
            int ordinal = scope.ordinal();
            int networkType = 1;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                networkType = 0;
            }
            // A null subscriber ID is passed, and the summary covers the window from start to end.
            NetworkStats stats = manager.querySummary(networkType, null, start, end);
            Throwable failure = null;
            try {
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                while (stats.hasNextBucket()) {
                    stats.getNextBucket(bucket);
                    Integer uid = bucket.getUid();
                    Long previous = usage.get(bucket.getUid());
                    // Several buckets can share a UID, so totals add up: buckets of 10+5 and 3+2
                    // bytes for UID 1000 give 20.
                    usage.put(uid, (previous != null ? previous.longValue() : 0L) + bucket.getRxBytes() + bucket.getTxBytes());
                }
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                // Closes the stats in every case, and if the loop failed, an error from closing is
                // attached to that failure instead of replacing it.
                AutoCloseableKt.closeFinally(stats, failure);
            }
            // Returns a copy, so the working LinkedHashMap is not handed out.
            result = MapsKt.toMap(usage);
        } catch (Throwable e) {
            result = new Failure(e);
        }
        Throwable error = Outcome.exceptionOrNull(result);
        if (error != null) {
            AppLogger.INSTANCE.warn(error, "Could not read %s network stats", scope);
        }
        return result;
    }

    public final boolean hasUsageStatsPermission() {
        Context context = this.context;
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        // Stays false when AppOpsManager is unavailable or when the mode lookup throws.
        boolean granted = false;
        if (appOps != null) {
            Object mode;
            try {
                // API 29 and later use unsafeCheckOpNoThrow with the framework constant, while
                // older releases call checkOpNoThrow with the literal op name.
                mode = Build.VERSION.SDK_INT >= 29 ? appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName())
                        : appOps.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(),
                        context.getPackageName());
            } catch (Throwable e) {
                mode = new Failure(e);
            }
            // Mode 0 means the operation is allowed
            if (Outcome.exceptionOrNull(mode) == null && ((Number) mode).intValue() == 0) {
                granted = true;
            }
        }
        return granted;
    }
}
