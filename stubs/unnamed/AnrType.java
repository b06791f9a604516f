// Stand-in for the ANR kind type of an unidentified SDK (ForegroundAnrEvent is one kind).
package unnamed;

public interface AnrType {
}
