// Stand-in for a Compose modifier node under the name the merged files use it by.
package unnamed;

public interface Node {
}
