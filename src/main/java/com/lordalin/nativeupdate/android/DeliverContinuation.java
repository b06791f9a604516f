/*
 * Holds the suspended state of NativeUpdate's deliver routine: its callback, the result it was
 * resumed with, and a label. When resumed, it re-enters that routine, passing itself.
 */
package com.lordalin.nativeupdate.android;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeliverContinuation extends ContinuationImpl {
    public NativeUpdate.Callback callback;
    public int label;
    public final NativeUpdate nativeUpdate;
    public Object result;

    public DeliverContinuation(NativeUpdate nativeUpdate2, Continuation continuation) {
        super(continuation);
        nativeUpdate = nativeUpdate2;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        this.label |= Integer.MIN_VALUE;
        return NativeUpdate._access$deliver(this.nativeUpdate, null, null, this);
    }
}
