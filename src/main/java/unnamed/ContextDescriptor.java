package unnamed;

import java.util.List;

public final class ContextDescriptor implements Descriptor {
    public final TypeRef kClass;
    public final BasicDescriptor source;
    public final String signature;

    public ContextDescriptor(BasicDescriptor original, TypeRef kClass) {
        this.source = original;
        this.kClass = kClass;
        // For example, a source named Foo with a class whose simple name is Bar gives Foo<Bar>.
        this.signature = original.serialName + '<' + this.kClass.getSimpleName() + '>';
    }

    @Override
    public String getSerialName() {
        return this.signature;
    }

    @Override
    public boolean isNullable() {
        // Always false, whatever the source descriptor says. isInline below does the same.
        return false;
    }

    @Override
    public int getElementIndex(String name) {
        // Element queries go straight to the source's arrays. An index out of range throws there.
        return this.source.getElementIndex(name);
    }

    @Override
    public int getElementsCount() {
        return this.source.elementsCount;
    }

    @Override
    public boolean equals(Object other) {
        final ContextDescriptor it = other instanceof ContextDescriptor ? (ContextDescriptor)other : null;
        // Equal only when both the source and the class match. Any other type, or null, is never
        // equal.
        return it != null && this.source.equals(it.source) && Intrinsics.areEqual(it.kClass, this.kClass);
    }

    @Override
    public String getElementName(int index) {
        return this.source.elementNames[index];
    }

    @Override
    public List getElementAnnotations(int index) {
        return this.source.elementAnnotations[index];
    }

    @Override
    public List getAnnotations() {
        return this.source.annotations;
    }

    @Override
    public Descriptor getElementDescriptor(int index) {
        return this.source.elementDescriptors[index];
    }

    @Override
    public int hashCode() {
        // Combines the class hash with the derived name, and that name is built from the source's
        // serial name.
        return this.kClass.hashCode() * 31 + this.getSerialName().hashCode();
    }

    @Override
    public boolean isElementOptional(int index) {
        return this.source.elementOptionality[index];
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public DescriptorKind getKind() {
        return this.source.kind;
    }

    @Override
    public String toString() {
        return "ContextDescriptor(kClass: " + this.kClass + ", original: " + this.source + ')';
    }
}
