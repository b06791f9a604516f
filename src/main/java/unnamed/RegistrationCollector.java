package unnamed;

public final class RegistrationCollector implements FlowCollector2 {
    public final byte kind;
    public final CollectionSink sink;

    public RegistrationCollector(CollectionSink sink, byte b) {
        this.kind = b;
        this.sink = sink;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Kind 0 tracks hover, focus and press events. Any other kind also tracks drag events.
        // Unlisted event types are ignored.
        switch (this.kind) {
            case 0:
                Object next = obj;
                // A non-RegistrationEvent value fails this cast.
                RegistrationEvent registrationEvent = (RegistrationEvent) next;
                if (registrationEvent instanceof HoverEnter) {
                    // Start events add the whole event. Matching end and cancel events remove it
                    // by key.
                    this.sink.add(next);
                } else if (registrationEvent instanceof HoverExit) {
                    this.sink.remove(((HoverExit) next).getKey());
                } else if (registrationEvent instanceof FocusGain) {
                    this.sink.add(next);
                } else if (registrationEvent instanceof FocusLoss) {
                    this.sink.remove(((FocusLoss) next).getKey());
                } else if (registrationEvent instanceof PressStart) {
                    this.sink.add(next);
                } else if (registrationEvent instanceof PressRelease) {
                    this.sink.remove(((PressRelease) next).getKey());
                } else if (registrationEvent instanceof PressCancel) {
                    this.sink.remove(((PressCancel) next).getKey());
                }
                return Unit.INSTANCE;
            default:
                Object next2 = obj;
                RegistrationEvent registrationEvent2 = (RegistrationEvent) next2;
                if (registrationEvent2 instanceof HoverEnter) {
                    this.sink.add(next2);
                } else if (registrationEvent2 instanceof HoverExit) {
                    this.sink.remove(((HoverExit) next2).getKey());
                } else if (registrationEvent2 instanceof FocusGain) {
                    this.sink.add(next2);
                } else if (registrationEvent2 instanceof FocusLoss) {
                    this.sink.remove(((FocusLoss) next2).getKey());
                } else if (registrationEvent2 instanceof PressStart) {
                    this.sink.add(next2);
                } else if (registrationEvent2 instanceof PressRelease) {
                    this.sink.remove(((PressRelease) next2).getKey());
                } else if (registrationEvent2 instanceof PressCancel) {
                    this.sink.remove(((PressCancel) next2).getKey());
                } else if (registrationEvent2 instanceof DragStart) {
                    this.sink.add(next2);
                } else if (registrationEvent2 instanceof DragStop) {
                    this.sink.remove(((DragStop) next2).getKey());
                } else if (registrationEvent2 instanceof DragCancel) {
                    this.sink.remove(((DragCancel) next2).getKey());
                }
                return Unit.INSTANCE;
        }
    }
}
