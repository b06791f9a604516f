/*
 * OpenTelemetry log record processor that drops every emitted record. A shared INSTANCE is
 * provided, and toString names the processor for diagnostics.
 */
package unnamed;

import io.opentelemetry.context.Context;
import io.opentelemetry.sdk.logs.LogRecordProcessor;
import io.opentelemetry.sdk.logs.ReadWriteLogRecord;

public final class NoopLogRecordProcessor implements LogRecordProcessor {
    public static final NoopLogRecordProcessor INSTANCE = new NoopLogRecordProcessor();

    @Override // unnamed.LogRecordProcessor
    public final void onEmit(Context contextData, ReadWriteLogRecord logRecord) {
    }

    @Override
    public final String toString() {
        return "NoopLogRecordProcessor";
    }
}
