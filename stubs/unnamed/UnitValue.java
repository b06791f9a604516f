// Stand-in: Kotlin's Unit under the minifier's merged name, as the compiled lambdas return it.
package unnamed;

import kotlin.Unit;

public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
