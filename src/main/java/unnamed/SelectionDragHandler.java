/*
 * Moves a text field's cursor in response to a drag gesture by updating a shared SelectionState.
 * onDragStart anchors the drag at the cursor's layout position and resets the accumulated
 * distance. onDrag adds each delta, maps the new point to a text offset and, when that differs
 * from the current selection, emits a collapsed selection there. onStop and onUp both clear the
 * dragging handle and the drag position.
 */
package unnamed;

public final class SelectionDragHandler implements SelectionCallbacks {
    public final SelectionState state;

    public SelectionDragHandler(SelectionState state) {
        this.state = state;
    }

    @Override
    public final void onDragStart(long point, DragStartCallback callback) {
        SelectionState state = this.state;
        long startPosition = Offsets.fromPosition(state.cursorPosition(true));
        SelectionPoint fieldState = state.fieldState;
        if (fieldState != null) {
            TextLayout layout = fieldState.layoutResult();
            if (layout != null) {
                // The start point is stored in layout coordinates and the distance is reset, so
                // onDrag measures from here; nothing happens if the field state or its layout is
                // missing.
                long translated = state.dragStart = layout.translate(startPosition);
                state.setCurrentDragPosition(new SelectionAnchor(translated));
                state.dragDistance = 0L;
                // Marks the cursor handle as the one being dragged and hides the menu while
                // dragging.
                state.setDraggingHandle(CursorType.Cursor);
                state.setMenuVisible(false);
            }
        }
    }

    @Override
    public final void onStop() {
        SelectionState state = this.state;
        state.setDraggingHandle(null);
        state.setCurrentDragPosition(null);
    }

    @Override
    public final void onUp() {
        SelectionState state = this.state;
        state.setDraggingHandle(null);
        state.setCurrentDragPosition(null);
    }

    @Override
    public final void onDown() {
    }

    @Override
    public final void onDrag(long delta) {
        SelectionState state = this.state;
        // The distance accumulates even when no layout is available, so later moves still count
        // from the start.
        state.dragDistance = SelectionAnchor.plus(state.dragDistance, delta);
        SelectionPoint fieldState = state.fieldState;
        if (fieldState != null) {
            TextLayout layout = fieldState.layoutResult();
            if (layout != null) {
                long position = SelectionAnchor.plus(state.dragStart, state.dragDistance);
                state.setCurrentDragPosition(new SelectionAnchor(position));
                SelectionRange offsetMapping = state.offsetMapping;
                SelectionAnchor current = state.currentDragPosition();
                // The layout offset is mapped back to the original text and then collapsed into an
                // empty range at that offset.
                int offset = offsetMapping.toOriginal(layout.offsetAt(current.value, true));
                long cursorRange = TextRangeUtils.range(offset, offset);
                // Only a move to a different offset updates the value, so moves that stay on the
                // same character trigger no haptics and no callback.
                if (!SelectionSpan.same(cursorRange, state.textValue().selection)) {
                    SelectionPoint latestFieldState = state.fieldState;
                    // Haptics fire when there is no field state or when the field is focused.
                    if (latestFieldState == null || (Boolean) latestFieldState.focusState.getValue()) {
                        Haptics haptics = state.haptics;
                        if (haptics != null) {
                            ((HapticFeedbackImpl) haptics).perform(9);
                        }
                    }
                    state.onValueChange.invoke(SelectionState.createValue(state.textValue().text, cursorRange));
                    state.previousSelection = new SelectionSpan(cursorRange);
                }
            }
        }
    }

    @Override
    public final void onCancel() {
    }
}
