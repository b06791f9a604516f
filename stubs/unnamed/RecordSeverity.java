// Stand-in for the unidentified (minified) severity type of a LogRecord2; no member of it is used. LogRecord2 named it
// Severity, a name other files use for other SDKs' log levels; renamed there.
package unnamed;

public interface RecordSeverity {
}
