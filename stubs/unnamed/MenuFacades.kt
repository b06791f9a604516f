// Stand-in: Material 3's IconButton, DropdownMenu and DropdownMenuItem, and a modifier that hides a
// decoration from accessibility, under the names R8 left in the compiled profile card; and its
// Scaffold (the blocked publishers'). The menu shows its entries in place under its anchor, not in
// a popup window, and the scaffold its bars above its content: the start harness and the tests read
// the activity's one window.
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.window.PopupProperties

object Scaffolds {
    /** The top bar, then the content (with no padding), in a column; the other slots are not filled by the callers. */
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun scaffold(
        modifier: Modifier?, topBar: Function2<*, *, *>?, bottomBar: Function2<*, *, *>?, snackbarHost: Function2<*, *, *>?,
        floatingActionButton: Function2<*, *, *>?, floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long,
        contentWindowInsets: Any? = null, content: Function3<*, *, *, *>,
    ) {
        Column(modifier ?: Modifier) {
            topBar?.let { composableContent<@Composable () -> Unit>(it)() }
            composableContent<@Composable (PaddingValues) -> Unit>(content)(PaddingValues())
        }
    }

    @JvmStatic
    @Composable
    fun iconButton(
        onClick: Function0<*>, modifier: Modifier? = null, enabled: Boolean = true, colors: IconButtonColors? = null, interactionSource: Any? = null,
        content: Function2<*, *, *>,
    ) {
        IconButton({ onClick.invoke() }, modifier ?: Modifier, enabled, colors ?: IconButtonDefaults.iconButtonColors(), content = composableContent(content))
    }
}

object Switches {
    /** The menu's entries ([content]) while [expanded]; [onDismissRequest] is the way out. */
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun show(
        expanded: Boolean, onDismissRequest: Function0<*>, modifier: Modifier?, offset: Any?, scrollState: ScrollState?, properties: PopupProperties?,
        containerColor: Long, tonalElevation: Float, content: Function3<*, *, *, *>,
    ) {
        if (expanded) Column(modifier ?: Modifier, content = composableContent(content))
    }
}

object ExceptionFactory {
    /** kotlinx.coroutines' CancellationException(message, cause) (LambdaDispatcher). */
    @JvmStatic
    fun create(message: String?, cause: Throwable?): java.util.concurrent.CancellationException =
        kotlinx.coroutines.CancellationException(message, cause)

    /** A menu entry labelled [label]. */
    @JvmStatic
    @Composable
    fun menuItem(@StringRes label: Int, onClick: Function0<*>) {
        DropdownMenuItem({ Text(stringResource(label)) }, { onClick.invoke() })
    }
}

object ClickableModifier {
    /** [modifier] with [semantics] in place of the element's own. */
    @JvmStatic
    fun clickable(modifier: Modifier, semantics: Function1<*, *>): Modifier {
        @Suppress("UNCHECKED_CAST")
        return modifier.clearAndSetSemantics(semantics as SemanticsPropertyReceiver.() -> Unit)
    }
}
