// Stand-in for a library's typed key (an attribute key) under the name the merged files use.
package unnamed;

public final class Key {
}
