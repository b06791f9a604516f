// Stand-in for a byte-valued constant of an unidentified library: holds its value.
package unnamed;

public final class ByteConstant {
    public final byte value;

    public ByteConstant(byte value) {
        this.value = value;
    }
}
