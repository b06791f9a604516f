/*
 * Holds one MiscHelpers2, created at class load and shared as defaultPolicy.
 */
package unnamed;

public abstract class PolicyDefaults {
    public static final MiscHelpers2 defaultPolicy = new MiscHelpers2((byte) 12);
}
