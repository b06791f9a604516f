/*
 * Flow collector that keeps a SnapshotStateList of interactions still in progress. Each start
 * event is added, and each end event removes the start event it references. The kind byte picks
 * the tracked families: 0 tracks hover, focus and press, and any other value also tracks drag.
 * Events of other types are ignored, and every emit returns Unit without suspending.
 */
package unnamed;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RegistrationCollector implements FlowCollector {
    public final byte kind;
    public final SnapshotStateList sink;

    public RegistrationCollector(SnapshotStateList sink, byte b) {
        this.kind = b;
        this.sink = sink;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object next = obj;
                // An element that is not an Interaction throws ClassCastException here.
                Interaction registrationEvent = (Interaction) next;
                if (registrationEvent instanceof HoverInteraction.Enter) {
                    this.sink.add(next);
                } else if (registrationEvent instanceof HoverInteraction.Exit) {
                    // Exit removes the Enter it carries, so only unmatched starts remain. For
                    // example, Enter followed by its Exit leaves the list empty.
                    this.sink.remove(((HoverInteraction.Exit) next).getEnter());
                } else if (registrationEvent instanceof FocusInteraction.Focus) {
                    this.sink.add(next);
                } else if (registrationEvent instanceof FocusInteraction.Unfocus) {
                    this.sink.remove(((FocusInteraction.Unfocus) next).getFocus());
                } else if (registrationEvent instanceof PressInteraction.Press) {
                    this.sink.add(next);
                } else if (registrationEvent instanceof PressInteraction.Release) {
                    // Release and Cancel both end a press. If that press was never added, remove
                    // finds nothing and the list is unchanged.
                    this.sink.remove(((PressInteraction.Release) next).getPress());
                } else if (registrationEvent instanceof PressInteraction.Cancel) {
                    this.sink.remove(((PressInteraction.Cancel) next).getPress());
                }
                return Unit.INSTANCE;
            // Same handling as kind 0, plus drag start, stop and cancel.
            default:
                Object next2 = obj;
                Interaction registrationEvent2 = (Interaction) next2;
                if (registrationEvent2 instanceof HoverInteraction.Enter) {
                    this.sink.add(next2);
                } else if (registrationEvent2 instanceof HoverInteraction.Exit) {
                    this.sink.remove(((HoverInteraction.Exit) next2).getEnter());
                } else if (registrationEvent2 instanceof FocusInteraction.Focus) {
                    this.sink.add(next2);
                } else if (registrationEvent2 instanceof FocusInteraction.Unfocus) {
                    this.sink.remove(((FocusInteraction.Unfocus) next2).getFocus());
                } else if (registrationEvent2 instanceof PressInteraction.Press) {
                    this.sink.add(next2);
                } else if (registrationEvent2 instanceof PressInteraction.Release) {
                    this.sink.remove(((PressInteraction.Release) next2).getPress());
                } else if (registrationEvent2 instanceof PressInteraction.Cancel) {
                    this.sink.remove(((PressInteraction.Cancel) next2).getPress());
                } else if (registrationEvent2 instanceof DragInteraction.Start) {
                    this.sink.add(next2);
                } else if (registrationEvent2 instanceof DragInteraction.Stop) {
                    // Stop and Cancel both remove the Start they reference, matching the press
                    // handling above.
                    this.sink.remove(((DragInteraction.Stop) next2).getStart());
                } else if (registrationEvent2 instanceof DragInteraction.Cancel) {
                    this.sink.remove(((DragInteraction.Cancel) next2).getStart());
                }
                return Unit.INSTANCE;
        }
    }
}
