// Stand-in for the base of a request holder of an unidentified library (callers only extend it).
package unnamed;

public abstract class BaseHolder {
}
