/*
 * Protobuf-lite builder over a given message instance that adds no behavior.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoHolder extends GeneratedMessageLite.Builder implements ProtoRecordOrBuilder {
  public ProtoHolder(GeneratedMessageLite holder) {
    super(holder);
  }
}
