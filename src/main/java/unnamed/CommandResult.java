package unnamed;

/** One command of a root batch: its text, its trimmed output and error text, and its exit code. */
public record CommandResult(String command, String stdout, String stderr, int exitCode) {
}
