/*
 * Runs NetCageVpnService.reapply as a suspend lambda that can pause and resume. invoke makes a new
 * copy through create and starts it. invokeSuspend keeps its progress in label, 0 before the call
 * and 1 after it, and ends with Unit, dropping whatever reapply returned.
 */
package unnamed;

import com.lordalin.netcage.engine.vpn.NetCageVpnService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** A suspend action on the VPN service's scope; kind 2, the one the tree names, re-applies the current plan. */
public final class VpnServiceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetCageVpnService service;
    public final byte kind;
    public int label;

    public VpnServiceAction(NetCageVpnService service, Continuation continuation, byte kind) {
        super(2, continuation);
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new VpnServiceAction(service, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke runs on a fresh copy whose label is 0, so progress from one run never
        // carries into another.
        return ((VpnServiceAction) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that, if reapply suspends, the resume enters case 1 and
                // does not call reapply a second time.
                label = 1;
                Object reapplied = service.reapply(this);
                if (reapplied == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return reapplied;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
