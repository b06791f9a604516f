/*
 * Calls f on a bf3 receiver with the stored locale and bundle and returns Unit, so any argument
 * that is not a bf3 fails with ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigureBlock
        extends Lambda
        implements Function1 {
    public final r65 locale;
    public final String bundle;

    public ConfigureBlock(r65 locale, String bundle) {
        super(1);
        this.locale = locale;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object obj) {
        bf3 target = (bf3) obj;
        target.f(this.locale, this.bundle);
        return Unit.INSTANCE;
    }
}
