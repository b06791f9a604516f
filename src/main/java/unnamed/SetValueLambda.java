/*
 * Writes the a field of each incoming ph6 into the captured MutableState and returns Unit. Both
 * switch branches do the same thing, so caseId never changes the outcome, and any other argument
 * type fails the cast.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetValueLambda implements Function1
{
    public final byte caseId;
    public final MutableState target;
    
    public SetValueLambda(final MutableState target, final byte caseId) {
        this.caseId = caseId;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.caseId) {
            case 0: {
                final ph6 valueEvent = (ph6)o;
                this.target.setValue(valueEvent.a);
                return Unit.INSTANCE;
            }
            default: {
                final ph6 valueEvent2 = (ph6)o;
                this.target.setValue(valueEvent2.a);
                return Unit.INSTANCE;
            }
        }
    }
}
