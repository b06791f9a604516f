package unnamed;

/**
 * Adds no members and only hands the holder to the superclass constructor.
 */
public final class ProtoHolder extends com.google.protobuf.f implements ProtoRecordOrBuilder {
  public ProtoHolder(com.google.protobuf.h holder) {
    super(holder);
  }
}
