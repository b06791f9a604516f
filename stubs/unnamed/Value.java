// Stand-in for a library value type under the name the merged files use it by.
package unnamed;

public interface Value {
}
