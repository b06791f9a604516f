// Stand-in: Material 3's Scaffold under the name the compiled schedules and two-step screens call it by, with its
// colours as raw longs (0: the default) and its slots as compiled composable lambdas; hands on to material3. A file
// facade, so that its JVM form takes Scaffold's own changed and default flags.
@file:JvmName("ScaffoldComposables")

package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
@Suppress("UNUSED_PARAMETER")
fun scaffold(
    modifier: Modifier? = null, topBar: Function2<*, *, *>? = null, bottomBar: Function2<*, *, *>? = null, snackbarHost: Function2<*, *, *>? = null,
    floatingActionButton: Function2<*, *, *>? = null, floatingActionButtonPosition: Int = 0, containerColor: Long = 0L, contentColor: Long = 0L,
    contentWindowInsets: WindowInsets? = null, content: Function3<*, *, *, *>,
) {
    val container = if (containerColor == 0L) MaterialTheme.colorScheme.background else Color(containerColor.toULong())
    Scaffold(
        modifier ?: Modifier,
        topBar?.let { composableContent<@Composable () -> Unit>(it) } ?: {},
        bottomBar?.let { composableContent<@Composable () -> Unit>(it) } ?: {},
        snackbarHost?.let { composableContent<@Composable () -> Unit>(it) } ?: {},
        floatingActionButton?.let { composableContent<@Composable () -> Unit>(it) } ?: {},
        FabPosition.End,
        container,
        if (contentColor == 0L) contentColorFor(container) else Color(contentColor.toULong()),
        contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
        composableContent<@Composable (PaddingValues) -> Unit>(content),
    )
}
