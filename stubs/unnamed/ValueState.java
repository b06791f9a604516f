// Stand-in: Compose's MutableState under the name R8 left (DispatchLambda3's saved-state leaves, MiscHelpers2's
// equivalence policy); public because MiscHelpers2 (Kotlin) names it in public signatures.
package unnamed;

public interface ValueState {
    Object getValue();

    void setValue(Object value);
}
