/*
 * Stores twelve values at construction and, when invoked with a Composer and an Integer, renders
 * them through ActionContent.render. invoke casts the first argument to Composer and checks the
 * second. It then computes flags with IconCacheKt.updateFlags(49) and passes the stored values,
 * the composer and the flags on in constructor order. It returns Unit.INSTANCE.
 */
package unnamed;

import java.util.Map;

public final class ActionRunner implements BiHandler {
    public final EventBus eventBus;
    public final StateHolder state;
    public final Modifier2 modifier;
    public final Palette palette;
    public final Map extras;
    public final ComposableLambda onAction;
    public final ComposableLambda onLongPress;
    public final ComposableLambda onDismiss;
    public final ComposableLambda onSelect;
    public final ComposableContent leadingContent;
    public final ComposableContent trailingContent;
    public final ComposableLambda onComplete;

    public ActionRunner(EventBus eventBus, StateHolder state, Modifier2 modifier, Palette palette, Map extras, ComposableLambda onAction, ComposableLambda onLongPress, ComposableLambda onDismiss, ComposableLambda onSelect, ComposableContent leadingContent, ComposableContent trailingContent, ComposableLambda onComplete, int changed) {
        this.eventBus = eventBus;
        this.state = state;
        this.modifier = modifier;
        this.palette = palette;
        this.extras = extras;
        this.onAction = onAction;
        this.onLongPress = onLongPress;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags handed to render come from this fixed call, not from the Integer argument or
        // from any constructor argument.
        int flags = IconCacheKt.updateFlags(49);
        ActionContent.render(this.eventBus, this.state, this.modifier, this.palette, this.extras, this.onAction, this.onLongPress, this.onDismiss, this.onSelect, this.leadingContent, this.trailingContent, this.onComplete, composer, flags);
        return Unit.INSTANCE;
    }
}
