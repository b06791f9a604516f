/*
 * A completion node that is never removable and, when cancelled, passes the cancellation cause
 * straight to its stored command action.
 */
package unnamed;

public final class CancelHandler extends CompletionNode {
    public final CommandAction callback;

    public CancelHandler(CommandAction commandAction) {
        this.callback = commandAction;
    }

    @Override // unnamed.CompletionNode
    public final boolean isRemovable() {
        return false;
    }

    @Override // unnamed.CompletionNode
    public final void onCancelled(Throwable cause) {
        this.callback.invoke(cause);
    }
}
