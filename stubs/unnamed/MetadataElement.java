// Stand-in for a kotlin-metadata element (KmClass, KmFunction, ...) whose flags the compiled property reference
// reads and writes as a plain int field; the real classes keep flags Kotlin-internal.
package unnamed;

public class MetadataElement {
    public int flags;
}
