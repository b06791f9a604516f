/*
 * Two-argument composable callback whose behaviour is chosen by the type byte, with the composer
 * and the changed flags as its arguments. Type 0 builds a type-1 copy of itself that shares the
 * same layout content and value provider, and hands that copy to IconCacheKt.b together with
 * yk.b.a(Boolean.TRUE). Every other type emits one layout node. It remembers a clickable block, a
 * semantics block keyed on layoutContent and a measure policy. It then builds a modifier whose
 * alpha follows getCanCalculatePosition, and runs the provider's current content inside the node.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

public final class ContentLambda2 implements uu2 {
    /**
     * Chooses the branch in invoke: 0 takes the first case, and every other value takes the
     * default case.
     */
    public final byte type;
    public final nd6 layoutContent;
    public final gb5 valueProvider;

    public ContentLambda2(nd6 layoutContent, gb5 valueProvider, byte type) {
        this.type = type;
        this.layoutContent = layoutContent;
        this.valueProvider = valueProvider;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        byte type = this.type;

        ay8 unit = ay8.a;
        gb5 valueProvider = this.valueProvider;
        nd6 layoutContent = this.layoutContent;

        boolean fallback = false;

        switch (type) {
            case 0: {
                b61 composer = (b61) o;
                int changed = (Integer) o1;

                // recompose is false only when the low two bits of changed are exactly 2. For
                // example, changed 2 or 6 gives false and changed 3 gives true. N then decides
                // between running the body and skipping it with Q.
                boolean recompose = (changed & 3) != 2 ? true : fallback;
                int skipMask = changed & 1;

                qw2 impl = (qw2) composer;
                if (impl.N(skipMask, recompose)) {
                    // Byte 1 sends the copy down the default branch, so the wrapped content is
                    // what emits the layout node.
                    ContentLambda2 subComposingContent = new ContentLambda2(layoutContent, valueProvider, (byte) 1);
                    IconCacheKt.b(yk.b.a(Boolean.TRUE), ModifierBuilder.A0(1022273628, subComposingContent, impl), impl, 56);
                } else {
                    impl.Q();
                }

                return unit;
            }

            default: {
                b61 composer = (b61) o;
                int changed = (Integer) o1;

                boolean recompose = (changed & 3) != 2;
                int skipMask = changed & 1;

                qw2 impl = (qw2) composer;

                if (impl.N(skipMask, recompose)) {
                    ComposerEmptySlot emptySlot = ComposerConstants.EMPTY;

                    // K reads the next remembered slot, and EMPTY means nothing is stored yet, so
                    // the value is created once and saved with h0. The three K/h0 pairs are read
                    // in sequence, so their order must stay fixed.
                    Object cachedClickable = impl.K();
                    if (cachedClickable == emptySlot) {
                        cachedClickable = new j5((byte) 7);
                        impl.h0(cachedClickable);
                    }

                    gu2 clickableUniqueId = (gu2) cachedClickable;
                    Modifier2 modifier = fl7.c(b75.b, false, clickableUniqueId);

                    // h reports whether layoutContent differs from the last run. When it does, the
                    // semantics block is rebuilt even though a cached one exists.
                    boolean changedLayout = impl.h(layoutContent);
                    Object cachedSemantics = impl.K();

                    if (changedLayout || cachedSemantics == emptySlot) {
                        cachedSemantics = new sk(layoutContent, (byte) 0);
                        impl.h0(cachedSemantics);
                    }

                    gu2 semanticsBlock = (gu2) cachedSemantics;

                    // Alpha 0 hides the node while the position can't be calculated, without
                    // removing it from the layout. Alpha 1 shows it.
                    float alpha = layoutContent.getCanCalculatePosition() ? 1.0F : 0.0F;
                    modifier = sf0.f(h64.H(modifier, semanticsBlock), alpha);

                    // The provider is read on every run, so the node's child content always
                    // follows its current value.
                    uu2 intermediateLayoutContent = (uu2) valueProvider.getValue();

                    Object cachedPolicy = impl.K();
                    if (cachedPolicy == emptySlot) {
                        cachedPolicy = ni.c;
                        impl.h0(cachedPolicy);
                    }

                    mz4 measurePolicy = (mz4) cachedPolicy;

                    int hash = Long.hashCode(impl.T);
                    l76 parentIntrinsicMPL = impl.l();
                    Modifier2 composedModifier = ComposedModifierChain.C(impl, modifier);
                    t51.d0.getClass();

                    // b0 opens the node. S chooses between creating a new LayoutNode through
                    // k(LayoutNode.Q) and reusing the existing one through k0. The setters then
                    // store the policy, the value from l(), the hash of T and the composed
                    // modifier. p(true) closes the node after the child content has run.
                    impl.b0();
                    if (impl.S) {
                        impl.k(LayoutNode.Q);
                    } else {
                        impl.k0();
                    }

                    ComposeNodeSetter.h(impl, ComposeNodeKeys.u, measurePolicy);
                    ComposeNodeSetter.h(impl, ComposeNodeKeys.t, parentIntrinsicMPL);
                    Integer hashInt = hash;
                    ComposeNodeSetter.h(impl, ComposeNodeKeys.v, hashInt);
                    ComposeNodeSetter.g(impl);
                    ComposeNodeSetter.h(impl, ComposeNodeKeys.s, composedModifier);

                    intermediateLayoutContent.invoke(impl, 0);
                    impl.p(true);
                } else {
                    // Reached when N decides this group can be skipped.
                    impl.Q();
                }

                return unit;
            }
        }
    }
}
