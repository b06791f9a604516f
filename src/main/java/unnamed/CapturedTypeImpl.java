/*
 * Holds a Kotlin type projection as a captured type constructor marker, and toString prints
 * CapturedType(projection). The constructor leaves the settable supertypes list null.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;

public final class CapturedTypeImpl implements CapturedTypeConstructorMarker {
	public ArrayList supertypes;
	public final TypeProjection projection;

	public CapturedTypeImpl(TypeProjection projection) {

		this.projection = projection;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		StringBuilder ans = builder.append("CapturedType(");
		ans = ans.append(this.projection);
		return ans.append(')').toString();
	}
}
