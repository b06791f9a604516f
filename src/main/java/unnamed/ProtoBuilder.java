/*
 * Contract for a message builder that exposes its field data, unknown fields, descriptor and
 * owning builder, and can merge in a request.
 */
package unnamed;

import java.util.ArrayList;

public interface ProtoBuilder extends MessageOrBuilder, BuilderBase {
   boolean isInitialized();

   UnknownFieldSet getUnknownFields();

   UnknownFieldSet getDefaultUnknownFields();

   ProtoBuilder getOwnerBuilder();

   FieldSet getFieldSet();

   MessageDescriptor getDescriptor();

   ProtoBuilder mergeFrom(Request request);

   ArrayList getRepeatedList();
}
