/*
 * A NamedType whose typeName always returns the fixed string "switch".
 */
package unnamed;

public final class SwitchType extends NamedType {

    @Override
    public final String typeName() {
        return "switch";
    }
}
