/*
 * Describes an open error class in the error module, with one constructor whose return type is
 * error class data and whose member scope is an error scope. The constructor initializes the
 * descriptor with that scope and a one-element constructor set. substitute builds a fresh error
 * scope, while both refine methods return this object.
 */
package unnamed;

public final class ErrorClassDescriptor
extends ClassDescriptorBase {
    public ErrorClassDescriptor(ModuleDescriptor module) {
        super(ErrorUtils.errorModule, module, Modality.OPEN, ClassKind.CLASS, EmptyIterable.INSTANCE, AnnotationSets.EMPTY);
        EmptyIterable typeParameters = EmptyIterable.INSTANCE;
        String[] arr2 = new String[2];
        ClassName name = MultiKindHandler.DEFAULT;
        SentinelValue source = Sources.NONE;
        ClassConstructorDescriptor constructor = new ClassConstructorDescriptor(this, null, name, true, 1, source);
        constructor.initialize(typeParameters, Visibility.DEFAULT_VISIBILITY);
        // The scope is labelled with the constructor's name and an empty second string.
        arr2[0] = constructor.getName().value;
        arr2[1] = "";
        ErrorScope errorScope = ErrorUtils.createErrorScope(ErrorScopeKind.SCOPE_FOR_ERROR_CLASS, arr2);
        String[] arr = new String[0];
        ErrorClassKind classKind = ErrorClassKind.ERROR_CLASS;
        ErrorTypeInfo errorTypeInfo = ErrorUtils.createErrorTypeInfo(classKind, arr);
        String[] arr3 = new String[0];
        constructor.returnType = new ErrorClassData(errorTypeInfo, errorScope, classKind, typeParameters, false, arr3);
        initialize(errorScope, ComposedModifierChain.singletonSet(constructor), constructor);
    }

    @Override
    public final ErrorScope substitute(TypeSubstitution typeSubstitution) {
        // The new scope is labelled with this class's name and the substitution's text; no type
        // arguments are applied to the class.
        String[] names = new String[2];
        names[0] = this.getName().value;
        names[1] = typeSubstitution.toString();
        return ErrorUtils.createErrorScope(ErrorScopeKind.SCOPE_FOR_ERROR_CLASS, names);
    }

    /**
     * Returns this same object whatever request is given; refineSubtype does likewise.
     */
    @Override
    public final Flow2 refine(Request request) {
        return this;
    }

    @Override
    public final RefinedType refineSubtype(Request request) {
        return this;
    }

    @Override
    public final String toString() {
        return this.getName().asString();
    }
}
