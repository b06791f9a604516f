/*
 * Reacts to a changed trigger condition named by the id given at construction. It logs the change,
 * updates the in-app message controller with the parsed id, then dispatches a follow-up effect.
 */
package unnamed;

public final class TriggerConditionAction extends LambdaBase implements UnaryFunction {
    public final String conditionId;

    public TriggerConditionAction(String str) {
        super(1);
        this.conditionId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        ConditionScope conditionScope = (ConditionScope) obj;
        conditionScope.getClass();
        // The scope must be an InAppMessageController; any other ConditionScope throws
        // ClassCastException here.
        InAppMessageController controller = (InAppMessageController) conditionScope;
        String str = this.conditionId;
        str.getClass();
        Logger logger = Logger.INSTANCE;
        Logger.log(LogLevel.DEBUG, "InAppMessagesManager.onTriggerConditionChanged()", null);
        controller.update(FlowUtils.parse(str), false);
        WorkerFactoryBase.dispatchOnCondition(false, new ConditionEffect(controller, null));
        return UnitValue.INSTANCE;
    }
}
