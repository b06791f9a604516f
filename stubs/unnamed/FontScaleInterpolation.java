// Stand-in for the private interpolation helper of Compose's font-scale table
// (FontScaleConverterTable.Companion.lookupAndInterpolate, which Java cannot call): hands on to the real table.
package unnamed;

public final class FontScaleInterpolation {
    private FontScaleInterpolation() {
    }

    /** Maps value from the source points to the target points, as the real table's sp-to-dp lookup does. */
    public static float lookupAndInterpolate(float value, float[] sourceValues, float[] targetValues) {
        return new androidx.compose.ui.unit.fontscaling.FontScaleConverterTable(sourceValues, targetValues)
                .convertSpToDp(value);
    }
}
