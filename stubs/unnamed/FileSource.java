// Stand-in for the base of an image/font file source of an unidentified library (callers only extend it).
package unnamed;

public abstract class FileSource {
}
