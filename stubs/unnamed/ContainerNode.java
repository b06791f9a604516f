// Stand-in for the unidentified (minified) SVG container type whose children NthChildSelector walks.
package unnamed;

import java.util.List;

public interface ContainerNode {
    List childNodes();
}
