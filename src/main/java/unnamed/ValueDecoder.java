/*
 * Decodes one value record from a tagged stream in which tags 1 to 7 each carry one kind of value,
 * and the record keeps the last one read. Unknown tags are passed to writeRawByte on the payload
 * wrapper. The chunk fetched for the starting position then becomes the record's unknown fields.
 */
package unnamed;

public final class ValueDecoder extends TypeAdapter {
	@Override
	public final Object read(final PayloadWrapper n) {
		String stringValue = null;
		Boolean booleanValue = null;
		Long intValue = null;
		Double doubleValue = null;
		AnyValue arrayValue = null;
		MessageValue kvlistValue = null;
		ByteString bytesValue = null;
		// Captured before the loop reads any tag and handed to getChunk once the loop ends.
		final long pos = n.getTimestamp();
		final CodedReader reader = (CodedReader) n.value;
		// Only one of the value fields is kept: reading one clears the others
		while (true) {
			final int wrapper = reader.readTag();
			// readTag returns -1 when no tags remain, which ends the loop.
			if (wrapper == -1) {
				break;
			}
			switch (wrapper) {
				// Example: a stream with tag 1 then tag 3 ends with stringValue null and intValue
				// set, since the later tag clears the earlier field.
				case 1: {
					stringValue = reader.readString();
					booleanValue = null;
					intValue = null;
					doubleValue = null;
					arrayValue = null;
					kvlistValue = null;
					bytesValue = null;
					continue;
				}
				case 2: {
					// Boolean, long and double values are read through shared TypeAdapter
					// instances on the wrapper, not directly from the reader as strings and bytes
					// are.
					booleanValue = ( Boolean ) TypeAdapter.BOOLEAN.read( n );
					stringValue = null;
					intValue = null;
					doubleValue = null;
					arrayValue = null;
					kvlistValue = null;
					bytesValue = null;
					continue;
				}
				case 3: {
					intValue = ( Long ) TypeAdapter.LONG.read( n );
					stringValue = null;
					booleanValue = null;
					doubleValue = null;
					arrayValue = null;
					kvlistValue = null;
					bytesValue = null;
					continue;
				}
				case 4: {
					doubleValue = ( Double ) TypeAdapter.DOUBLE.read( n );
					stringValue = null;
					booleanValue = null;
					intValue = null;
					arrayValue = null;
					kvlistValue = null;
					bytesValue = null;
					continue;
				}
				case 5: {
					// Tags 5 and 6 read nested messages through their own ADAPTER, using the same
					// wrapper.
					arrayValue = ( AnyValue ) AnyValue.ADAPTER.read( n );
					stringValue = null;
					booleanValue = null;
					intValue = null;
					doubleValue = null;
					kvlistValue = null;
					bytesValue = null;
					continue;
				}
				case 6: {
					kvlistValue = ( MessageValue ) MessageValue.ADAPTER.read( n );
					stringValue = null;
					booleanValue = null;
					intValue = null;
					doubleValue = null;
					arrayValue = null;
					bytesValue = null;
					continue;
				}
				case 7: {
					bytesValue = reader.readBytes();
					stringValue = null;
					booleanValue = null;
					intValue = null;
					doubleValue = null;
					arrayValue = null;
					kvlistValue = null;
					continue;
				}
				default: {
					// Unrecognised tags are not decoded here; each is handed to the wrapper
					// instead of failing the read.
					n.writeRawByte(wrapper);
					continue;
				}
			}
		}
		ByteString unknownFields = ByteString.EMPTY;
		ByteStringBuilder builder = null;
		final ByteString chunk = n.getChunk( pos );
		// An empty chunk leaves unknownFields as ByteString.EMPTY, and no builder is created.
		if (chunk.size() > 0) {
			builder = new ByteStringBuilder();
			builder.append(unknownFields);
			unknownFields = ByteString.EMPTY;
			builder.append(chunk);
		}
		// The builder's whole contents, size bytes long, become the unknown fields.
		return new ValueRecord( stringValue, booleanValue, intValue, doubleValue, arrayValue, kvlistValue, bytesValue, (builder != null) ? builder.readByteString(builder.size) : unknownFields );
	}

	public ValueDecoder( final Class< ? > cl ) {
		super( cl );
	}
}
