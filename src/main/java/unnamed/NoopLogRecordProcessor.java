package unnamed;

public final class NoopLogRecordProcessor implements LogRecordProcessor {
    /**
     * A single shared instance. onEmit discards every record.
     */
    public static final NoopLogRecordProcessor INSTANCE = new NoopLogRecordProcessor();

    @Override // unnamed.LogRecordProcessor
    public final void onEmit(LogRecord logRecord, ContextData contextData) {
    }

    @Override
    public final String toString() {
        return "NoopLogRecordProcessor";
    }
}
