// Stand-in: the state-holder library of an unidentified SDK that its first-commit fragments StateHolder,
// SuspendWrapper and SuspendContinuation2 name: the holder's implementation, settings and state, the
// subscription and its runner, the default reducer, and the suspending calls those frames re-enter.
// Called members only; no job reaches them.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

final class StateHolderCompanion {
    static final StateHolderCompanion INSTANCE = new StateHolderCompanion();
}

/** The holder's settings. */
final class StateHolderConfig {
    boolean enabled;
}

/** The holder's state: the current UI state as a flow. */
final class StateHolderState {
    final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(null);
}

/** A loaded UI state and the source it came from. */
final class UiStateSuccess {
    final Source source;

    UiStateSuccess(Source source) {
        this.source = source;
    }
}

/** What a subscriber asks for. */
final class SubscriptionArgs {
}

/** The caller's frame of subscribeAndAwait. */
interface ClearIconMarkersContinuation extends Continuation {
}

/** The reducer used when none is given: it keeps the state. */
final class DefaultReducer implements Reducer {
    static final DefaultReducer INSTANCE = new DefaultReducer();

    @Override
    public Object next(Object state) {
        return state;
    }
}

abstract class StateHolderImpl implements StateHolder {
    final StateHolderConfig config = new StateHolderConfig();
    final StateHolderState state = new StateHolderState();
    final List subscriptions = new ArrayList();
    Object source;

    /** Reduces the current state and publishes the result. */
    Object apply(Continuation continuation, Reducer reducer, Source source, boolean enabled, boolean force) {
        state.stateFlow.setValue(reducer.next(state.stateFlow.getValue()));
        return Unit.INSTANCE;
    }
}

/** A subscription to one holder. */
final class SubscribeLambda {
    final StateHolderImpl holder;

    SubscribeLambda(StateHolderImpl holder, Continuation completion, byte kind) {
        this.holder = holder;
    }
}

/** Registers a subscription with its holder. */
final class SubscribeRunner {
    static final SubscribeRunner INSTANCE = new SubscribeRunner();

    Object run(Object source, SubscribeLambda subscription, SubscriptionArgs args, Continuation continuation) {
        subscription.holder.subscriptions.add(args);
        return Unit.INSTANCE;
    }
}

/** subscribe, as SuspendWrapper re-enters it: a resumed frame carries the holder it spilled. */
final class StateHolderDispatch {
    static Object subscribe(StateHolder holder, SubscriptionArgs args, SuspendWrapper frame) {
        StateHolder target = holder != null ? holder : frame.target;
        return SubscribeRunner.INSTANCE.run(((StateHolderImpl) target).source, new SubscribeLambda((StateHolderImpl) target, null, (byte) 1), args, frame);
    }
}

/** The owner of the suspending call c that SuspendContinuation2 re-enters: it answers the held source. */
final class SuspendHost {
    static int c;

    Object c(StateHolder holder, SuspendContinuation2 frame) {
        StateHolder target = holder != null ? holder : frame.stateHolder;
        return target.getCurrentSource();
    }
}
