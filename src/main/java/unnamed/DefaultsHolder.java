/*
 * Shares one ByteConstant built from the byte 7 as the interface's constant default.
 */
package unnamed;

public interface DefaultsHolder {
    ByteConstant defaultValue = new ByteConstant((byte) 7);
}
