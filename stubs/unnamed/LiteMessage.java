// Stand-in for protobuf-lite's GeneratedMessageLite in the form R8 left its generated messages:
// dynamicMethod takes the MethodToInvoke ordinal plus one. Hands on to the real GeneratedMessageLite.
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

@SuppressWarnings("rawtypes")
public abstract class LiteMessage extends GeneratedMessageLite {
    public abstract Object dynamicMethod(int method);

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        return dynamicMethod(method.ordinal() + 1);
    }
}
