/*
 * A function reference to RuleSet.validateRules that checks a backup's rules. It returns a message
 * for the first rule with a blank package name, or when two rules share a package name, and null
 * when neither occurs.
 */
package unnamed;

import com.lordalin.netcage.data.backup.NetCageBackup;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RuleValidator extends FunctionReferenceImpl implements Function1 {
    /**
     * A singleton with arity 1 that refers to validateRules on RuleSet.
     */
    public static final RuleValidator INSTANCE = new RuleValidator(1, RuleSet.class, "validateRules",
            "validateRules(Lcom/lordalin/netcage/data/backup/NetCageBackup;)Ljava/lang/String;", 1);

    public RuleValidator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    // Returns an error message for invalid rules, or null when they are valid.
    @Override
    public final Object invoke(Object backup) {
        NetCageBackup b = (NetCageBackup) backup;
        b.getClass();
        Json format = RuleSet.FORMAT;
        List rules = b.getRules();
        // An empty rule list skips the blank-name loop.
        if (rules == null || !rules.isEmpty()) {
            Iterator iterator = rules.iterator();
            while (iterator.hasNext()) {
                if (StringsKt.isBlank(((BackupRule) iterator.next()).getPackageName())) {
                    return "a rule has a blank package name";
                }
            }
        }
        Iterable iterable = b.getRules();
        ArrayList packageNames = new ArrayList<>(ListUtils.sizeOrDefault(iterable, 10));
        for (BackupRule rule : (Iterable<BackupRule>) iterable) {
            packageNames.add(rule.getPackageName());
        }
        // Duplicates are detected by comparing the set size with the list size. For example, names
        // a, b, a give a set of 2 against a list of 3.
        if (CollectionsKt.toSet(packageNames).size() != packageNames.size()) {
            return "the file contains more than one rule for the same package";
        }
        return null;
    }
}
