// Stand-in for an extension marker type of an unidentified library: callers only cast to it and extend it.
package unnamed;

public interface Extension {
}
