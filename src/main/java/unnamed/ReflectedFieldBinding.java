/*
 * Extends FieldBinding so that bindArgs can also record the arguments: kind 1 runs the inherited
 * binding and then passes ArraysJvm.copyOf(args) to store, while any other kind only runs the
 * inherited binding.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectedFieldBinding extends FieldBinding {
    public final byte kind;

    public ReflectedFieldBinding(Field field, boolean option) {
        super(field, option, true);
        kind = 0;
    }

    public ReflectedFieldBinding(Field field, boolean option, boolean secondOption, byte kind) {
        super(field, option, secondOption);
        this.kind = kind;
    }

    @Override
    public final void bindArgs(Object[] args) {
        switch (kind) {
            case 1:
                super.bindArgs(args);
                store(ArraysJvm.copyOf(args));
                return;
            default:
                super.bindArgs(args);
                return;
        }
    }
}
