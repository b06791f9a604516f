// Stand-in for a value-transforming node of an unidentified library: transform returns the value to pass on.
package unnamed;

public abstract class TransformNode {
    public abstract TransformValue transform(TransformValue value);
}
