// Stand-in: compose-runtime's mutableStateOf (with the structural policy) under the R8 name DispatchLambda2's
// kind 15 calls it by.
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

final class j08 {
    private j08() {
    }

    static MutableState h(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
