// Stand-in: the minifier's facade for Compose's TransformOrigin as ScaleData calls it on the packed long: equality
// and toString (TransformOrigin.equals-impl0 and toString-impl, names Java can't write), handing on to
// TransformOrigin; and a static int it reads and discards.
package unnamed

import androidx.compose.ui.graphics.TransformOrigin

object TransformOrigins {
    @JvmField
    val center: Int = 0

    @JvmStatic
    fun equal(first: Long, second: Long): Boolean = unpack(first) == unpack(second)

    @JvmStatic
    fun format(origin: Long): String = unpack(origin).toString()

    private fun unpack(origin: Long) =
        TransformOrigin(Float.fromBits((origin ushr 32).toInt()), Float.fromBits(origin.toInt()))
}
