package unnamed;

import java.util.ArrayList;

public final class CapturedTypeImpl implements CapturedTypeBase {
	public ArrayList supertypes;
	public final ProjectionType projection;

	public CapturedTypeImpl(ProjectionType projection) {
		this.projection = projection;
	}

	/**
	 * Only the projection is printed; supertypes is left out of the text.
	 */
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		StringBuilder ans = builder.append("CapturedType(");
		ans = ans.append(this.projection);
		return ans.append(')').toString();
	}
}
