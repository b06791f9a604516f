/*
 * A storage serializer for one proto message type. Its default value is the message's default
 * instance, cached at class load. Reads parse the whole stream and turn a parse failure into
 * CorruptedDataException. Writes encode through a buffered coded output whose size is bounded by
 * the message size.
 */
package unnamed;

import java.io.FileInputStream;
import java.util.logging.Logger;

/**
 * Reads and writes the stored proto message.
 */
public final class ProtoSerializer implements StoreSerializer {
    public static final ProtoSerializer INSTANCE = new ProtoSerializer();
    public static final StoredProto DEFAULT_INSTANCE;

    static {
        StoredProto h = StoredProto.getDefaultInstance();
        // getClass throws NullPointerException at class load if no default instance is returned.
        h.getClass();
        DEFAULT_INSTANCE = h;
    }

    @Override // unnamed.StoreSerializer
    public final Object getDefaultValue() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.StoreSerializer
    public final Object readFrom(FileInputStream input) {
        try {
            try {
                // Makes the checked parse exception catchable here.
                if (false) {
                    throw (InvalidProtoException) null;
                }
                return StoredProto.parseFrom(input);
            } catch (InvalidProtoException e) {
                throw new CorruptedDataException("Cannot read proto.", e);
            }
        } catch (Throwable th) {
            // Any other throwable passes through unchanged.
            throw rethrowUnchecked(th);
        }
    }

    @Override // unnamed.StoreSerializer
    public final void writeTo(Object t, OutputSink output) {
        ProtoMessage message = (StoredProto) t;
        message.getClass();
        int size = message.computeSize(null);
        Logger logger = CodedOutput.LOGGER;
        // The buffer is the message size capped at 4096, so a 300-byte message gets a 300-byte
        // buffer and a 10000-byte message gets 4096.
        int max = size <= 4096 ? size : 4096;
        StreamCodedOutput stream = new StreamCodedOutput(output, max);
        message.writeFields(stream);
        // Bytes still held in the buffer are written out only when at least one is pending.
        if (stream.position > 0) {
            stream.flush();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
