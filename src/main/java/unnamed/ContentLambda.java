package unnamed;

/**
 * Id 0 comes from the (index, block, payload) constructor and id 1 from the other; the fourth
 * argument of that one is never read.
 */
public final class ContentLambda implements uu2 {
    public final byte caseId;
    public final xj4 block;
    public final int index;
    public final Object payload;

    public ContentLambda(final int index, final xj4 block, final Object payload) {
        this.caseId = 0;
        this.block = block;
        this.index = index;
        this.payload = payload;
    }

    public ContentLambda(final xj4 block, final int index, final Object payload, final int n) {
        this.caseId = 1;
        this.block = block;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final b61 composer = (b61)o;
        final Integer changed = (Integer)o2;
        switch (this.caseId) {
            case 0: {
                final int intValue = changed;
                final qw2 composerImpl = (qw2)composer;
                // The block runs only when composerImpl.N accepts the low bits of changed; changed
                // = 2 makes the second argument false. When refused, composerImpl.Q is called and
                // the block skipped.
                if (composerImpl.N(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    this.block.a(this.index, this.payload, composerImpl, 0);
                    return ay8.a;
                }
                composerImpl.Q();
                return ay8.a;
            }
            default: {
                // Passes rm9.Y(1) as the last argument, where id 0 passes 0.
                this.block.a(this.index, this.payload, composer, rm9.Y(1));
                return ay8.a;
            }
        }
    }
}
