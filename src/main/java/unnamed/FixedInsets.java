/*
 * Window insets with a fixed top value and zero on every other side, ignoring density and layout
 * direction; equality, hash and text form all depend on top alone.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class FixedInsets implements WindowInsets {
	public final int top;

   public FixedInsets(int top) {
      this.top = top;
   }

   @Override
	public int getTop(Density density) {
      return this.top;
	}

   @Override
	public int getLeft(Density density, LayoutDirection layoutDirection) {
      return 0;
	}

   @Override
	public int getBottom(Density density) {
		return 0;
	}

   @Override
	public int getRight(Density density, LayoutDirection layoutDirection) {
      return 0;
	}

   @Override
	public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FixedInsets)) {
         return false;
      } else {
         FixedInsets insets = (FixedInsets)other;
         return this.top == insets.top;
      }
	}

   @Override
   public int hashCode() {
      // Only top varies, so the hash is top times 961; for example top 2 gives 1922, which stays
      // consistent with equals.
      return this.top * 961;
	}

   @Override
   public String toString() {
      return "Insets(left=0, top=" + this.top + ", right=0, bottom=0)";
	}
}
