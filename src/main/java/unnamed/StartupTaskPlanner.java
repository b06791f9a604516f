/*
 * Works out which startup tasks changed readiness, given the names of plugins initialized and
 * completed. invoke merges both lists into one distinct set and asks each StartupTask whether it
 * is ready against that set. Results go into a copy of the planner's cache, which then replaces
 * plannerState.cachedResults and marks the state initialized, so each call compares against
 * results kept from earlier calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class StartupTaskPlanner extends Lambda implements Function0 {
    public final List $completedPlugins;
    public final boolean $ignoreCached;
    public final PlannerState state;
    public final List $initializedPlugins;

    public StartupTaskPlanner(List<String> list, List<String> list2, PlannerState plannerState, boolean ignoreCached) {
        super(0);
        this.$initializedPlugins = list;
        this.$completedPlugins = list2;
        this.state = plannerState;
        this.$ignoreCached = ignoreCached;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        // Both lists are merged and deduplicated under KeyEquality. For example, ["a","b"] and
        // ["b"] give {a, b}.
        MergedFlow combine = Flows.flatten(Lists.listOf(new ItemStream[]{ListUtils.toFlow(this.$initializedPlugins), ListUtils.toFlow(this.$completedPlugins)}));
        KeyEquality keyEquality = KeyEquality.INSTANCE;
        Set set = Flows.toSet(new DistinctFlow(combine, keyEquality));
        PlannerState plannerState = this.state;
        LinkedHashMap linkedHashMap = Maps.toMutableMap(plannerState.cachedResults);
        ArrayList arrayList = new ArrayList();
        IndexedList tasks = (IndexedList) StartupTask.all();
        TaskIterator it = new TaskIterator(tasks, (byte) 0);
        while (it.hasNext()) {
            StartupTask startupTask = (StartupTask) it.next();
            boolean isReady = startupTask.isReady(set);
            StartupPhase phase = startupTask.getPhase();
            switch (phase) {
                // IMMEDIATE tasks are always overwritten in the cache and never reported.
                case IMMEDIATE:
                    linkedHashMap.put(startupTask, Boolean.valueOf(isReady));
                    break;
                case APP_STARTUP:
                    // An APP_STARTUP task is cached without a change entry when it has no cached
                    // value, or when ignoreCached is set and the state is not yet initialized.
                    if (!linkedHashMap.containsKey(startupTask) || (this.$ignoreCached && !plannerState.initialized)) {
                        linkedHashMap.put(startupTask, Boolean.valueOf(isReady));
                    } else {
                        // A null cached value counts as false. For example, cached false and now
                        // ready gives TaskChange(key, true, false). The cache keeps the old value
                        // in this branch, so the same change is reported again on each call while
                        // readiness still differs.
                        Boolean bool = (Boolean) linkedHashMap.get(startupTask);
                        boolean booleanValue = bool != null ? bool.booleanValue() : false;
                        if (booleanValue != isReady) {
                            arrayList.add(new TaskChange(startupTask.getKey(), isReady, booleanValue));
                        }
                    }
                    break;
                // Tasks of any other phase are neither cached nor reported.
                default:
                    break;
            }
        }
        // Assigned only after the loop, so an exception thrown mid-loop leaves the previous cache
        // and the initialized flag untouched.
        plannerState.cachedResults = linkedHashMap;
        plannerState.initialized = true;
        return arrayList;
    }
}
