/*
 * Describes a member read from serialized metadata. The constructor null-checks several arguments
 * and hands the usual declaration attributes to MemberDeclarationImpl, while keeping the
 * PropertyProto and the name, type and version-requirement tables that decode it. newCopy rebuilds
 * a descriptor with a new owner, modality, visibility, kind and name but the same proto and
 * tables. isExternal is read from the proto's flags rather than from a stored field.
 */
package unnamed;

public final class DeserializedFunctionDescriptor extends MemberDeclarationImpl implements DeserializedMember {
    public final ContainerSourceInfo containerSource;
    public final ProtoNames nameResolver;
    public final PropertyProto proto;
    public final ProtoTypes typeTable;
    public final VersionRequirementList versionRequirementTable;

    public DeserializedFunctionDescriptor(Declaration owner, MemberDeclaration original, AnnotationSet annotations, ModalityKind modality, VisibilityKind visibility, boolean isVar, DeclarationName name, int kind, boolean isLateInit, boolean isConst, boolean isExternal, boolean isDelegated, boolean isExpect, PropertyProto proto, ProtoNames nameResolver, ProtoTypes typeTable, ContainerSourceInfo containerSource, VersionRequirementList versionRequirementTable) {
        super(owner, original, annotations, modality, visibility, isVar, name, kind, SourceElements.NONE, isLateInit, isConst, isExpect, isExternal, isDelegated);
        // Each getClass call throws NullPointerException on a null argument; proto, typeTable and
        // the remaining tables are not checked.
        owner.getClass();
        annotations.getClass();
        modality.getClass();
        visibility.getClass();
        name.getClass();
        // Kind 0 is rejected: throw null raises a NullPointerException.
        if (kind == 0) {
            throw null;
        }
        nameResolver.getClass();
        this.proto = proto;
        this.nameResolver = nameResolver;
        this.typeTable = typeTable;
        this.containerSource = containerSource;
        this.versionRequirementTable = versionRequirementTable;
    }

    @Override
    public ProtoTypes getTypeTable() {
        return this.typeTable;
    }

    @Override
    public ProtoNames getNameResolver() {
        return this.nameResolver;
    }

    @Override
    public VersionRequirementList getVersionRequirementTable() {
        return this.versionRequirementTable;
    }

    @Override
    public MemberDeclarationImpl newCopy(Declaration newOwner, ModalityKind newModality, VisibilityKind newVisibility, MemberDeclaration newOriginal, int newKind, DeclarationName newName) {
        newOwner.getClass();
        newModality.getClass();
        newVisibility.getClass();
        // Same kind rule as the constructor; the name is checked only when the kind passes.
        if (newKind != 0) {
            newName.getClass();
            // Annotations, the var, lateinit, const, delegated and expect flags, and every proto
            // table carry over from this descriptor.
            return new DeserializedFunctionDescriptor(newOwner, newOriginal, getAnnotations(), newModality, newVisibility, this.isVar, newName, newKind, this.isLateInit, this.isConst, isExternal(), this.isDelegated, this.isExpect, this.proto, this.nameResolver, this.typeTable, this.containerSource, this.versionRequirementTable);
        }
        throw null;
    }

    public PropertyProto getProto() {
        return this.proto;
    }

    @Override
    public boolean isExternal() {
        return ProtoFlags.IS_EXTERNAL.isSet(this.proto.flags);
    }

    @Override
    public ProtoMessage getSource() {
        return this.proto;
    }
}
