/*
 * Help-section entry named by a single string, with equality, hashing and text form all based on
 * that name.
 */
package unnamed;

public final class TypeAlias extends HelpSection {
    public final String name;

    public TypeAlias(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeAlias)) {
            return false;
        }
        TypeAlias typeAlias = (TypeAlias) obj;
        if (!Identity.areEqual(this.name, typeAlias.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null name throws here, since hashCode is called on it directly.
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return Recorder2.appendAndClose(new StringBuilder("TypeAlias(name="), this.name, ')');
    }
}
