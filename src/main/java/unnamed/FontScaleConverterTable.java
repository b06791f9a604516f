/*
 * Converts between sp and dp through a table of paired points, where fromSpValues[k] matches
 * toDpValues[k]. Each direction hands the value and both arrays, in the needed order, to
 * FontScaleInterpolation.lookupAndInterpolate. Equality, hashing and toString use array contents.
 */
package unnamed;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

import java.util.Arrays;

public final class FontScaleConverterTable implements FontScaleConverter {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    public FontScaleConverterTable(float[] fromArray, float[] toArray) {
        // Both arrays must be non-empty and equal in length; for example, {1, 2} paired with {3}
        // is rejected. The arrays are stored as given, not copied.
        if (fromArray.length != toArray.length || fromArray.length == 0) {
            Assertions.throwIllegalArgument("Array lengths must match and be nonzero");
            throw null;
        }
        this.fromSpValues = fromArray;
        this.toDpValues = toArray;
    }

    @Override
    public final float convertDpToSp(float dp) {
        // Reverses the sp-to-dp lookup by searching toDpValues and mapping onto fromSpValues.
        return FontScaleInterpolation.lookupAndInterpolate(dp, this.toDpValues, this.fromSpValues);
    }

    @Override
    public final float convertSpToDp(float sp) {
        return FontScaleInterpolation.lookupAndInterpolate(sp, this.fromSpValues, this.toDpValues);
    }

    public final boolean equals(Object that) {
        if (this == that) return true;
        if (that == null || !(that instanceof FontScaleConverterTable)) return false;
        FontScaleConverterTable other = (FontScaleConverterTable) that;
        return Arrays.equals(this.fromSpValues, other.fromSpValues) && Arrays.equals(this.toDpValues, other.toDpValues);
    }

    public final int hashCode() {
        int result = Arrays.hashCode(this.fromSpValues);
        // Computes h(from) * 31 + h(to) from content hashes, consistent with equals comparing both
        // arrays element by element.
        return result * 31 + Arrays.hashCode(this.toDpValues);
    }

    public final String toString() {
        String from = Arrays.toString(this.fromSpValues);
        from.getClass();
        String to = Arrays.toString(this.toDpValues);
        to.getClass();
        return "FontScaleConverter{fromSpValues=" + from + ", toDpValues=" + to + "}";
    }
}
