/*
 * Four variance kinds as an enum whose protobuf number, 0 to 3, is kept as a byte and returned by
 * getNumber.
 */
package unnamed;

import kotlin.metadata.internal.protobuf.Internal.EnumLite;

public enum Variance implements EnumLite {

    IN(0),
    OUT(1),
    INV(2),
    STAR(3);
    
    public final byte number;

    private Variance(int number) {
        this.number = (byte) number;
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
