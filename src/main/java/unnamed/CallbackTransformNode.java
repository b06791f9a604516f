package unnamed;

/**
 * Hands each value to the callback and passes it on unchanged.
 */
public final class CallbackTransformNode extends TransformNode {

    public OneArgFunction callback;

    @Override
    public final TransformValue transform(TransformValue value) {
        callback.invoke(value);
        return value;
    }
}
