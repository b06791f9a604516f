/*
 * Writes one double through FieldWriter using the DOUBLE layout.
 */
package unnamed;

public final class DoubleField extends BaseWriter {
   public final double value;

   @Override
   public final void writeValue(FieldWriter fieldWriter) {
      fieldWriter.writeDouble(FieldLayouts.DOUBLE, this.value);
   }

   public DoubleField(double value) {
      // The size is the layout's size plus 8, the byte width of a double.
      super(FieldLayouts.DOUBLE.size + 8);
      this.value = value;
   }
}
