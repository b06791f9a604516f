package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value to the callback and passes it on unchanged.
 */
public final class CallbackTransformNode extends TransformNode {

    public Function1 callback;


    @Override
    public final TransformValue transform(TransformValue value) {
        callback.invoke(value);
        return value;
    }
}
