package unnamed;

/** The text a root batch printed for one command before its end marker, and the exit code the marker gave. */
public record CommandOutput(String text, int exitCode) {
}
