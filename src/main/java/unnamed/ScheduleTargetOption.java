/*
 * Value object naming a schedule target by an optional profile id, an optional package name and a
 * required label, with equality and hashing over all three.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleTargetOption {
    public final Long profileId;
    public final String packageName;
    public final String label;

    public ScheduleTargetOption(Long profileId, String packageName, String label) {
        // Only label is null-checked, so profileId and packageName may be null.
        label.getClass();
        this.profileId = profileId;
        this.packageName = packageName;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleTargetOption)) {
            return false;
        }
        ScheduleTargetOption other = (ScheduleTargetOption) obj;
        return Intrinsics.areEqual(this.profileId, other.profileId) && Intrinsics.areEqual(this.packageName, other.packageName) && Intrinsics.areEqual(this.label, other.label);
    }

    @Override
    public final int hashCode() {
        Long id = this.profileId;
        // Null fields hash as 0; for example, both null with label "a" gives (0*31 + 0)*31 + 97 =
        // 97.
        int hash = (id == null ? 0 : id.hashCode()) * 31;
        String name = this.packageName;
        return this.label.hashCode() + ((hash + (name != null ? name.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Strings.endWithString receives the builder, the label and the closing ")" to finish the
        // text.
        return Strings.endWithString(new StringBuilder("ScheduleTargetOption(profileId=").append(this.profileId).append(", packageName=").append(this.packageName)
                .append(", label="), this.label, ")");
    }
}
