// Stand-in: the helpers LongQuad (four Compose colours as raw longs) calls under R8 names: Compose's
// Color equality (Color.equals-impl0, a name Java can't write), handing on to Color; the data-class
// hash step R8 outlined; and an unidentified class whose static int it reads and discards.
package unnamed

import androidx.compose.ui.graphics.Color

object ow8 {
    @JvmStatic
    fun a(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())
}

object ul4 {
    @JvmStatic
    fun c(hash: Int, factor: Int, value: Long): Int = (hash + value.hashCode()) * factor
}

object u01 {
    @JvmField
    val h: Int = 0
}
