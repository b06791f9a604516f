// Stand-in for the generated protobuf-lite "OrBuilder" interface of an unidentified message
// (ProtoHolder, its builder, implements it).
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoRecordOrBuilder extends MessageLiteOrBuilder {
}
