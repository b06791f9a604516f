/*
 * Protobuf-lite enum for true, false and null, numbered 0 to 2; getNumber widens the stored byte
 * to int.
 */
package unnamed;

import kotlin.metadata.internal.protobuf.Internal.EnumLite;

public enum TriState implements EnumLite {

    TRUE(0),
    FALSE(1),
    NULL(2);

    public final byte number;

    TriState(int number) {
        this.number = (byte) number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
