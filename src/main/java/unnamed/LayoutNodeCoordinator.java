/*
 * Keeps the bookkeeping that ties hit-test entries to the layout nodes that depend on them, and
 * invalidates those nodes when a new measure result moves or resizes the coordinator.
 * applyMeasureResult is the entry point. It compares the result's layer source or layer block by
 * identity with the cached ones, and compares position and size with those recorded in
 * LookaheadState objects. On a change it either marks entries dirty directly or runs
 * runPlacementPass, which sorts the entries in placementHelper by flag byte and invalidates the
 * affected nodes, searching parent coordinators through getParent. addHitTestTarget registers
 * nodes, and clearHitTestCaches empties both structures. Every ScatterHashMap and ScatterHashSet
 * here is walked with the same scan over eight-slot control words.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;

import java.util.Map;

public abstract class LayoutNodeCoordinator extends BaseCoordinator implements MeasureTarget, PlacementTarget, LayoutTarget {
    /**
     * Passed as the second argument of observeReads when runPlacementPass runs placement under the
     * snapshot observer.
     */
    public static final HitType SIMPLE_HIT_TYPE = new HitType((byte) 6);
    public static final HitType SLOP_HIT_TYPE = new HitType((byte) 7);
    public ScatterHashMap childHitTargets;
    public boolean hasLayerUpdate;
    /**
     * lastLayerSource and lastLayerBlock cache the layer source and its block from the previous
     * applyMeasureResult call. They are compared by identity, and a change clears all hit-test
     * caches instead of comparing positions.
     */
    public SuspendFunction2 lastLayerSource;
    public ComposableLambda lastLayerBlock;
    /**
     * Parallel keys, values and flags arrays used up to size, plus the pendingNodes and
     * pendingEntries sets. In runPlacementPass, flag 3 sends an entry up the parent chain, and any
     * other non-zero flag invalidates the entry's node set. Flag 2 also drops the entry from the
     * arrays, and flag 0 is ignored.
     */
    public PlacementHelper placementHelper;
    /**
     * Maps each HitTestEntry to a ScatterHashSet of Observer objects wrapping dependent
     * LayoutNodes. It stays null until the first addHitTestTarget call.
     */
    public ScatterHashMap hitTestEntries;
    /**
     * When true, applyMeasureResult returns at once and changes nothing.
     */
    public boolean isDetached;
    public LookaheadState lookaheadState;
    public final LayoutDelegate layoutDelegate;
    /**
     * Maps HitTestEntry keys to LookaheadState values. This class reads and updates those states
     * but adds no entries.
     */
    public ScatterHashMap pendingMeasurements;
    /**
     * Reused across passes; once the job exists, applyMeasureResult only swaps in the latest
     * measure result.
     */
    public PlacementJob placementJob;
    public boolean placementDirty;
    /**
     * The layer block for which a placement pass last ran. A different block forces the next pass
     * without any position check.
     */
    public ComposableLambda layerBlock;

    public LayoutNodeCoordinator() {
        this.layoutDelegate = new LayoutDelegate(this, (byte) 0);
    }

    /**
     * Takes one of two paths depending on whether the wrapping coordinator belongs to the same
     * layout node. If it does not, the method calls through layoutNode.G.p.x. If it does, it
     * notifies the alignment-lines tracker of the owner returned by layoutNode.G.p.i(), doing
     * nothing when that owner or its tracker is null.
     */
    public static void invalidateAlignmentLines(CoordinatorNode coordinator) {
        CoordinatorNode wrappedBy = coordinator.wrappedBy;
        LayoutNode layoutNode = coordinator.layoutNode;
        if (!Identity.areEqual(wrappedBy != null ? wrappedBy.layoutNode : null, layoutNode)) {
            layoutNode.G.p.x.f();
            return;
        }
        AlignmentLinesOwner owner = layoutNode.G.p.i();
        if (owner != null) {
            AlignmentLinesTracker alignmentLines = ((MeasurePassState) owner).alignmentLines;
            if (alignmentLines != null) {
                alignmentLines.onAlignmentsChanged();
            }
        }
    }

    public final LookaheadState getLookaheadState() {
        // Created at most once per coordinator and then reused, so every caller sees the same
        // position, size and accessed flag.
        LookaheadState lookaheadState = this.lookaheadState;
        if (lookaheadState == null) {
            lookaheadState = new LookaheadState(this);
            this.lookaheadState = lookaheadState;
        }
        return lookaheadState;
    }

    @Override
    public final void setDirtyLookahead(boolean n) {
        // With no parent, null is compared against this node's layout node. Unless they count as
        // equal, the state check below sees null and the flag stays unchanged.
        LayoutNodeCoordinator parent = getParent();
        LayoutNode layoutNode = parent == null ? null : parent.getLayoutNode();
        // When the parent shares this layout node, the flag is written unconditionally. Otherwise
        // it is written only while the parent's node has G.d equal to LayingOut or
        // LookaheadLayingOut.
        if (Identity.areEqual(layoutNode, getLayoutNode())) {
            this.placementDirty = n;
            return;
        }
        if ((layoutNode != null ? layoutNode.G.d : null) != LayoutState.LayingOut && (layoutNode != null ? layoutNode.G.d : null) != LayoutState.LookaheadLayingOut) {
            return;
        }
        this.placementDirty = n;
    }

    /**
     * For each Observer in the set whose get still returns a node, calls V(false) when
     * isLookingAhead is true and X(false) otherwise. Observers whose get returns null are skipped,
     * and the set itself is not modified.
     */
    public final void invalidateLayoutNodes(ScatterHashSet nodes) {
        Object[] elements = nodes.elements;
        long[] metadata = nodes.metadata;
        // Groups 0 through metadata.length - 2 are scanned, so a metadata array shorter than two
        // words leaves nothing to visit.
        int lastGroup = metadata.length - 2;
        if (lastGroup < 0) {
            return;
        }
        int group = 0;
        while (true) {
            long word = metadata[group];
            // skip groups of eight slots that hold no element
            if ((~(word << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                // For groups before lastGroup, the difference is negative, its complement shifted
                // right by 31 is 0, and all eight slots are read. At lastGroup, the complement of
                // 0 is -1, giving 1, so only seven slots are read. With metadata.length 3, group 0
                // reads slots 0 to 7 and group 1 reads slots 8 to 14.
                int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                for (int slot = 0; slot < slotCount; slot++) {
                    // a control byte below 0x80 marks an occupied slot
                    if ((255 & word) < 128) {
                        // The element index is group times eight plus slot, so slot 3 of group 1
                        // is element 11.
                        Observer reference = (Observer) elements[(group << 3) + slot];
                        LayoutNode layoutNode = (LayoutNode) reference.get();
                        if (layoutNode != null) {
                            if (isLookingAhead()) {
                                layoutNode.V(false);
                            } else {
                                layoutNode.X(false);
                            }
                        }
                    }
                    word >>= 8;
                }
                // Only the last group reads fewer than eight slots, so this ends the scan just as
                // the group check below would.
                if (slotCount != 8) {
                    return;
                }
            }
            if (group == lastGroup) {
                return;
            } else {
                group++;
            }
        }
    }

    /**
     * Resets every used helper slot to a null key, a NaN value and flag 0, then sets size to 0. It
     * then invalidates the nodes held under every hit-test entry and empties the map. A null
     * helper or map skips its part.
     */
    public final void clearHitTestCaches() {
        PlacementHelper placementHelper = this.placementHelper;
        if (placementHelper != null) {
            int size = placementHelper.size;
            for (int index = 0; index < size; index++) {
                ((HitTestEntry[]) placementHelper.keys)[index] = null;
                ((float[]) placementHelper.values)[index] = Float.NaN;
                ((byte[]) placementHelper.flags)[index] = 0;
            }
            placementHelper.size = 0;
        }
        ScatterHashMap map = this.hitTestEntries;
        if (map == null) {
            return;
        }
        Object[] values = map.values;
        long[] metadata = map.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                if ((~(word << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((word & 255) < 128) {
                            invalidateLayoutNodes((ScatterHashSet) values[(group << 3) + slot]);
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                } else {
                    group++;
                }
            }
        }
        // Clearing only after the scan means every node set has been invalidated before its
        // references are dropped.
        map.clear();
    }

    @Override
    public final MeasureOutcome createMeasureResult(int width, int height, Map map, LayoutScope layoutScope, ComposableLambda placementBlock) {
        // The mask 0xFF000000 catches any bit above the low 24, including the sign bit. So
        // 16777215 passes, while 16777216 and -1 both reach Checks.fail.
        if ((width & (-16777216)) != 0 || (height & (-16777216)) != 0) {
            Checks.fail("Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and " + 16777215 + '.');
        }
        return new MeasureResultImpl(width, height, map, layoutScope, placementBlock, this);
    }

    @Override
    public boolean isLookingAhead() {
        // This method is not final, so a subclass may return true; invalidation then calls
        // V(false) instead of X(false).
        return false;
    }

    @Override
    public final int get(AlignmentLine alignmentLine) {
        int alignmentLinePosition;
        // calculateAlignmentLine runs only when lookahead is enabled. Integer.MIN_VALUE from
        // either check is returned unchanged as "no position".
        if (!isLookaheadEnabled() || (alignmentLinePosition = calculateAlignmentLine(alignmentLine)) == Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        // The packed offset is read as two halves: a vertical line adds the high 32 bits, and any
        // other line adds the low 32. With offset (10 << 32) | 20 and a line position of 5, a
        // vertical line gives 15 and a horizontal one gives 25.
        return (alignmentLine instanceof VerticalAlignmentLine ? (int) (this.offset >> 32) : (int) (this.offset & 0xffffffffL)) + alignmentLinePosition;
    }

    @Override
    public boolean isAttachedNode() {
        return getLayoutNode().K();
    }

    /**
     * Prunes hitTestEntries in two sweeps before registering anything. The first sweep prunes node
     * references and the second removes empty entries. The new Observer for layoutNode is added
     * last, after the map or the entry's set is created if absent, so the same call can never
     * prune the reference it adds.
     */
    public final void addHitTestTarget(LayoutNode layoutNode, HitTestEntry hitTestEntry) {
        ScatterHashMap map = this.hitTestEntries;
        if (map != null) {
            // drop references to nodes that are gone or no longer attached
            Object[] values = map.values;
            long[] metadata = map.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long word = metadata[group];
                    if ((~(word << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                        int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((word & 255) < 128) {
                                ScatterHashSet nodes = (ScatterHashSet) values[(group << 3) + slot];
                                Object[] elements = nodes.elements;
                                long[] nodeMetadata = nodes.metadata;
                                int nodeLastGroup = nodeMetadata.length - 2;
                                if (nodeLastGroup >= 0) {
                                    int nodeGroup = 0;
                                    while (true) {
                                        long nodeWord = nodeMetadata[nodeGroup];
                                        if ((~(nodeWord << 7) & nodeWord & 0x8080808080808080L) != 0x8080808080808080L) {
                                            int nodeSlotCount = 8 - ((~(nodeGroup - nodeLastGroup)) >>> 31);
                                            for (int nodeSlot = 0; nodeSlot < nodeSlotCount; nodeSlot++) {
                                                if ((nodeWord & 255) < 128) {
                                                    int index = (nodeGroup << 3) + nodeSlot;
                                                    Observer reference = (Observer) elements[index];
                                                    LayoutNode node = (LayoutNode) reference.get();
                                                    if (node == null || !node.K()) {
                                                        // The scan keeps reading its local copy of the
                                                        // control word, so the remaining slots of this group
                                                        // are still visited after a removal.
                                                        nodes.removeElementAt(index);
                                                    }
                                                }
                                                nodeWord >>= 8;
                                            }
                                            if (nodeSlotCount != 8) {
                                                break;
                                            }
                                        }
                                        if (nodeGroup == nodeLastGroup) {
                                            break;
                                        }
                                        nodeGroup++;
                                    }
                                }
                            }
                            word >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        // This sweep has to follow the first, because a set emptied by pruning is only removed
        // here.
        ScatterHashMap emptiedMap = this.hitTestEntries;
        if (emptiedMap != null) {
            // remove entries whose node sets became empty
            long[] metadata = emptiedMap.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long word = metadata[group];
                    if ((~(word << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                        int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((255 & word) < 128) {
                                int index = (group << 3) + slot;
                                ScatterHashSet nodes = (ScatterHashSet) emptiedMap.values[index];
                                if (nodes.isEmpty()) {
                                    emptiedMap.removeValueAt(index);
                                }
                            }
                            word >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        ScatterHashMap scatterMap = this.hitTestEntries;
        if (scatterMap == null) {
            scatterMap = new ScatterHashMap();
            this.hitTestEntries = scatterMap;
        }
        // Calls with the same entry share one set, and each call wraps layoutNode in a new
        // Observer before adding it.
        Object nodes = scatterMap.get(hitTestEntry);
        if (nodes == null) {
            nodes = new ScatterHashSet();
            scatterMap.put(hitTestEntry, nodes);
        }
        ((ScatterHashSet) nodes).add(new Observer(layoutNode));
    }

    /**
     * Makes sure a helper exists and runs a PlacementLambda for the given position and size under
     * the owner's snapshot observer. It then resolves the flagged helper entries: node sets are
     * invalidated through pendingNodes and flag-3 entries through pendingEntries, and both sets
     * are emptied at the end.
     */
    public final void runPlacementPass(PlacementJob placementJob, long position, long size) {
        ScatterHashMap scatterMap = this.hitTestEntries;
        PlacementHelper placementHelper = this.placementHelper;
        if (placementHelper == null) {
            placementHelper = new PlacementHelper();
            this.placementHelper = placementHelper;
        }
        Owner owner = getLayoutNode().o;
        if (owner != null) {
            SnapshotObserver snapshotObserver = owner.getSnapshotObserver();
            if (snapshotObserver != null) {
                PlacementLambda block = new PlacementLambda(this, position, size, placementJob);
                // Reads made while the lambda runs are recorded against placementJob. With no
                // owner or snapshot observer the lambda does not run, but the flag processing
                // below still does.
                snapshotObserver.observer.observeReads(placementJob, SIMPLE_HIT_TYPE, block);
            }
        }
        // Captured once, so every node in pendingNodes is invalidated in this coordinator's mode.
        // Nodes reached through pendingEntries use the starting coordinator's mode instead.
        boolean lookingAhead = isLookingAhead();
        ScatterHashSet pendingNodes = (ScatterHashSet) placementHelper.pendingNodes;
        ScatterHashSet pendingEntries = (ScatterHashSet) placementHelper.pendingEntries;
        int count = placementHelper.size;
        for (int index = 0; index < count; index++) {
            byte flag = ((byte[]) placementHelper.flags)[index];
            // Flag 3 defers the entry to the parent-chain search below. Any other non-zero flag
            // pulls the entry's node set out of this coordinator's map for invalidation.
            if (flag == 3) {
                HitTestEntry hitTestEntry = ((HitTestEntry[]) placementHelper.keys)[index];
                hitTestEntry.getClass();
                pendingEntries.add(hitTestEntry);
            } else if (flag != 0 && scatterMap != null) {
                HitTestEntry hitTestEntry = ((HitTestEntry[]) placementHelper.keys)[index];
                hitTestEntry.getClass();
                ScatterHashSet nodes = (ScatterHashSet) scatterMap.remove(hitTestEntry);
                if (nodes != null) {
                    pendingNodes.addAll(nodes);
                }
            }
        }
        // compact the keys, dropping entries flagged 2, and flag every slot 2
        int total = placementHelper.size;
        int removed = 0;
        for (int index = 0; index < total; index++) {
            byte[] flags = (byte[]) placementHelper.flags;
            // Example: with flags [2, 1, 2, 3] and keys [a, b, c, d], b moves to slot 0 and d to
            // slot 1. removed ends at 2 and size drops from 4 to 2. All four old flags become 2,
            // so entries not flagged again before the next pass are invalidated and dropped then.
            if (flags[index] == 2) {
                removed++;
            } else if (removed > 0) {
                HitTestEntry[] keys = (HitTestEntry[]) placementHelper.keys;
                keys[index - removed] = keys[index];
                float[] values = (float[]) placementHelper.values;
                values[index - removed] = values[index];
            }
            flags[index] = 2;
        }
        int end = placementHelper.size;
        // Only keys in the vacated tail are nulled; the values and flags at those slots are left
        // as they are.
        for (int index = end - removed; index < end; index++) {
            ((HitTestEntry[]) placementHelper.keys)[index] = null;
        }
        placementHelper.size -= removed;
        LayoutNodeCoordinator parent = getParent();
        Object[] entries = pendingEntries.elements;
        long[] entryMetadata = pendingEntries.metadata;
        int entryLastGroup = entryMetadata.length - 2;
        if (entryLastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = entryMetadata[group];
                if ((~(word << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    int slotCount = 8 - ((~(group - entryLastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((255 & word) < 128) {
                            HitTestEntry hitTestEntry = (HitTestEntry) entries[(group << 3) + slot];
                            // With no parent, the search starts at this coordinator. The starting
                            // coordinator also sets the lookahead mode used for the invalidation
                            // below.
                            LayoutNodeCoordinator start = parent == null ? this : parent;
                            // walk up to the nearest coordinator whose helper still holds this entry
                            LayoutNodeCoordinator tracker = start;
                            while (true) {
                                PlacementHelper helper = tracker.placementHelper;
                                if (helper != null && ArrayUtils.contains(hitTestEntry, (HitTestEntry[]) helper.keys)) {
                                    break;
                                }
                                LayoutNodeCoordinator next = tracker.getParent();
                                // The walk stops at the root even when no helper there holds the
                                // entry, and the root's map is then consulted.
                                if (next == null) {
                                    break;
                                }
                                tracker = next;
                            }
                            ScatterHashMap trackerMap = tracker.hitTestEntries;
                            // Removing the set from the found coordinator's map means a later pass
                            // will not invalidate the same set again.
                            ScatterHashSet nodes = trackerMap != null ? (ScatterHashSet) trackerMap.remove(hitTestEntry) : null;
                            if (nodes != null) {
                                start.invalidateLayoutNodes(nodes);
                            }
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == entryLastGroup) {
                    break;
                } else {
                    group++;
                }
            }
        }
        // Cleared after the walk so that entries resolved in this pass are not handled again next
        // time.
        pendingEntries.clear();
        Object[] references = pendingNodes.elements;
        long[] nodeMetadata = pendingNodes.metadata;
        int nodeLastGroup = nodeMetadata.length - 2;
        if (nodeLastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = nodeMetadata[group];
                if ((~(word << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    int slotCount = 8 - ((~(group - nodeLastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((255 & word) < 128) {
                            Observer reference = (Observer) references[(group << 3) + slot];
                            LayoutNode layoutNode = (LayoutNode) reference.get();
                            if (layoutNode != null) {
                                if (lookingAhead) {
                                    layoutNode.V(false);
                                } else {
                                    layoutNode.X(false);
                                }
                            }
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == nodeLastGroup) {
                    break;
                } else {
                    group++;
                }
            }
        }
        pendingNodes.clear();
    }

    /**
     * Does nothing on a detached coordinator. With a layer source, a source or block that changed
     * by identity is recorded and clears all caches, while an unchanged pair leads to comparing
     * the rounded root position and size with the tracked states. Without a layer source, a null
     * layer block resets all layer state. A non-null block runs runPlacementPass when it differs
     * from the last one or when the accessed lookahead state has moved or resized.
     */
    public final void applyMeasureResult(MeasureOutcome measureResult) {
        if (this.isDetached) {
            return;
        }
        ComposableLambda newLayerBlock = measureResult.getLayerBlock();
        SuspendFunction2 layerSource = measureResult.getLayerSource();
        ComposableLambda sourceBlock = measureResult.getLayerSourceBlock();
        long size = 0L;
        if (layerSource != null) {
            if (layerSource != this.lastLayerSource || sourceBlock != this.lastLayerBlock) {
                this.lastLayerSource = layerSource;
                this.lastLayerBlock = sourceBlock;
                clearHitTestCaches();
                // Returning here skips the position checks for this call; they run on the next
                // call that carries the same source and block.
                return;
            }
            ScatterHashMap pending = this.pendingMeasurements;
            LookaheadState accessedState = null;
            if (pending != null) {
                // pick the last state that was read since the previous pass
                Object[] values = pending.values;
                long[] metadata = pending.metadata;
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        if ((~(word << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                            int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                if ((255 & word) < 128) {
                                    LookaheadState state = (LookaheadState) values[(group << 3) + slot];
                                    if (state.accessed) {
                                        accessedState = state;
                                    }
                                }
                                word >>= 8;
                            }
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        } else {
                            group++;
                        }
                    }
                }
            }
            // When no state has been accessed since the last pass, nothing is compared or updated.
            if (accessedState != null) {
                CoordinateSpace coordinates = getConstraints();
                long position = Preconditions2.roundToIntOffset(coordinates.localToRoot(0L));
                long currentSize = coordinates.getSize();
                // If the last accessed state already matches the current root position and size,
                // the whole update is skipped.
                if (OffsetUtils.areEqual(position, accessedState.position) && SizeUtils.areEqual(currentSize, accessedState.size)) {
                    return;
                }
                ScatterHashMap measurements = this.pendingMeasurements;
                if (measurements == null) {
                    return;
                }
                Object[] keys = measurements.keys;
                Object[] values = measurements.values;
                long[] metadata = measurements.metadata;
                int lastGroup = metadata.length - 2;
                if (lastGroup < 0) {
                    return;
                }
                int group = 0;
                while (true) {
                    long word = metadata[group];
                    if ((~(word << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                        int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((word & 255) < 128) {
                                int index = (group << 3) + slot;
                                Object key = keys[index];
                                LookaheadState state = (LookaheadState) values[index];
                                HitTestEntry hitTestEntry = (HitTestEntry) key;
                                // A state counts as changed only if it was read since the last
                                // pass and its size or position now differs. Every state, read or
                                // not, is then refreshed and its accessed flag is cleared.
                                boolean changed = state.accessed && (!SizeUtils.areEqual(state.size, currentSize) || !OffsetUtils.areEqual(state.position, position));
                                state.size = currentSize;
                                state.position = position;
                                state.accessed = false;
                                if (changed) {
                                    PlacementHelper placementHelper = this.placementHelper;
                                    if (placementHelper != null) {
                                        // The entry is marked dirty in the helper and its
                                        // dependent nodes are invalidated. The set is then emptied
                                        // but kept in the map.
                                        placementHelper.markDirty(hitTestEntry);
                                    }
                                    ScatterHashMap entries = this.hitTestEntries;
                                    ScatterHashSet nodes = entries != null ? (ScatterHashSet) entries.get(hitTestEntry) : null;
                                    if (nodes != null) {
                                        invalidateLayoutNodes(nodes);
                                        nodes.clear();
                                    }
                                }
                            }
                            word >>= 8;
                        }
                        if (slotCount != 8) {
                            return;
                        }
                    }
                    if (group == lastGroup) {
                        return;
                    } else {
                        group++;
                    }
                }
            }
        } else {
            // This constant is the position stored in a lookahead state when the block is dropped.
            // It is also what runPlacementPass receives when the block itself changed, because no
            // measurement is taken then; size stays 0 in that case.
            long position = 9223372034707292159L;
            if (newLayerBlock == null) {
                clearHitTestCaches();
                this.layerBlock = null;
                this.lastLayerSource = null;
                this.lastLayerBlock = null;
                // An existing lookahead state loses its accessed flag, so the next call that
                // brings a block treats it as unread; its size is left as it was.
                LookaheadState state = this.lookaheadState;
                if (state != null) {
                    state.accessed = false;
                    state.position = 9223372034707292159L;
                    return;
                }
            } else {
                this.lastLayerSource = null;
                this.lastLayerBlock = null;
                // A new block identity alone forces the pass. Calling getLookaheadState here also
                // creates the state if none exists yet.
                boolean changed = this.layerBlock != newLayerBlock;
                if (!changed && getLookaheadState().accessed) {
                    CoordinateSpace coordinates = getConstraints();
                    position = Preconditions2.roundToIntOffset(coordinates.localToRoot(0L));
                    size = coordinates.getSize();
                    // Example: with the same block and an accessed state whose position differs
                    // from the coordinator's current rounded root offset, changed becomes true and
                    // the new position and size are passed on.
                    changed = !OffsetUtils.areEqual(position, getLookaheadState().position) || !SizeUtils.areEqual(size, getLookaheadState().size);
                }
                if (changed) {
                    PlacementJob placementJob = this.placementJob;
                    if (placementJob != null) {
                        // An existing job is reused with only its result replaced; the first pass
                        // creates one bound to this coordinator.
                        placementJob.result = measureResult;
                    } else {
                        placementJob = new PlacementJob(measureResult, this, null);
                        this.placementJob = placementJob;
                    }
                    runPlacementPass(placementJob, position, size);
                    // Recording the block after the pass makes the next call with the same block
                    // fall back to comparing position and size.
                    this.layerBlock = measureResult.getLayerBlock();
                }
            }
        }
    }

    public abstract LayoutNodeCoordinator getChild();

    /**
     * Supplies the space whose localToRoot and getSize values are compared against the lookahead
     * states.
     */
    public abstract CoordinateSpace getConstraints();

    public abstract boolean isLookaheadEnabled();

    public abstract LayoutNode getLayoutNode();

    public abstract MeasureOutcome getMeasureResult();

    /**
     * A null result marks the root. runPlacementPass stops its upward search there, and
     * setDirtyLookahead then has no parent layout node to check.
     */
    public abstract LayoutNodeCoordinator getParent();

    public abstract long getPosition();

    public abstract void replace();

    /**
     * get treats Integer.MIN_VALUE from this method as "no position" and returns it unchanged.
     */
    public abstract int calculateAlignmentLine(AlignmentLine alignmentLine);
}
