/*
 * Text span that applies a fixed letter spacing, converted into em units of the paint's current
 * size, both when drawing and when measuring.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
	public final float letterSpacing;

   public LetterSpacingSpan(float letterSpacing) {
      this.letterSpacing = letterSpacing;
   }

   @Override
   public void updateDrawState(TextPaint tp) {
      float textSize = tp.getTextSize();
      // Spacing is divided by the scaled text size; for example, spacing 2 at size 20 with scale 1
      // gives 0.1 em. A zero em size leaves the paint unchanged and avoids dividing by zero.
      float emSize = tp.getTextScaleX() * textSize;
      if (emSize != (float)0) {
         tp.setLetterSpacing(this.letterSpacing / emSize);
      }
	}

   @Override
   public void updateMeasureState(TextPaint p) {
      float textSize = p.getTextSize();
		float emSize = p.getTextScaleX() * textSize;
		if (emSize != (float)0) {
         p.setLetterSpacing(this.letterSpacing / emSize);
      }
	}
}
