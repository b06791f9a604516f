/*
 * Declares one boolean flag, created once through FlagRegistry.factory with its key and false.
 */
package unnamed;

public final class MeasurementFlags {
    public static final Flag removeConflictingApis = FlagRegistry.factory.createFlag("measurement.remove_conflicting_first_party_apis.dev", false);
}
