package unnamed;

import java.util.Map;

public final class ImageWithExtras {
	public final Image image;
	public final Map extras;

	public ImageWithExtras(Image image, Map extras) {
		this.image = image;
		this.extras = CoroutineBuildersKt.copyOf(extras);
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other instanceof ImageWithExtras) {
			ImageWithExtras that = (ImageWithExtras) other;
			if (Identity.areEqual(this.image, that.image) &&
					Identity.areEqual(this.extras, that.extras)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Combines the same two fields that equals compares, so equal values hash alike.
		return this.image.hashCode() * 31 + this.extras.hashCode();
	}

	@Override
	public final String toString() {
		return "Value(image=" + this.image + ", extras=" + this.extras + ")";
	}
}
