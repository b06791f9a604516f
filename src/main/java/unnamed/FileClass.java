/*
 * Reflection container for one JVM class, whose members are read from file-level metadata held in
 * a lazy value. The constructor only records the class and wraps a Thunk with a publication-mode
 * lazy. Every lookup reads a FileClassData from that lazy value. Its member scope answers function
 * and property queries, its parts supply members and annotations, and its owner class, when
 * present, replaces klass as the method owner. Constructors and inner declarations are always
 * empty, and equality rests on klass alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public final class FileClass extends ReflectedContainer {
    public final Class klass;
    public final LazyValue lazyData;

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public FileClass(Class incomingClass) {
        this.klass = incomingClass;
        Thunk initializer = new Thunk(this, (byte) 13);
        LazyMode mode = LazyMode.PUBLICATION;
        lazyData = Modifiers.lazy(mode, initializer);
    }

    @Override
    public final LocalProperty getLocalProperty(int i) {
        MemberScope scope;
        FileClassData data = (FileClassData) lazyData.getValue();
        scope = data.getScope();
        PackageScope packageScope;
        if (scope instanceof PackageScope) {
            packageScope = (PackageScope) scope;
        } else {
            packageScope = null;
        }
        if (packageScope == null) {
            return null;
        }
        PackageMessage multi = packageScope.packageMessage;

        ExtensionField instance = JvmExtensions.localVariable;
        instance.getClass();

        PropertyMessage proto = (PropertyMessage) MiscHelpers.getRepeatedFieldAt(multi, instance, i);

        if (proto == null) {
            return null;
        }

        ContainerRef obj = new ContainerRef(this);
        Class klass = this.klass;
        ScopeComponents components = packageScope.components;
        NameTable nameTable = components.nameTable;

        // requireNonNull throws when the package message has no type table, unlike the earlier
        // checks, which return null.
        TypeTableView table = new TypeTableView(Objects.requireNonNull(multi.typeTable));

        MetadataVersion mode = components.metadataVersion;
        VersionSpec newest = VersionSpec.LATEST;

        return (LocalProperty) Deserializer.deserialize(klass, obj, proto, nameTable, table, mode, newest);
    }

    @Override
    public final FileMember getFileMember(int i) {
        FileClassData data = (FileClassData) lazyData.getValue();
        // Only the first part is consulted. With no parts, or with i out of range for that part's
        // members, the result is null.
        FilePart part = (FilePart) ListUtils.firstOrNull(data.getParts());
        if (part != null) {
            return (FileMember) ListUtils.getOrNull(i, PartMembers.of(part));
        }
        return null;
    }

    @Override
    public final Class getMethodOwner() {
        Class ownerClass = ((FileClassData) lazyData.getValue()).getOwnerClass();
        // Falls back to the wrapped class when the metadata names no separate owner class.
        return ownerClass != null ? ownerClass : klass;
    }

    @Override
    public final Class getJClass() {
        return klass;
    }

    @Override
    public final Collection getConstructors() {
        return EmptyIterable.INSTANCE;
    }

    @Override
    public final Collection getFunctions(MemberName name) {
        FileClassData data = (FileClassData) lazyData.getValue();
        MemberScope scope = data.getScope();
        return scope.getFunctions(name, LookupOrigin.FROM_REFLECTION);
    }

    @Override
    public final Collection getInnerDeclarations() {
        return EmptyIterable.INSTANCE;
    }

    @Override
    public final Collection getProperties(MemberName name) {
        FileClassData data = (FileClassData) lazyData.getValue();
        MemberScope scope = data.getScope();
        return scope.getVariables(name, LookupOrigin.FROM_REFLECTION);
    }

    @Override
    public final boolean equals(Object o) {
        // Containers are equal when they wrap equal classes, which matches hashCode using klass
        // alone.
        if (!(o instanceof FileClass) || !klass.equals(((FileClass) o).klass)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return klass.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("file class ");
        sb.append(TypeRef.forClass(klass).getQualifiedName());
        return sb.toString();
    }

    /**
     * Collects the elements of each part into one new list, in part order; with no parts the list
     * is empty.
     */
    public final ArrayList collectAnnotations() {
        FileClassData data = (FileClassData) lazyData.getValue();

        Iterable parts = data.getParts();
        ArrayList resultAnns = new ArrayList();

        for (FilePart part : (Iterable<FilePart>) parts) {
            ListUtils.addAllTo(part.getElements(), resultAnns);
        }

        return resultAnns;
    }
}
