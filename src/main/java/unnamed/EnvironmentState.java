/*
 * Immutable snapshot of usage access, root detection progress and result, an orphan rule count and
 * admin availability. Values change only by building a new instance, for example through
 * copy$default. equals, hashCode and toString all cover the same seven fields, so equal snapshots
 * hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EnvironmentState {
    public final boolean adminAvailable;
    public final int orphanRuleCount;
    public final boolean rootAvailable;
    public final boolean rootChecked;
    public final String rootCapabilityDescription;
    public final boolean rootChecking;
    public final boolean usageAccessGranted;

    /**
     * The order of these parameters, not the order the fields are declared in, sets the mask bits
     * used by copy$default: 1 usageAccessGranted, 2 rootChecked, 4 rootChecking, 8 rootAvailable,
     * 16 description, 32 orphanRuleCount, 64 adminAvailable.
     */
    public EnvironmentState(boolean usageAccessGranted, boolean rootChecked, boolean rootChecking, boolean rootAvailable, String rootCapabilityDescription, int orphanRuleCount, boolean adminAvailable) {
        this.usageAccessGranted = usageAccessGranted;
        this.rootChecked = rootChecked;
        this.rootChecking = rootChecking;
        this.rootAvailable = rootAvailable;
        this.rootCapabilityDescription = rootCapabilityDescription;
        this.orphanRuleCount = orphanRuleCount;
        this.adminAvailable = adminAvailable;
    }

    // Copies the state; each set bit in mask keeps the existing value, and
    // rootChecked becomes true unless kept.
    public static EnvironmentState copy$default(EnvironmentState environmentState, boolean usageAccessGranted, boolean rootChecking, boolean rootAvailable, String rootCapabilityDescription, int orphanRuleCount, boolean adminAvailable, int mask) {
        // With mask 125 every bit except 2 is set, so all fields are kept and only rootChecked
        // turns true. With mask 0 every field comes from the arguments.
        if ((mask & 1) != 0) {
            usageAccessGranted = environmentState.usageAccessGranted;
        }
        // There is no rootChecked parameter, so when bit 2 is clear the result is always true,
        // never false.
        boolean newRootChecked = (mask & 2) != 0 ? environmentState.rootChecked : true;
        boolean newRootChecking = (mask & 4) != 0 ? environmentState.rootChecking : rootChecking;
        boolean newRootAvailable = (mask & 8) != 0 ? environmentState.rootAvailable : rootAvailable;
        String newDescription = (mask & 16) != 0 ? environmentState.rootCapabilityDescription : rootCapabilityDescription;
        int newOrphanRuleCount = (mask & 32) != 0 ? environmentState.orphanRuleCount : orphanRuleCount;
        boolean newAdminAvailable = (mask & 64) != 0 ? environmentState.adminAvailable : adminAvailable;
        return new EnvironmentState(usageAccessGranted, newRootChecked, newRootChecking, newRootAvailable, newDescription, newOrphanRuleCount, newAdminAvailable);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnvironmentState)) {
            return false;
        }
        EnvironmentState environmentState = (EnvironmentState) obj;
        // The description, which may be null, is compared with Intrinsics.areEqual; every other field uses ==.
        return this.usageAccessGranted == environmentState.usageAccessGranted && this.rootChecked == environmentState.rootChecked && this.rootChecking == environmentState.rootChecking && this.rootAvailable == environmentState.rootAvailable && Intrinsics.areEqual(this.rootCapabilityDescription, environmentState.rootCapabilityDescription) && this.orphanRuleCount == environmentState.orphanRuleCount && this.adminAvailable == environmentState.adminAvailable;
    }

    public int hashCode() {
        // The booleans and the description are folded in with 31 as the multiplier.
        // orphanRuleCount then goes through IntHashUtils, and adminAvailable is added last without
        // multiplying.
        int hash = HashSupport.hashBooleanInto(HashSupport.hashBooleanInto(HashSupport.hashBooleanInto(Boolean.hashCode(this.usageAccessGranted) * 31, 31, this.rootChecked), 31, this.rootChecking), 31, this.rootAvailable);
        String description = this.rootCapabilityDescription;
        // A null description contributes 0, which matches equals treating two null descriptions as
        // equal.
        int withDescription = (hash + (description == null ? 0 : description.hashCode())) * 31;
        return Boolean.hashCode(this.adminAvailable) + IntHashUtils.hash(this.orphanRuleCount, withDescription, 31);
    }

    public String toString() {
        // Produces text such as EnvironmentState(usageAccessGranted=true, rootChecked=false, ...,
        // adminAvailable=false), and prints a null description as null.
        StringBuilder sb = new StringBuilder("EnvironmentState(usageAccessGranted=");
        sb.append(this.usageAccessGranted);
        sb.append(", rootChecked=");
        sb.append(this.rootChecked);
        sb.append(", rootChecking=");
        sb.append(this.rootChecking);
        sb.append(", rootAvailable=");
        sb.append(this.rootAvailable);
        sb.append(", rootCapabilityDescription=");
        sb.append(this.rootCapabilityDescription);
        sb.append(", orphanRuleCount=");
        sb.append(this.orphanRuleCount);
        sb.append(", adminAvailable=");
        sb.append(this.adminAvailable);
        sb.append(")");
        return sb.toString();
    }
}
