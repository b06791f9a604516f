/*
 * Supplies a value from a LazyOwner. Tag 0 returns a new OwnerWrapper around the owner on each
 * call, while any other tag returns owner.computeValue().
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {
    public final byte tag;
    public final LazyOwner owner;

    public ValueProvider(LazyOwner owner, byte tag) {
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0: {
                return new OwnerWrapper(this.owner);
            }
        }
        return this.owner.computeValue();
    }
}
