/*
 * A circle shape with center, edge and radius points, named "circle".
 */
package unnamed;

public final class CircleShape extends Shape {
    public Point center;
    public Point edge;
    public Point radius;

    @Override
    public final String shapeName() {
        return "circle";
    }
}
