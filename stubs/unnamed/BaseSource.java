// Stand-in for an unidentified (minified) library interface that ReactiveSource extends; it declares no member.
package unnamed;

public interface BaseSource {
}
