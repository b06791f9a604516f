/*
 * Six log levels; declaration order gives ordinals 0 (Verbose) through 5 (Assert).
 */
package unnamed;

public enum LogLevel {

	Verbose,

	Debug,

	Info,

	Warn,

	Error,

	Assert,
}
