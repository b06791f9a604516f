// Stand-in for the class whose no-argument constructor ConstructorReference refers to (unidentified library).
package unnamed;

public class ConstructedValue {
    public ConstructedValue() {
    }
}
