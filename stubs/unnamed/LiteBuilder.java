// Stand-in for the generated protobuf-lite builders of the LiteMessage messages (ProtoSnapshot,
// TypedValue); the real GeneratedMessageLite.Builder does the work.
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LiteBuilder extends GeneratedMessageLite.Builder {
    public LiteBuilder(LiteMessage defaultInstance) {
        super(defaultInstance);
    }
}
