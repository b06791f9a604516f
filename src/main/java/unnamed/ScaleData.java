/*
 * Immutable value of a scale factor, a transform origin packed into a long and a finite animation
 * spec, with value-based equals, hashCode and toString.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;

public final class ScaleData {
    public final float scale;
    public final long transformOrigin;
    public final FiniteAnimationSpec animationSpec;

    public ScaleData(float scale, long transformOrigin, FiniteAnimationSpec animationSpec) {
        this.scale = scale;
        this.transformOrigin = transformOrigin;
        this.animationSpec = animationSpec;
    }

    public ScaleData(float scale, long transformOrigin, FiniteAnimationSpec animationSpec, int flags) {
        this(scale, transformOrigin, animationSpec);
    }

    /**
     * Copy whose scale is forced to 1f, keeping the transform origin and animation spec of the
     * given value.
     */
    public static ScaleData withUnitScale(ScaleData scaleD) {
        return new ScaleData(1f, scaleD.transformOrigin, scaleD.animationSpec);
    }

    public final long getTransformOrigin() {
        return this.transformOrigin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScaleData)) {
            return false;
        }
        ScaleData scaleD = (ScaleData) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.scale, scaleD.scale) != 0) {
            return false;
        }
        return TransformOrigins.equal(this.transformOrigin, scaleD.transformOrigin) && Identity.equal(this.animationSpec, scaleD.animationSpec);
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(this.scale) * 31;
        int center = TransformOrigins.center;
        // animationSpec must be non-null because its hashCode is called directly; the scale hash
        // times 31 is combined with the origin by LongHashSupport.
        return this.animationSpec.hashCode() + LongHashSupport.hashLongInto(hash, 31, this.transformOrigin);
    }

    @Override
    public final String toString() {
        long origin = this.transformOrigin;
        // The origin is printed through TransformOrigins.format rather than as the raw long.
        return "Scale(scale=" + this.scale + ", transformOrigin=" + TransformOrigins.format(origin) + ", animationSpec=" + this.animationSpec + ")";
    }
}
