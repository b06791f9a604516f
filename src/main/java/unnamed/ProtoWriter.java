/*
 * Appends tag, length and payload bytes at length within buffer, growing it through ensureCapacity
 * before every write; toByteArray returns a copy trimmed to the bytes written.
 */
package unnamed;

import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Writes protobuf wire-format fields into a growable byte buffer.
 */
public final class ProtoWriter {
    /**
     * Starts at 64 bytes; only the first length bytes hold written data.
     */
    public byte[] buffer = new byte[64];

    public int length;

    static {
        new Companion(null);
    }

    public final void ensureCapacity(int additionalBytes) {
        if (this.length + additionalBytes <= this.buffer.length) {
            return;
        }
        int newSize = this.buffer.length;
        // Doubles until the request fits: with 64 bytes, length 60 and 10 more needed, 64 becomes
        // 128.
        do {
            newSize <<= 1;
        } while (newSize < this.length + additionalBytes);
        this.buffer = Arrays.copyOf(this.buffer, newSize);
    }

    public final byte[] toByteArray() {
        return Arrays.copyOf(this.buffer, this.length);
    }

    public final void writeFixed64Field(long value, int fieldNumber) {
        // The tag is fieldNumber shifted left 3 with wire type 1, followed by the value in
        // little-endian byte order.
        writeVarint(fieldNumber << 3 | 1);
        ensureCapacity(8);
        for (int i = 0; i < 8; i++) {
            this.buffer[length++] = (byte) ((int) (value & 255L));
            value >>>= 8;
        }
    }

    public final void writeBytesField(byte[] value, int fieldNumber) {
        // Wire type 2: the tag, then the byte count as a varint, then the raw bytes.
        writeVarint(fieldNumber << 3 | 2);
        writeVarint(value.length);
        ensureCapacity(value.length);
        ArraysKt.copyInto(value, this.buffer, this.length, 0, value.length);
        this.length += value.length;
    }

    public final void writeVarint(long value) {
        // A 64-bit varint takes at most 10 bytes.
        ensureCapacity(10);
        while (true) {
            // Emits 7 bits at a time, lowest first, setting bit 7 on every byte but the last: 300
            // becomes 0xAC then 0x02.
            int b = (int) (value & 127L);
            value >>>= 7;
            if (value == 0L) {
                this.buffer[this.length++] = (byte) b;
                return;
            }
            this.buffer[this.length++] = (byte) (b | 128);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
