/*
 * Keeps an ordered list of backup rules and a lazily created rule set. It turns a rejection reason
 * into a logged warning plus a BackupRejection result.
 */
package unnamed;

import com.lordalin.netcage.util.AppLogger;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class BackupValidator {
    /**
     * Six rule functions, kept in the order listed here.
     */
    public static final List rules = CollectionsKt.listOf(new Function1[]{SchemaRule.INSTANCE, RuleValidator.INSTANCE, PayloadRule.INSTANCE, EntriesRule.INSTANCE, LimitsRule.INSTANCE, IntegrityRule.INSTANCE});
    public final Lazy lazyStore$delegate = LazyKt.lazy(() -> RuleSet.FORMAT);

    /**
     * Logs the reason, with the exception's stack trace when one is given, and returns a rejection
     * that carries only the reason text.
     */
    public static BackupRejection rejectBackup(String str, IllegalArgumentException illegalArgumentException) {
        if (illegalArgumentException == null) {
            AppLogger.DEFAULT.warn("Backup rejected: %s", str);
        } else {
            AppLogger.DEFAULT.warn(illegalArgumentException, "Backup rejected: %s", str);
        }
        return new BackupRejection(str);
    }
}
