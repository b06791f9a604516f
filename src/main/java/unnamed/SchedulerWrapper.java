/*
 * SchedulerBase subclass that passes its arguments through and always reports
 * SchedulingPolicies.DEFAULT.
 */
package unnamed;

public final class SchedulerWrapper extends SchedulerBase {
    public SchedulerWrapper(SchedulerParent parent, SchedulerOptions options) {
        super(parent, options);
    }

    @Override
    public final SchedulingPolicy policy() {
        return SchedulingPolicies.DEFAULT;
    }
}
