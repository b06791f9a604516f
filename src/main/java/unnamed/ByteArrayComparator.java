/*
 * Orders values in one of two ways chosen by the kind byte: kind 0 compares byte arrays, and every
 * other kind passes both values to ComparisonFunctions.COMPARE and unboxes its Number result.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    public final byte kind;

    public ByteArrayComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                // Shorter arrays come first; arrays of equal length are compared byte by byte.
                byte[] left = (byte[]) o1;
                byte[] right = (byte[]) o2;
                if (left.length == right.length) {
                    for (int i = 0; i < left.length; i++) {
                        byte b = left[i];
                        byte b2 = right[i];
                        if (b != b2) {
                            // Bytes compare as signed, so (byte) 0x80 (-128) sorts before 0x7F
                            // (127); the int difference cannot overflow.
                            return b - b2;
                        }
                    }
                    return 0;
                }
                return left.length - right.length;
            }
            default:
                return ((Number) ComparisonFunctions.COMPARE.invoke(o1, o2)).intValue();
        }
    }
}
