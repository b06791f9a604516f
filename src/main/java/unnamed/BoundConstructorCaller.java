/*
 * Invokes a reflected constructor with a fixed first argument put in front of the caller's
 * arguments and one or two nulls after them. The constructor also hands its superclass a trimmed
 * array of generic parameter types, cut to match that layout.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;

// Calls a constructor with a bound leading argument; the extra trailing
// null arguments fill the synthetic parameters.
public final class BoundConstructorCaller extends dr0 implements uf0 {
    public final boolean hasOuterInstance;
    public final Object outerInstance;

    public BoundConstructorCaller(Constructor constructor, Object outerInstance, boolean hasOuterInstance) {
        // The reserved count is 2 with an outer instance and 1 without. A constructor with 5
        // generic parameters and an outer instance passes f00.n0(1, 3, types), while one with 3 or
        // fewer passes an empty array.
        super(constructor, constructor.getDeclaringClass(), (Type[]) (constructor.getGenericParameterTypes().length <= (hasOuterInstance ? 2 : 1) + 1 ? new Type[0] : f00.n0(1, constructor.getGenericParameterTypes().length - (hasOuterInstance ? 2 : 1), constructor.getGenericParameterTypes())));
        this.outerInstance = outerInstance;
        this.hasOuterInstance = hasOuterInstance;
    }

    @Override
    public Object call(Object[] args) throws IllegalAccessException, InstantiationException,
            InvocationTargetException {
        d(args.length);
        Object obj = this.outerInstance;
        // In this branch two nulls follow args; in the other branch only one does.
        if (this.hasOuterInstance) {
            fa4 spread = new fa4(4);
            spread.a(obj);
            spread.b(args);
            spread.a(null);
            spread.a(null);
            ArrayList items = spread.a;
            return ((Constructor) this.c).newInstance(items.toArray(new Object[items.size()]));
        }
        fa4 spread = new fa4(3);
        spread.a(obj);
        spread.b(args);
        spread.a(null);
        ArrayList items = spread.a;
        return ((Constructor) this.c).newInstance(items.toArray(new Object[items.size()]));
    }
}
