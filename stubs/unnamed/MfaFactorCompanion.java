// Stand-in for the shared companion object that MfaFactorHolder exposes (unidentified library).
package unnamed;

public final class MfaFactorCompanion {
    public static final MfaFactorCompanion INSTANCE = new MfaFactorCompanion();

    private MfaFactorCompanion() {
    }
}
