// Stand-in for a preferences editor under its R8 name (WorkSpecQuery's case 8): e writes a value under a key.
package unnamed;

public interface va5 {
    void e(Object key, Object value);
}
