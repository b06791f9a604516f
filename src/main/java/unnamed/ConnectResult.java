/*
 * Immutable value that bundles a route plan with an optional next plan and an optional throwable.
 * equals, hashCode and toString are all built from those three fields, and only the last two may
 * be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.connection.RoutePlanner;

public final class ConnectResult {
    public final RoutePlanner.Plan plan;
    public final RoutePlanner.Plan nextPlan;
    public final Throwable throwable;

    public ConnectResult(RoutePlanner.Plan plan, RoutePlanner.Plan nextPlan, Throwable throwable) {
        this.plan = plan;
        this.nextPlan = nextPlan;
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConnectResult) {
                ConnectResult connectResult = (ConnectResult) obj;
                // Each field is compared with a null-tolerant check, and a mismatch in any one of
                // them makes the two results unequal.
                if (!Intrinsics.areEqual(this.plan, connectResult.plan) || !Intrinsics.areEqual(this.nextPlan, connectResult.nextPlan) || !Intrinsics.areEqual(this.throwable, connectResult.throwable)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // plan is dereferenced without a null check, so hashing needs a non-null plan, while the
        // other two fields count as 0 when null. The hash is (plan*31 + next)*31 + throwable.
        int planHash = this.plan.hashCode() * 31;
        RoutePlanner.Plan next = this.nextPlan;
        int withNext = (planHash + (next == null ? 0 : next.hashCode())) * 31;
        Throwable th = this.throwable;
        return withNext + (th != null ? th.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConnectResult(plan=");
        sb.append(this.plan);
        sb.append(", nextPlan=");
        sb.append(this.nextPlan);
        sb.append(", throwable=");
        sb.append(this.throwable);
        sb.append(')');
        return sb.toString();
    }

    /**
     * This constructor always sets nextPlan to null. If bit 4 of i is set, it also drops the
     * throwable, so i = 4 gives (plan, null, null) and i = 0 keeps the given throwable.
     */
    public ConnectResult(RoutePlanner.Plan plan, Throwable throwable, int i) {
        this(plan, null, (i & 4) != 0 ? null : throwable);
    }
}
