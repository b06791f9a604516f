// Stand-in: see EdgeToEdgeBase.
package unnamed;

public class EdgeToEdgeApi35 extends EdgeToEdgeApi30 {
}
