/*
 * Builds iptables command strings for two chains, netcage_out_0 and netcage_out_1, that reject
 * outgoing packets by owner uid. Helpers produce commands to create and fill a chain, hook it into
 * OUTPUT, list rules, and unhook, flush and delete the chains. findChainIndex and
 * containsNoJumpRule parse `-S OUTPUT` output to see which chain is hooked in, and nextChainIndex
 * picks the other one, so a caller can alternate between the two chains. Most full commands are
 * prefixed with term.iptables, and tolerant ones end in `2>/dev/null || true` so that a missing
 * chain does not fail a shell run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class NetcageIptables {
    /**
     * nextChainIndex uses only the first and last entries, so with these two values it toggles
     * between 0 and 1.
     */
    public static final List chainIds = CollectionsKt.listOf(new Integer[]{0, 1});

    public static String chainName(int chainIndex) {
        return "netcage_out_" + chainIndex;
    }

    /**
     * Example: index 0 gives "-A OUTPUT -j netcage_out_0". This is the form iptables -S prints for
     * a jump rule, even one that was added with -I.
     */
    public static String jumpRuleArgs(int chainIndex) {
        return "-A OUTPUT -j ".concat(chainName(chainIndex));
    }

    public static List<String> flushRules(CageJump term, int chainIndex) {
        return CollectionsKt.listOf(new String[]{
                term.iptables + " -F " + chainName(chainIndex) + " 2>/dev/null || true",
                term.iptables + " -X " + chainName(chainIndex) + " 2>/dev/null || true"
        });
    }

    /**
     * Example: a current index of 0 gives 1, while 1, null or any other value gives 0.
     */
    public static int nextChainIndex(Integer currentIndex) {
        int first = ((Number) CollectionsKt.first(chainIds)).intValue();
        return (currentIndex != null && currentIndex.intValue() == first)
                ? ((Number) CollectionsKt.last(chainIds)).intValue()
                : ((Number) CollectionsKt.first(chainIds)).intValue();
    }

    /**
     * -N is tolerant of an existing chain, and -F then empties it, so the chain is rebuilt from
     * scratch. The uids are deduplicated and sorted ascending, so the same set always gives the
     * same rules: [10050, 10010, 10050] yields two REJECT rules, 10010 then 10050. Elements that
     * are not Numbers fail with ClassCastException.
     */
    public static List<String> buildUidRules(CageJump term, int chainIndex, Collection uids) {
        List<String> rules = CollectionsKt.createListBuilder();
        rules.add(term.iptables + " -N " + chainName(chainIndex) + " 2>/dev/null || true");
        rules.add(term.iptables + " -F " + chainName(chainIndex));
        Iterable sorted = CollectionsKt.sorted(CollectionsKt.distinct((Iterable) uids));
        ArrayList<String> list = new ArrayList<>(ListUtils.collectionSizeOrDefault(sorted, 10));
        Iterator it = sorted.iterator();
        while (it.hasNext()) {
            int uid = ((Number) it.next()).intValue();
            list.add(term.iptables + " -A " + chainName(chainIndex) + " -m owner --uid-owner " + uid + " -j REJECT --reject-with " + term.rejectWith);
        }
        rules.addAll(list);
        return CollectionsKt.build(rules);
    }

    /**
     * The jump rules are removed for both chains before either chain is flushed and deleted,
     * because iptables -X refuses to delete a chain that is still referenced.
     */
    public static List<String> buildCleanupRules(CageJump term) {
        List<String> rules = CollectionsKt.createListBuilder();
        Iterator it = chainIds.iterator();
        while (it.hasNext()) {
            rules.add(removeJumpRule(term, ((Number) it.next()).intValue()));
        }
        Iterator it2 = chainIds.iterator();
        while (it2.hasNext()) {
            rules.addAll(flushRules(term, ((Number) it2.next()).intValue()));
        }
        return CollectionsKt.build(rules);
    }

    /**
     * Returns false as soon as any trimmed line exactly equals a jump rule for either chain. A
     * line carrying extra match options does not count, and empty output returns true.
     */
    public static boolean containsNoJumpRule(String iptOutput) {
        Iterator it = chainIds.iterator();
        while (it.hasNext()) {
            String jumpArgs = jumpRuleArgs(((Number) it.next()).intValue());
            Iterator lines = StringsKt.lineSequence(iptOutput).iterator();
            while (lines.hasNext()) {
                String line = (String) lines.next();
                if (Intrinsics.areEqual(StringsKt.trim((CharSequence) line).toString(), jumpArgs)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks the chains in chainIds order, so if both jump rules are present, 0 wins. Returns null
     * when neither is found.
     */
    public static Integer findChainIndex(String iptOutput) {
        Iterator it = chainIds.iterator();
        while (it.hasNext()) {
            Object index = it.next();
            String jumpArgs = jumpRuleArgs(((Number) index).intValue());
            Iterator lines = StringsKt.lineSequence(iptOutput).iterator();
            while (lines.hasNext()) {
                String line = (String) lines.next();
                if (Intrinsics.areEqual(StringsKt.trim((CharSequence) line).toString(), jumpArgs)) {
                    return (Integer) index;
                }
            }
        }
        return null;
    }

    public static String listOutputRules(CageJump term) {
        return term.iptables.concat(" -S OUTPUT");
    }

    public static String listChainRule(CageJump term, int chainIndex) {
        return term.iptables + " -S " + chainName(chainIndex);
    }

    /**
     * -I puts the jump at the top of OUTPUT, ahead of existing rules, while a -S listing still
     * shows it as "-A OUTPUT ...", which findChainIndex can match.
     */
    public static String insertOutputRule(CageJump term, int chainIndex) {
        return term.iptables + " -I OUTPUT -j " + chainName(chainIndex);
    }

    public static String removeJumpRule(CageJump term, int chainIndex) {
        return term.iptables + " -D OUTPUT -j " + chainName(chainIndex) + " 2>/dev/null || true";
    }

    /**
     * Gives the same rules as buildUidRules but as bare arguments without term.iptables. There is
     * no -F step and no error suppression, and -N here is not tolerant of an existing chain.
     */
    public static List<String> buildUidRuleArgs(CageJump term, int chainIndex, Collection uids) {
        List<String> rules = CollectionsKt.createListBuilder();
        rules.add("-N ".concat(chainName(chainIndex)));
        Iterable sorted = CollectionsKt.sorted(CollectionsKt.distinct((Iterable) uids));
        ArrayList<String> list = new ArrayList<>(ListUtils.collectionSizeOrDefault(sorted, 10));
        Iterator it = sorted.iterator();
        while (it.hasNext()) {
            int uid = ((Number) it.next()).intValue();
            list.add("-A " + chainName(chainIndex) + " -m owner --uid-owner " + uid + " -j REJECT --reject-with " + term.rejectWith);
        }
        rules.addAll(list);
        return CollectionsKt.build(rules);
    }
}
