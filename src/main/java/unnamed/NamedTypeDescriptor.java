/*
 * Named type descriptor that can give copies without its name or its parameters and can evaluate a
 * value within a context.
 */
package unnamed;

public interface NamedTypeDescriptor extends TypeDescriptor {
   TypeName getName();

   NamedTypeDescriptor withoutName();

   NamedTypeDescriptor withNoParameters();

   Object evaluate(Context context, Object value);
}
