package unnamed;

import java.util.List;

public final class BackupValidator {
    /**
     * The rules are held in this fixed order.
     */
    public static final List rules = ListBuilders.listOf(new BackupRule[]{SchemaRule.INSTANCE, RuleValidator.INSTANCE, PayloadRule.INSTANCE, EntriesRule.INSTANCE, LimitsRule.INSTANCE, IntegrityRule.INSTANCE});
    public final LazyValue lazyStore$delegate = Lazies.lazy(new IndexedFactory((byte) 10));

    /**
     * The message is logged, with the cause when one is given. The returned rejection carries only
     * the message, not the exception.
     */
    public static BackupRejection rejectBackup(String str, IllegalArgumentException illegalArgumentException) {
        if (illegalArgumentException == null) {
            Log2.DEFAULT.log("Backup rejected: %s", str);
        } else {
            Log2.DEFAULT.logWithCause(illegalArgumentException, "Backup rejected: %s", str);
        }
        return new BackupRejection(str);
    }
}
