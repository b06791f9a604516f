// Stand-in: Compose's toolbar requester node (a modifier node that asks the nearest toolbar host to show) as
// MultiTypeHolder names it: the node, the host and its traversal key, the uninitialized sentinel, and the launch of
// its request on the node's coroutine scope (kotlinx.coroutines' launch). The request body is Compose's and is not
// in the tree: it refuses. No job reaches it.
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

enum Uninitialized {
    Uninitialized
}

final class InternalChecks {
    private InternalChecks() {
    }

    static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}

interface LaunchScope extends CoroutineScope {
}

enum StartMode {
    DEFAULT, LAZY, ATOMIC, UNDISPATCHED
}

interface ToolbarHost {
}

final class ToolbarKeys {
    static final Object HOST = new Object();

    private ToolbarKeys() {
    }
}

abstract class ToolbarRequesterNode {
    JobHandle requestJob;

    abstract boolean isAttached();

    abstract LaunchScope getCoroutineScope();

    /** The nearest ancestor node that provides the given key, or null. */
    abstract Object findNearest(Object key);
}

final class NodeTree {
    private NodeTree() {
    }

    static Object findNearest(ToolbarRequesterNode node, Object key) {
        return node.findNearest(key);
    }
}

final class SuspendBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    SuspendBlock(ToolbarRequesterNode node, ToolbarHost host, Continuation<?> completion, byte kind) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        throw new UnsupportedOperationException("Compose's toolbar request is not in the tree");
    }
}

final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /** mask bit 1: no context given, the empty context is used. */
    static JobHandle launch(LaunchScope scope, CoroutineContext context, StartMode mode, SuspendBlock block, int mask) {
        CoroutineContext used = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        Job job = BuildersKt.launch(scope, used, CoroutineStart.valueOf(mode.name()), block);
        return new JobHandle() {
            @Override
            public void cancel(CancellationException cause) {
                job.cancel(cause);
            }

            @Override
            public boolean isActive() {
                return job.isActive();
            }
        };
    }
}
