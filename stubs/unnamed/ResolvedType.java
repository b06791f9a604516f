// Stand-in: kotlin-reflect's UnwrappedType, as MultiTypeHolder's upper-bound eraser names it; public because the
// Kotlin facade PaddingModifiers.flexibleType names it.
package unnamed;

public interface ResolvedType {
}
