// Stand-in for a clock interface of an unidentified library: a clock hands out its time source.
package unnamed;

public interface Clock {
    TimeSource getSource();
}
