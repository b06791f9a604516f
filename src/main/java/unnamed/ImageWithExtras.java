/*
 * Value that pairs an image with its extras map; equality, hashing and text form all use both
 * parts.
 */
package unnamed;

import java.util.Map;

import coil3.Image;
import coil3.util.Collections_jvmCommonKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageWithExtras {
	public final Image image;
	public final Map extras;

	public ImageWithExtras(Image image, Map extras) {
		this.image = image;
		// Extras are kept as toImmutableMap returns them, and that is the map used by equals and
		// hashCode.
		this.extras = Collections_jvmCommonKt.toImmutableMap(extras);
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other instanceof ImageWithExtras) {
			ImageWithExtras that = (ImageWithExtras) other;
			if (Intrinsics.areEqual(this.image, that.image) &&
					Intrinsics.areEqual(this.extras, that.extras)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Combines both hashes with factor 31, so values that are equal under equals give equal
		// hashes.
		return this.image.hashCode() * 31 + this.extras.hashCode();
	}

	@Override
	public final String toString() {
		return "Value(image=" + this.image + ", extras=" + this.extras + ")";
	}
}
