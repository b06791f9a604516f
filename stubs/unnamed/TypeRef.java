// Stand-in: kotlin-reflect's KotlinTypeMarker, the root of the type references in ReflectTypeSystem; public because
// MiscHelpers2 (Kotlin) names it in public signatures.
package unnamed;

public interface TypeRef {
}
