// Stand-in: the made-up names that unidentified library fragments use (MaxValueSelector, ChunkIterator,
// DelegatingScope, SuspendState, TaskRunner), with only the members they call. NoArgFunction is Kotlin's Function0 and
// FlowCollector2 and SourceFlow are kotlinx.coroutines' FlowCollector and Flow, under the names the fragments use.
// TaskRunner's context runner hands on to kotlinx.coroutines' withContext. The segmented buffer behind
// ChunkIterator, the scope behind DelegatingScope and TaskRunner's task body are not in the tree: they refuse. No
// job reaches them.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

interface NoArgFunction extends Function0 {
}

/** The owner whose items MaxValueSelector ranks. */
class ItemOwner {
    public Object items;
}

/** One ranked item: its score's value and the change of that value. */
class ScoredItem {
    public Score score;

    static class Score {
        public Delta delta;

        public float getValue() {
            throw new UnsupportedOperationException("the scored item's library is not in the tree");
        }
    }

    static class Delta {
        public float get() {
            throw new UnsupportedOperationException("the scored item's library is not in the tree");
        }
    }
}

/** The segmented buffer that ChunkIterator walks; b is its element count. */
class u67 {
    public int b;
}

/** The iterator over a u67's segments. */
class s67 {
    public s67(u67 buffer) {
    }

    public Object next() {
        throw new UnsupportedOperationException("the segmented buffer is not in the tree");
    }
}

/** The iterator over one segment's elements. */
class jl0 {
    public jl0(Object segment) {
    }

    public boolean hasNext() {
        throw new UnsupportedOperationException("the segmented buffer is not in the tree");
    }

    public Object a() {
        throw new UnsupportedOperationException("the segmented buffer is not in the tree");
    }
}

interface TokenScope {
    Object resolve(WriteToken writeToken);

    long getVersion();

    void release();

    Object await(ScopeKey key, Continuation2 continuation);

    ScopeChannel getChannel();

    ScopeStatus getStatus();

    CoroutineContext getCoroutineContext();
}

interface TokenScopeOwner {
}

interface WriteToken {
}

interface ScopeKey {
}

interface ScopeChannel {
}

interface ScopeStatus {
}

interface FlowCollector2 extends FlowCollector {
}

interface SourceFlow extends Flow {
}

interface CollectorState {
}

interface TaskInput {
}

interface ResumeCallback extends Continuation {
}

/** The runner that TaskRunner's bridge casts to: the context its tasks run in. */
final class DefaultTaskRunner implements TaskRunner {
    final CoroutineContext context;

    DefaultTaskRunner(CoroutineContext context) {
        this.context = context;
    }
}

final class ContextRunner {
    private ContextRunner() {
    }

    static Object runIn(CoroutineContext context, Function2 task, Continuation continuation) {
        return BuildersKt.withContext(context, task, continuation);
    }
}

/** The task that TaskRunner runs in its runner's context. */
final class RunnerTask implements Function2 {
    RunnerTask(DefaultTaskRunner runner, TaskInput input, String first, String second, Integer number,
            Continuation completion, byte kind) {
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new UnsupportedOperationException("the task body TaskRunner runs is not in the tree");
    }
}
