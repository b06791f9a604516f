/*
 * Suspend lambda of two arguments that reports whether a number, read as a float, is greater than
 * zero. invoke converts the first argument to float, builds a fresh instance through create with
 * the given continuation, and runs invokeSuspend directly. invokeSuspend rethrows a failed result
 * and otherwise returns a boxed Boolean. For example, 0.5 gives true, while 0, negative values and
 * NaN give false.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PositiveFloatCheck extends SuspendLambda implements Function2<Object, Object, Object> {
	
	public float value;

	// § init
	public PositiveFloatCheck() {
		super(2, null);
	}

	@Override
	public final Object invoke(Object arg1, Object arg2) {
		float floatValue = ((Number) arg1).floatValue();
		Continuation completion = (Continuation) arg2;
		PositiveFloatCheck positiveFloatCheck = (PositiveFloatCheck) this.create(
				Float.valueOf(floatValue), completion);
		Object result = positiveFloatCheck.invokeSuspend(Unit.INSTANCE);
		return result;
	}

	// § create
	@Override
	public final Continuation create(Object value, Continuation completion) {
		PositiveFloatCheck check = new PositiveFloatCheck(2, completion);
		check.value = ((Number) value).floatValue();
		return check;
	}

	// § override invokeSuspend
	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result); 
		Object boxed = this.value;
		boolean positive = ((Number) boxed).floatValue() > 0.0F;
		return positive;
	}

	public PositiveFloatCheck(int arity, Continuation completion) {
		super(arity, completion);
	}
	
}
