/*
 * Implements one Function1 that serves several unrelated callbacks. The byte tag fixed at
 * construction picks the branch of invoke, and that branch casts the five captured objects and the
 * argument to the types it expects, so a tag must be paired with arguments of matching types. The
 * branches submit typed input as an action, fill an option target, attach a popup window, build
 * the rows of a feed list, feed drag samples into velocity tracking, hand a slice of leaves to a
 * visitor, and add one row per time zone.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class DispatchLambda3 implements Function1 {
    public final byte tag;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Fixes tag 6, which falls to the default branch. The field order differs from the parameter
     * order: sink goes into fifth and serializers into third, which is where the default branch
     * reads its value state and its interacting state.
     */
    public DispatchLambda3(ZoneListState innerIndex, BiHandler allIndices, ValueState sink, ValueState serializers, Function1 parentDecision) {
        this.tag = 6;
        this.first = innerIndex;
        this.second = allIndices;
        this.fifth = sink;
        this.third = serializers;
        this.fourth = parentDecision;
    }

    /**
     * Stores the arguments in the given order with no checks. The caller must choose a tag whose
     * branch casts each slot to the type passed here.
     */
    public DispatchLambda3(Object first, Object second, Object third, Object fourth, Object fifth, byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object p1) {
        // Tags 0 to 5 have their own branches, and any other tag runs the default branch.
        switch (this.tag) {
            case 0: {
                InputAction action = (InputAction) this.first;
                BiHandler primary = (BiHandler) this.second;
                BiHandler secondary = (BiHandler) this.third;
                BiHandler submit = (BiHandler) this.fourth;
                ValueState state = (ValueState) this.fifth;
                String it = (String) p1;
                // The state is cleared before any handler runs, so it is already null even if a
                // handler throws.
                state.setValue(null);
                // usesPrimary takes precedence over usesSecondary. Only when neither is set is the
                // action submitted by its name with parameters.
                if (action.usesPrimary) {
                    primary.invoke(action.key, it);
                } else if (action.usesSecondary) {
                    secondary.invoke(action.key, it);
                } else {
                    String actionName = action.actionName;
                    Map params = action.params;
                    String inputParam = action.inputParam;
                    LinkedHashSet keys = TrackedKeys.keys;
                    // The typed value is added to the parameters under inputParam.
                    if (inputParam != null) {
                        kotlinx.serialization.json.JsonPrimitive value = JsonValues.primitiveOf(it);
                        Map map;
                        // An empty map becomes an immutable singleton. Otherwise the map is copied
                        // into an insertion-ordered map, where put replaces an existing entry with
                        // the same name. Example: params {a:1}, inputParam "q" and input "x" give
                        // {a:1, q:"x"}.
                        if (params.isEmpty()) {
                            map = Collections.singletonMap(inputParam, value);
                        } else {
                            AbstractMap copy = new LinkedHashMap<>(params);
                            copy.put(inputParam, value);
                            map = copy;
                        }
                        params = new kotlinx.serialization.json.JsonObject(map);
                    }
                    submit.invoke(actionName, params);
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                OptionSource source = (OptionSource) this.first;
                OptionHolder holder = (OptionHolder) this.second;
                OptionHandler handler = (OptionHandler) this.third;
                OptionAdapter adapter = (OptionAdapter) this.fourth;
                OptionContext context = (OptionContext) this.fifth;
                OptionTarget target = (OptionTarget) p1;
                // The entry is read when invoke runs, not at construction. The four captured
                // collaborators are always copied onto the target, while primary, secondary and
                // link come from the entry and are all set to null when there is no entry.
                OptionEntry entry = holder.entry;
                target.source = source;
                target.handler = handler;
                target.adapter = adapter;
                target.context = context;
                target.primary = entry == null ? null : entry.primary;
                target.secondary = entry == null ? null : entry.secondary;
                target.link = entry == null ? null : (OptionLink) OptionLinks.resolve(entry, OptionKeys.LINK);
                return UnitValue.INSTANCE;
            }
            case 2: {
                PopupHostView popup = (PopupHostView) this.first;
                Function0 callback = (Function0) this.second;
                PopupSettings settings = (PopupSettings) this.third;
                String string = (String) this.fourth;
                DirectionSetting newValue = (DirectionSetting) this.fifth;
                // The popup view is added to its window manager with its own layout params before
                // updateParameters runs. The returned DisposeHandle wraps the same popup with tag
                // 1.
                popup.windowManager.addView(popup, popup.layoutParams);
                popup.updateParameters(callback, settings, string, newValue);
                return new DisposeHandle(popup, (byte) 1);
            }
            case 3: {
                FeedScreenState state = (FeedScreenState) this.first;
                Function0 callback = (Function0) this.second;
                Function1 action = (Function1) this.third;
                Function0 reminderCallback = (Function0) this.fourth;
                Function1 itemAction = (Function1) this.fifth;
                LazyListScope LazyRow = (LazyListScope) p1;
                // Rows are added in a fixed order: hero, then the reminder if there is one, then
                // search, filters, and finally the content for the current load state. Each fixed
                // row has its own string key.
                ItemContent heroContent = new ItemContent(state, callback, action, (byte) 0);
                ComposableBlock heroBlock = new ComposableBlock(1468394858, true, heroContent);
                ListContentScope.addItem(LazyRow, "netcage.hero", heroBlock, 2);
                ReminderInfo reminder = state.reminder;
                List list = state.items;
                if (reminder != null) {
                    ItemContent reminderContent = new ItemContent(reminder, action, reminderCallback);
                    ComposableBlock reminderBlock = new ComposableBlock(349692629, true, reminderContent);
                    ListContentScope.addItem(LazyRow, "netcage.reminder", reminderBlock, 2);
                }
                ControlContent searchContent = new ControlContent(state, action, (byte) 0);
                ComposableBlock searchBlock = new ComposableBlock(181738195, true, searchContent);
                ListContentScope.addItem(LazyRow, "netcage.search", searchBlock, 2);
                ControlContent filtersContent = new ControlContent(state, action, (byte) 1);
                ComposableBlock filtersBlock = new ComposableBlock(1331570482, true, filtersContent);
                ListContentScope.addItem(LazyRow, "netcage.filters", filtersBlock, 2);
                LoadState loadState = state.loadState;
                // Loading adds eight placeholder items with no key function. A failure adds one
                // status row. When loaded, an empty list also adds a status row under the same
                // key; only one of these branches runs, so the key appears once.
                if (loadState.equals(LoadingState.INSTANCE)) {
                    ComposableBlock placeholder = PlaceholderContent.ITEM;
                    LazyRow.items(8, null, ItemTypes.PLACEHOLDER, (Function4) placeholder);
                } else if (loadState instanceof FailedState) {
                    StatusContent statusContent = new StatusContent(loadState, (byte) 5);
                    ComposableBlock statusBlock = new ComposableBlock(-931358702, true, statusContent);
                    ListContentScope.addItem(LazyRow, "netcage.status", statusBlock, 2);
                } else if (loadState.equals(LoadedState.INSTANCE)) {
                    if (list.isEmpty()) {
                        StatusContent emptyContent = new StatusContent(state, (byte) 6);
                        ComposableBlock emptyBlock = new ComposableBlock(-1829172840, true, emptyContent);
                        ListContentScope.addItem(LazyRow, "netcage.status", emptyBlock, 2);
                    } else {
                        // Keys and content types come from lambdas over the same list, so the list
                        // read from state is used for the count, the keys and the row content
                        // alike.
                        ItemKeys itemKeys = new ItemKeys((byte) 13);
                        int size = list.size();
                        ListKeyLambda keyLambda = new ListKeyLambda(itemKeys, list, (byte) 4);
                        ListTypeLambda typeLambda = new ListTypeLambda(list, (byte) 0);
                        FeedItemContent itemContent = new FeedItemContent(list, callback, action, itemAction);
                        ComposableBlock itemsBlock = new ComposableBlock(802480018, true, itemContent);
                        LazyRow.items(size, keyLambda, typeLambda, (Function4) itemsBlock);
                    }
                } else {
                    Unreachable.fail();
                    return null;
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                DragGestureState gesture = (DragGestureState) this.first;
                ObjectHolder sampleRef = (ObjectHolder) this.second;
                FloatHolder offsetRef = (FloatHolder) this.third;
                DragAxis axis = (DragAxis) this.fourth;
                BooleanHolder passedRef = (BooleanHolder) this.fifth;
                // The argument is the free-pass distance in pixels, passed as a Float.
                float freePassDistancePx = ((Float) p1).floatValue();
                // When no change is found for the active pointer, nothing is updated and false is
                // returned.
                PointerSample drag = DragGestureState.findChange(gesture.activePointer);
                if (drag != null) {
                    VelocityTracker tracker = gesture.velocityTracker;
                    long time = drag.uptime;
                    // The position packs two floats: x in the high 32 bits and y in the low 32
                    // bits. Example: 0x3F80000040000000 gives x = 1.0 and y = 2.0, and each value
                    // goes to its axis tracker with the sample's uptime.
                    long position = drag.position;
                    ((AxisVelocityTracker) tracker.xTracker).addDataPoint(Float.intBitsToFloat((int) (position >> 32)), time);
                    ((AxisVelocityTracker) tracker.yTracker).addDataPoint(Float.intBitsToFloat((int) (position & 4294967295L)), time);
                    // The combined sample accumulates across calls in sampleRef. The offset is the
                    // combined position projected onto the drag axis. passedRef becomes true when
                    // the offset differs from the free-pass distance by more than FloatChecks
                    // treats as negligible.
                    PointerSample combined = ((PointerSample) sampleRef.value).combine(drag);
                    sampleRef.value = combined;
                    offsetRef.value = axis.component(axis.project(combined.position));
                    passedRef.value = !FloatChecks.isNegligible(offsetRef.value - freePassDistancePx);
                    return true;
                }
                return false;
            }
            case 5: {
                LeafNode current = (LeafNode) p1;
                BooleanHolder visited = (BooleanHolder) this.first;
                ArrayList<LeafNode> allLeaves = (ArrayList<LeafNode>) this.second;
                IntHolder startRef = (IntHolder) this.third;
                LeafVisitor visitor = (LeafVisitor) this.fourth;
                Bundle state = (Bundle) this.fifth;
                // visited is set on every call, including for leaves that are not in allLeaves.
                visited.value = true;
                List children;
                // startRef marks the end of the previous slice. A found leaf receives the leaves
                // from there through itself, inclusive, and startRef moves past it. Example: with
                // leaves [A,B,C,D] and startRef 0, visiting B gives [A,B] and startRef 2, then
                // visiting D gives [C,D] and startRef 4.
                int currentIndex = allLeaves.indexOf(current);
                // Leaves must arrive in list order. A leaf whose index is below startRef would
                // make subList throw. The slice is a view backed by allLeaves.
                if (currentIndex != -1) {
                    int endIndex;
                    int startIndex = startRef.value;
                    endIndex = (currentIndex + 1);
                    children = allLeaves.subList(startIndex, endIndex);
                    startRef.value = endIndex;
                } else {
                    // An unknown leaf gets an empty list and leaves startRef unchanged.
                    children = EmptyListValue.INSTANCE;
                }
                visitor.visit(current.key, state, current, children);
                return UnitValue.INSTANCE;
            }
            default: {
                ZoneListState source = (ZoneListState) this.first;
                BiHandler updateCommittedFlag = (BiHandler) this.second;
                ValueState value = (ValueState) this.fifth;
                ValueState updateIsInteractingFlag = (ValueState) this.third;
                Function1 startDrag = (Function1) this.fourth;
                ListContentScope scope = (ListContentScope) p1;
                // The zone list is read when invoke runs. The key lambda, type lambda and row
                // content all use that same list, so the row count matches what they index.
                List timeZones = source.zones;
                ZoneKeys zoneKeys = new ZoneKeys((byte) 15);
                int size = timeZones.size();
                ListKeyLambda keyLambda = new ListKeyLambda(zoneKeys, timeZones, (byte) 19);
                ListTypeLambda typeLambda = new ListTypeLambda(timeZones, (byte) 9);
                ZoneRowContent rowContent = new ZoneRowContent(timeZones, updateCommittedFlag, value, updateIsInteractingFlag, startDrag);
                ComposableBlock block = new ComposableBlock(802480018, true, rowContent);
                scope.addItems(size, keyLambda, typeLambda, block);
                return UnitValue.INSTANCE;
            }
        }
    }
}
