/*
 * Pairs transformed AnnotatedString text with its OffsetMapping as a value object, so equals,
 * hashCode and toString all use both fields.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;

import kotlin.jvm.internal.Intrinsics;

public final class TransformedText {
    public final AnnotatedString text;
    public final OffsetMapping offsetMapping;

    public TransformedText(AnnotatedString text, OffsetMapping offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TransformedText) {
                TransformedText other = (TransformedText) obj;
                AnnotatedString otherText = other.text;
                // text is compared null-safely through Intrinsics.areEqual. offsetMapping.equals
                // is called on this side, so this object's offsetMapping must be non-null.
                if (Intrinsics.areEqual(this.text, otherText) && this.offsetMapping.equals(other.offsetMapping)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes text hash * 31 + mapping hash, consistent with equals. Both fields must be
        // non-null here.
        int i = this.text.hashCode() * 31;
        OffsetMapping mapping = this.offsetMapping;
        return i + mapping.hashCode();
    }

    public final String toString() {
        return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ")";
    }
}
