// Stand-in for the message type of an unidentified library's backup channel (WriteBackupMessage
// is one such message).
package unnamed;

public interface BackupMessage {
}
