package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

/** Kind 22: the initial value of MainActivity's dismissed-release state, nothing dismissed. */
public final class DefaultSupplier implements Function0<Object> {
    public final byte kind;

    public DefaultSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
