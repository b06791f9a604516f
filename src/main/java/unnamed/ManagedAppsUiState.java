/*
 * Holds a hidden list and an orphan-rule list, with equality, hash and string form computed from
 * both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ManagedAppsUiState {
    public final List hidden;
    public final List orphanRules;

    public ManagedAppsUiState(List list, List list2) {
        this.hidden = list;
        this.orphanRules = list2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ManagedAppsUiState) {
                ManagedAppsUiState managedAppsUiState = (ManagedAppsUiState) obj;
                // hidden is compared with a null-tolerant check, while orphanRules is compared
                // through its own equals.
                if (Intrinsics.areEqual(this.hidden, managedAppsUiState.hidden) && this.orphanRules.equals(managedAppsUiState.orphanRules)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the hidden hash plus the orphanRules hash, following the same field
        // order as equals.
        return this.orphanRules.hashCode() + (this.hidden.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ManagedAppsUiState(hidden=" + this.hidden + ", orphanRules=" + this.orphanRules + ")";
    }
}
