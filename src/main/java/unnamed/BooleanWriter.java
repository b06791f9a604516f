/*
 * Writes one fixed boolean under FieldIds.booleanField; the superclass gets that field's id plus
 * one, and write delegates to FieldWriter.writeBoolean.
 */
package unnamed;

public final class BooleanWriter extends BaseWriter {
    public final boolean value;

    public BooleanWriter(boolean value) {
        super(FieldIds.booleanField.id + 1);
        int defaultFlags = WriterDefaults.defaultFlags;
        this.value = value;
    }

    @Override
    public final void write(FieldWriter fieldWriter) {
        fieldWriter.writeBoolean(FieldIds.booleanField, this.value);
    }
}
