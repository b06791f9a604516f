/*
 * Helpers for a state holder, each of which casts the holder to StateHolderImpl, so any other
 * implementation throws ClassCastException. Subscribing runs SubscribeRunner on the impl's source.
 * Updating applies a reducer together with the config's enabled flag. getCurrentSource reads the
 * state flow's current value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public interface StateHolder extends StateSource {
    public static final StateHolderCompanion companion = StateHolderCompanion.INSTANCE;

    static Object subscribeAndAwait(StateHolder stateHolder, SubscriptionArgs subscriptionArgs, ClearIconMarkersContinuation clearIconMarkersContinuation) {
        StateHolderImpl stateHolderImpl = (StateHolderImpl) stateHolder;
        Object result = SubscribeRunner.INSTANCE.run(stateHolderImpl.source, new SubscribeLambda(stateHolderImpl, null, (byte) 1), subscriptionArgs, clearIconMarkersContinuation);
        // Only the suspend marker is passed through; any completed result becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    static Object updateWithDefaults(StateHolder stateHolder, Source source, Reducer reducer, Continuation continuation, int mask) {
        boolean z = ((StateHolderImpl) stateHolder).config.enabled;
        // Bit 4 of mask means no reducer was given, so DefaultReducer is used; e.g. mask 4 or 6
        // selects the default, and mask 2 keeps the argument.
        if ((mask & 4) != 0) {
            reducer = DefaultReducer.INSTANCE;
        }
        Object result = ((StateHolderImpl) stateHolder).apply(continuation, reducer, source, z, false);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    default Source getCurrentSource() {
        Object value = ((StateHolderImpl) this).state.stateFlow.getValue();
        UiStateSuccess uiStateSuccess = value instanceof UiStateSuccess ? (UiStateSuccess) value : null;
        if (uiStateSuccess != null) {
            // Only a UiStateSuccess carries a source; any other state value yields null.
            return uiStateSuccess.source;
        }
        return null;
    }
}
