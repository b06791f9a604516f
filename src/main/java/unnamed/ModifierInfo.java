package unnamed;

/**
 * Immutable triple. toString prints element, state and value in that order, e.g. ModifierInfo(e,
 * s, v).
 */
public final class ModifierInfo {

    public final Modifier2 element;
    public final NodeState state;
    public final Object value;

    public ModifierInfo(Modifier2 element, NodeState state, Object value) {
        this.element = element;
        this.state = state;
        this.value = value;
    }

    public final Modifier2 getElement() {
        return this.element;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ModifierInfo(");
        sb.append(this.element);
        sb.append(", ");
        sb.append(this.state);
        sb.append(", ");
        sb.append(this.value);
        sb.append(')');
        return sb.toString();
    }
}
