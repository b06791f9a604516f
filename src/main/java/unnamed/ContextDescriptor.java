/*
 * Wraps another serial descriptor and ties it to a Kotlin class. The serial name is the wrapped
 * name followed by the class's simple name in angle brackets. Element queries, annotations and
 * kind are all forwarded to the wrapped descriptor, while nullability and inline status are both
 * reported as false whatever the wrapped one says.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public final class ContextDescriptor implements SerialDescriptor {
    public final KClass kClass;
    public final SerialDescriptor source;
    public final String signature;

    public ContextDescriptor(SerialDescriptor original, KClass kClass) {
        this.source = original;
        this.kClass = kClass;
        // Built once here, so getSerialName and hashCode both reuse it. Example: wrapped name
        // "Foo" and a class whose simple name is "Bar" give "Foo<Bar>". A class with no simple
        // name concatenates as "Foo<null>".
        this.signature = original.getSerialName() + '<' + this.kClass.getSimpleName() + '>';
    }

    @Override
    public String getSerialName() {
        return this.signature;
    }

    @Override
    public boolean isNullable() {
        // Fixed at false even when the wrapped descriptor is nullable.
        return false;
    }

    @Override
    public int getElementIndex(String name) {
        return this.source.getElementIndex(name);
    }

    @Override
    public int getElementsCount() {
        return this.source.getElementsCount();
    }

    @Override
    public boolean equals(Object other) {
        final ContextDescriptor it = other instanceof ContextDescriptor ? (ContextDescriptor)other : null;
        // Compares the wrapped descriptor and the class, not the signature. Since the signature is
        // derived from both, equal objects also have equal signatures, which keeps this consistent
        // with hashCode.
        return it != null && this.source.equals(it.source) && Intrinsics.areEqual(it.kClass, this.kClass);
    }

    @Override
    public String getElementName(int index) {
        return this.source.getElementName(index);
    }

    @Override
    public List getElementAnnotations(int index) {
        return this.source.getElementAnnotations(index);
    }

    @Override
    public List getAnnotations() {
        return this.source.getAnnotations();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return this.source.getElementDescriptor(index);
    }

    @Override
    public int hashCode() {
        // Mixes the class hash with the derived serial name, so two wrappers of the same class
        // over differently named descriptors usually hash apart.
        return this.kClass.hashCode() * 31 + this.getSerialName().hashCode();
    }

    @Override
    public boolean isElementOptional(int index) {
        return this.source.isElementOptional(index);
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public SerialKind getKind() {
        return this.source.getKind();

    }

    @Override
    public String toString() {
        return "ContextDescriptor(kClass: " + this.kClass + ", original: " + this.source + ')';
    }
}
