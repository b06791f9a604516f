/*
 * Exposes the shared MfaFactorCompanion instance as an interface constant.
 */
package unnamed;

public interface MfaFactorHolder {
    public static final MfaFactorCompanion companion = MfaFactorCompanion.INSTANCE;
}
