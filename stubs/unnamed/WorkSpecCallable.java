// Stand-in for WorkManager's work-info query of one work (its generated DAO's lambda): WorkManager runs its own
// compiled copy, so this one refuses.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class WorkSpecCallable implements Function1<Object, Object> {
    public WorkSpecCallable(String argument, pe9 dao, byte kind) {
    }

    @Override
    public Object invoke(Object connection) {
        throw new UnsupportedOperationException("WorkManager queries its work infos itself");
    }
}
