/*
 * Tagged message value whose kind byte chooses how it prints and logs, combined with a rule
 * evaluator that picks the package IDs to exclude at a given moment. The two-argument constructor
 * prefixes the text with the process UID and PID, and the three-argument one stores the text
 * unchanged. The static formatters apply printf-style arguments and, on a bad pattern, append the
 * raw arguments instead; the logging methods go through them under the PlayCore tag. resolvePlan
 * turns a request of rules, settings, apps and transport into either a set of IDs or an empty set
 * with a reason.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.lordalin.netcage.domain.model.Schedule;

public final class LogMessage {

    /**
     * Kind chooses the toString form (1 raw, 2 Phase, 3 angle brackets) and the log level (4
     * warning, all others info).
     */
    public final byte kind;

    public final String text;

    /**
     * Both branches build the same prefix, so type only sets kind; message "x" becomes "UID: [u]
     * PID: [p] x".
     */
    public LogMessage(String message, byte type) {
        kind = type;
        switch (type) {
            case 5:
                text = TextJoin.concat("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ").concat(message);
                return;
            default:
                text = TextJoin.concat("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ").concat(message);
                return;
        }
    }

    /**
     * With no arguments, str2 is used verbatim, so a bare percent sign stays literal. A pattern
     * that does not fit the arguments is logged as an error and the arguments are appended
     * instead, so "a %d" with "x" gives "a %d [x]". The result is str, then " : ", then the
     * message.
     */
    public static String formatMessage(String str, String str2, Object... objArr) {
        String format;
        if (objArr.length > 0) {
            try {
                format = String.format(Locale.US, str2, objArr);
            } catch (IllegalFormatException e) {
                format = str2;
                Log.e("PlayCore", "Unable to format ".concat(format), e);
                String join = TextUtils.join(", ", objArr);
                StringBuilder sb = new StringBuilder(format);
                sb.append(" [");
                sb.append(join);
                sb.append("]");
                str2 = sb.toString();
                format = str2;
            }
            str2 = format;
        }
        return DynamicStringResources.join(str, " : ", str2);
    }

    /**
     * Same logic as formatMessage; logAtLevel uses this one for its info path.
     */
    public static String formatMessageWithTag(String str, String str2, Object... objArr) {
        String format;
        if (objArr.length > 0) {
            try {
                format = String.format(Locale.US, str2, objArr);
            } catch (IllegalFormatException e) {
                format = str2;
                Log.e("PlayCore", "Unable to format ".concat(format), e);
                String join = TextUtils.join(", ", objArr);
                StringBuilder sb = new StringBuilder(format);
                sb.append(" [");
                sb.append(join);
                sb.append("]");
                str2 = sb.toString();
                format = str2;
            }
            str2 = format;
        }
        return DynamicStringResources.join(str, " : ", str2);
    }

    /**
     * Checks run in a fixed order, and each can end early with an empty set and a reason: master
     * switch off, pause still running, nothing selected, every entry on a day pass, no entry
     * matching the transport, or nothing left after filtering.
     */
    public final ExcludedIds resolvePlan(PlanRequest request) {
        List<Rule> rules = request.rules;
        long now = request.now;
        AppSettings config = request.config;
        if (!config.getEnabled()) {
            return new ExcludedIds(EmptyIdSet.INSTANCE, PlanReason.MASTER_DISABLED);
        }
        Long pausedUntil = config.getPausedUntilUtc();
        // A null pause time counts as 0. A pause ending exactly at now is already over, because
        // the test is strictly greater than.
        if ((pausedUntil != null ? pausedUntil.longValue() : 0L) > now) {
            return new ExcludedIds(EmptyIdSet.INSTANCE, PlanReason.GLOBAL_PAUSE);
        }
        Set targetIds = EmptyIdSet.INSTANCE;
        if (!rules.isEmpty()) {
            ArrayList<Rule> activeRules = new ArrayList<>();
            for (Rule next : rules) {
                // Every rule must be a Schedule or this cast throws; only rules whose schedule
                // contains now count as active.
                if (((Schedule) next).contains(now, request.timeContext)) {
                    activeRules.add(next);
                }
            }
            if (!activeRules.isEmpty()) {
                IdSetBuilder builder = new IdSetBuilder();
                for (Rule rule : activeRules) {
                    String target = rule.getTarget();
                    if (target != null) {
                        String str = Strings.isBlank(target) ? null : target;
                        if (str != null) {
                            builder.add(str);
                        }
                    }
                    Number groupId = rule.getGroupId();
                    if (groupId != null) {
                        // A group with no member set in the map adds nothing, without error.
                        Set<String> members = request.groupMembers.get(groupId.longValue());
                        if (members != null) {
                            builder.addAll(members);
                        }
                    }
                }
                targetIds = ComposedModifierChain.build(builder);
            }
        } else {
            targetIds = EmptyIdSet.INSTANCE;
        }
        Iterable<CagedApp> entries = request.entries;
        // Known apps are indexed by package name with a capacity of at least 16; a later app with
        // the same name replaces the earlier one in the map.
        int capacity = MapCapacity.forSize(CollectionUtils.sizeOrDefault(entries, 10));
        Map<String, CagedApp> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (CagedApp app : entries) {
            map.put(app.getPackageName(), app);
        }
        ArrayList<CagedApp> selected = new ArrayList<>();
        Iterator<CagedApp> entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            CagedApp app = entryIterator.next();
            // An app is selected when it is caged manually or targeted by an active rule, and
            // entries keep their order.
            if (app.isManuallyCaged() || targetIds.contains(app.getPackageName())) {
                selected.add(app);
            }
        }
        Iterable set = targetIds;
        ArrayList<String> missingIds = new ArrayList<>();
        Iterator idIterator = set.iterator();
        while (idIterator.hasNext()) {
            String id = (String) idIterator.next();
            if (!Strings.isBlank(id) && !map.containsKey(id)) {
                missingIds.add(id);
            }
        }
        // Each targeted ID with no matching app gets a synthetic entry (false, true, true, day
        // pass 0). These entries are placed before the selected apps.
        ArrayList<CagedApp> addedEntries = new ArrayList<>(CollectionUtils.sizeOrDefault(missingIds, 10));
        Iterator<String> missingIterator = missingIds.iterator();
        while (missingIterator.hasNext()) {
            String missingId = missingIterator.next();
            addedEntries.add(new CagedApp(missingId, false, true, true, 0L, null, null));
        }
        ArrayList<CagedApp> combined = ListUtils.plus(addedEntries, selected);
        if (combined.isEmpty()) {
            return new ExcludedIds(EmptyIdSet.INSTANCE, PlanReason.NO_RULES);
        }
        ArrayList<CagedApp> dueEntries = new ArrayList<>();
        Iterator<CagedApp> combinedIterator = combined.iterator();
        while (combinedIterator.hasNext()) {
            CagedApp app = combinedIterator.next();
            Long snoozedUntil = app.getDayPassUntil();
            // A null day pass counts as 0. An entry is due once its day-pass time is at or before
            // now, so a time equal to now is due.
            if ((snoozedUntil != null ? snoozedUntil.longValue() : 0L) <= now) {
                dueEntries.add(app);
            }
        }
        if (dueEntries.isEmpty()) {
            return new ExcludedIds(EmptyIdSet.INSTANCE, PlanReason.ALL_ON_DAY_PASS);
        }
        ArrayList<CagedApp> transportAllowed = new ArrayList<>();
        Iterator<CagedApp> dueIterator = dueEntries.iterator();
        while (dueIterator.hasNext()) {
            CagedApp app = dueIterator.next();
            TransportMode transport = request.transport;
            boolean blocked = app.getBlockWifi();
            boolean blockMobile = app.getBlockMobile();
            // getClass() only rejects a null transport before the switch on its ordinal.
            transport.getClass();
            // Mobile data admits only blockMobile entries, Wi-Fi only blockWifi ones, and another network either.
            switch (transport.ordinal()) {
                case 0:
                    blocked = blockMobile;
                    break;
                case 1:
                    break;
                case 2:
                    blocked = blockMobile || blocked;
                    break;
                default:
                    Unreachable.fail();
                    return null;
            }
            if (blocked) {
                transportAllowed.add(app);
            }
        }
        if (transportAllowed.isEmpty()) {
            return new ExcludedIds(EmptyIdSet.INSTANCE, PlanReason.TRANSPORT_FILTERED);
        }
        ArrayList<String> ids = new ArrayList<>(CollectionUtils.sizeOrDefault(transportAllowed, 10));
        Iterator<CagedApp> allowedIterator = transportAllowed.iterator();
        while (allowedIterator.hasNext()) {
            ids.add(allowedIterator.next().getPackageName());
        }
        ArrayList<String> keptIds = new ArrayList<>();
        Iterator<String> idsIterator = ids.iterator();
        while (idsIterator.hasNext()) {
            String id = idsIterator.next();
            // Blank IDs and any ID equal to this message's text are dropped. The set conversion
            // then merges duplicates, such as an ID that appears both as a manual and a targeted
            // entry.
            if (!Strings.isBlank(id) && !id.equals(this.text)) {
                keptIds.add(id);
            }
        }
        Set keptSet = ListUtils.toSet(keptIds);
        // When every ID was filtered out, the reason is also NO_RULES; otherwise the IDs are
        // returned with a null reason.
        if (keptSet.isEmpty()) {
            return new ExcludedIds(EmptyIdSet.INSTANCE, PlanReason.NO_RULES);
        }
        if (!keptSet.isEmpty()) {
            return new ExcludedIds(keptSet, null);
        }
        Assertions.raise("Use inactive() for an empty plan");
        return null;
    }

    public final void logInfo(String str, Object... objArr) {
        // Level 4 is INFO; nothing is formatted unless the PlayCore tag is loggable at that level.
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage(this.text, str, objArr));
        }
    }

    public final void logAtLevel(String str, Object... objArr) {
        // Kind 4 logs a warning at level 5 through formatMessage; every other kind logs info
        // through formatMessageWithTag.
        switch (this.kind) {
            case 4:
                if (Log.isLoggable("PlayCore", 5)) {
                    Log.w("PlayCore", formatMessage(this.text, str, objArr));
                    return;
                }
                return;
            default:
                if (Log.isLoggable("PlayCore", 4)) {
                    Log.i("PlayCore", formatMessageWithTag(this.text, str, objArr));
                    return;
                }
                return;
        }
    }

    @Override
    public final String toString() {
        // Kind 2 wraps the text in Phase(' and '), and kind 3 wraps it in angle brackets. Kind 4
        // and any unlisted kind fall back to Object.toString.
        switch (this.kind) {
            case 1:
                return this.text;
            case 2:
                return DynamicStringResources.finishWithSuffix(new StringBuilder("Phase('"), this.text, "')");
            case 3:
                return DynamicStringResources.finishWithChar(new StringBuilder("<"), this.text, '>');
            case 4:
            default:
                return super.toString();
        }
    }

    /**
     * The boolean only selects this overload, which stores the message as given, without the UID
     * and PID prefix.
     */
    public LogMessage(String message, byte type, boolean dummy) {
        kind = type;
        text = message;
    }
}
