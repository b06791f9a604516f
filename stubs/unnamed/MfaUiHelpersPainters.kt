// Stand-in: the bitmap painter MfaUiHelpers.painterResource builds (BitmapPainter's constructor takes value classes,
// which Java can't call); hands on to androidx.compose.ui.graphics.painter.BitmapPainter.
package unnamed

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

object MfaUiHelpersPainters {
    /** The whole [bitmap], drawn at [packedSize] (width in the high 32 bits, height in the low 32). */
    @JvmStatic
    fun bitmapPainter(bitmap: Bitmap, packedSize: Long): Painter =
        BitmapPainter(bitmap.asImageBitmap(), IntOffset.Zero, IntSize((packedSize shr 32).toInt(), packedSize.toInt()))
}
