// Stand-in for the cursor type a CursorSource hands out (unidentified library; only its type is used).
package unnamed;

public interface CursorHandle {
}
