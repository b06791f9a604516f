/*
 * Shape named "ellipse" that carries four mutable handle points.
 */
package unnamed;

public final class EllipseNode extends Shape {
    public Point bottomHandle;
    public Point endHandle;
    public Point startHandle;
    public Point topHandle;

    @Override
    public final String shapeName() {
        return "ellipse";
    }
}
