/*
 * Callback that, given a composer, calls one of three content functions chosen by kind, passing
 * the stored modifier and content source, then returns Unit. Kind 0 calls primaryContent, kind 1
 * calls secondaryContent, and any other value calls fallbackContent. The changed argument is not
 * read.
 */
package unnamed;

public final class ActionDispatcher implements BiHandler {
    public final byte kind;
    public final Modifier2 target;
    public final ContentSource source;
    public final int flags;

    public ActionDispatcher(Modifier2 target, ContentSource source, int flags, byte kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte currentKind = this.kind;
        Object target = this.target;
        Object source = this.source;
        int flags = this.flags;
        // Bit 0 is always set before the flags go through updateChangedFlags; for example, stored
        // flags 4 become 5.
        int finalFlags = flags | 1;
        Modifier2 modifier = (Modifier2) target;
        ContentSource modifierRef = (ContentSource) source;
        Object builderBlock = composer;
        if (currentKind == 0) {
            IconCacheKt.primaryContent(modifier, modifierRef, (Composer) builderBlock, IconCacheKt.updateChangedFlags(finalFlags));
        } else if (currentKind == 1) {
            IconCacheKt.secondaryContent(modifier, modifierRef, (Composer) builderBlock, IconCacheKt.updateChangedFlags(finalFlags));
        } else {
            FallbackContentKt.fallbackContent(modifier, modifierRef, (Composer) builderBlock, IconCacheKt.updateChangedFlags(finalFlags));
        }
        return Unit.INSTANCE;
    }
}
