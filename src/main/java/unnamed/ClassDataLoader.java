/*
 * Lazily produces one of three values for a ClassData, with the kind byte fixed at construction
 * choosing which. Kind 0 looks up builtin metadata by the class id. Kind 1 builds a result from
 * the metadata's properties, the Kotlin class and a type reference to its Java class. Any other
 * kind maps each of the metadata's type parameters against the Java class and the data's lazily
 * held scope.
 */
package unnamed;

import java.util.ArrayList;

public final class ClassDataLoader implements NoArgFunction {
    public final byte kind;
    public final ClassData data;

    public ClassDataLoader(ClassData classData, byte kind) {
        this.kind = kind;
        this.data = classData;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        ClassData data = this.data;
        switch (kind) {
            case 0: {
                ClassId classId = data.classId;
                ClassMetadata find = BuiltinsMetadata.find(classId);
                if (find != null) {
                    return find;
                }
                // A class id with no builtin entry throws instead of returning null.
                throw new MetadataException("Builtin class metadata not found for " + classId + ".", 0);
            }
            case 1: {
                TypeScope classScope = TypeScope.EMPTY;
                ArrayList list = ((ClassMetadata) data.metadata.getValue()).properties;
                KotlinClass kotlinClass = data.kotlinClass;
                Class javaClass = kotlinClass.getJavaClass();
                // getClass() here throws NullPointerException if the Java class is null, before it
                // is wrapped in a TypeRef.
                javaClass.getClass();
                return Preconditions3.build(list, null, kotlinClass, TypeRef.of(javaClass));
            }
            // Any kind other than 0 and 1 takes this branch, mapping the type parameters in order
            // into a new list.
            default: {
                ArrayList list2 = ((ClassMetadata) data.metadata.getValue()).typeParameters;
                ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(list2, 10));
                for (Parameter parameter : (ArrayList<Parameter>) list2) {
                    Class javaClass2 = data.kotlinClass.getJavaClass();
                    javaClass2.getClass();
                    arrayList.add(Mapper.map(parameter, TypeRef.of(javaClass2), (TypeScope) data.scope.getValue(), null, 12));
                }
                return arrayList;
            }
        }
    }
}
