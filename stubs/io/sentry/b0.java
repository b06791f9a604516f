// Stand-in: Sentry's client-report counter store (AtomicClientReportStorage) under the name R8 left in
// MultiTypeHolder: one zero counter for each discard reason and data category, made on first use.
package io.sentry;

import io.sentry.clientreport.DiscardReason;
import io.sentry.util.g;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ClientReportKey;

public final class b0 {
    public final g b_2;

    public b0(byte kind) {
        b_2 = new g(() -> {
            ConcurrentHashMap<ClientReportKey, AtomicLong> counts = new ConcurrentHashMap<>();
            for (DiscardReason reason : DiscardReason.values()) {
                for (DataCategory category : DataCategory.values()) {
                    counts.put(new ClientReportKey(reason.getReason(), category.getCategory()), new AtomicLong(0));
                }
            }
            return counts;
        });
    }
}
