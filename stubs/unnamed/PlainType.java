// Stand-in: kotlin-reflect's SimpleType, as MultiTypeHolder's upper-bound eraser names it; public because the
// Kotlin facade PaddingModifiers.flexibleType names it.
package unnamed;

public interface PlainType extends ResolvedType {
    TypeCtor getConstructor();
}
