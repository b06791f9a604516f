// Stand-in for the time source a Clock hands out (unidentified library; only its type is used).
package unnamed;

public interface TimeSource {
}
