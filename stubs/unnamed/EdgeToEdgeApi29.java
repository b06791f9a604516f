// Stand-in: see EdgeToEdgeBase.
package unnamed;

public class EdgeToEdgeApi29 extends EdgeToEdgeApi28 {
}
