/*
 * Lists the four unsigned integer types by their class ids. The constructor derives each
 * constant's short name, plus an array class id in the same package made by appending Array to
 * that name. For example, kotlin/UInt gives the short name UInt and the array id kotlin/UIntArray.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public enum UnsignedType
{
    UBYTE(ClassId.Companion.fromString("kotlin/UByte", false)), 
    USHORT(ClassId.Companion.fromString("kotlin/UShort", false)), 
    UINT(ClassId.Companion.fromString("kotlin/UInt", false)), 
    ULONG(ClassId.Companion.fromString("kotlin/ULong", false));
    
    public final ClassId arrayClassId;
    public final ClassId classId;
    public final Name shortClassName;
    
    private UnsignedType(final ClassId classId) {
        this.classId = classId;
        final Name shortClassName = classId.getShortClassName();
        this.shortClassName = shortClassName;
        this.arrayClassId = new ClassId(classId.getPackageFqName(), Name.identifier(shortClassName.asString() + "Array"));

    }
    
}
