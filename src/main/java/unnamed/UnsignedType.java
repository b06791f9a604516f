package unnamed;

public enum UnsignedType
{
    UBYTE(Identity.fromString("kotlin/UByte", false)), 
    USHORT(Identity.fromString("kotlin/UShort", false)), 
    UINT(Identity.fromString("kotlin/UInt", false)), 
    ULONG(Identity.fromString("kotlin/ULong", false));
    
    public final ClassId arrayClassId;
    public final ClassId classId;
    public final Name shortClassName;
    
    private UnsignedType(final ClassId classId) {
        this.classId = classId;
        final Name shortClassName = classId.getShortClassName();
        this.shortClassName = shortClassName;
        // The array id sits in the same package with "Array" appended to the short name, so
        // kotlin/UInt gives UIntArray.
        this.arrayClassId = new ClassId(classId.packageFqName, Name.identifier(shortClassName.asString() + "Array"));
    }
    
}
