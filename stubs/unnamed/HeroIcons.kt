// Stand-in: the Material icon vectors the hero draws, under the names of the merged holders R8 put
// them in; plain placeholder shapes: a shield while caging (applying, held, or waiting), a disc
// when it is off, paused or refused.
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private val SHIELD_ICON = ImageVector.Builder("heroShield", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
    moveTo(12f, 2f)
    lineTo(4f, 5f)
    verticalLineTo(11f)
    curveTo(4f, 16f, 7.4f, 20.7f, 12f, 22f)
    curveTo(16.6f, 20.7f, 20f, 16f, 20f, 11f)
    verticalLineTo(5f)
    close()
}.build()

private val BLOCK_ICON = ImageVector.Builder("heroBlock", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
    moveTo(12f, 2f)
    arcTo(10f, 10f, 0f, true, true, 11.99f, 2f)
    close()
}.build()

object HeroIconFactory {
    @JvmStatic
    fun create(): ImageVector = SHIELD_ICON
}

object MiscUtils {
    @JvmStatic
    fun getBlockIcon(): ImageVector = BLOCK_ICON
}

object AnnotationUtils {
    @JvmStatic
    fun defaultIcon(): ImageVector = SHIELD_ICON
}

object IconPresets {
    @JvmStatic
    fun defaultHero(): ImageVector = SHIELD_ICON
}
