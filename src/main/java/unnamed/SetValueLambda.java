package unnamed;

public final class SetValueLambda implements gu2
{
    public final byte caseId;
    public final gb5 target;
    
    public SetValueLambda(final gb5 target, final byte caseId) {
        this.caseId = caseId;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object o) {
        // Both ids store the event's a into target in the same way.
        switch (this.caseId) {
            case 0: {
                final ph6 valueEvent = (ph6)o;
                this.target.setValue(valueEvent.a);
                return ay8.a;
            }
            default: {
                final ph6 valueEvent2 = (ph6)o;
                this.target.setValue(valueEvent2.a);
                return ay8.a;
            }
        }
    }
}
