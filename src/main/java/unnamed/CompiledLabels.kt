package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// The first commit's compiled label lambdas, typed as the composable content their callers hand them
// to: a kind of ConfirmDialogInvoker or MfaActionLambda is a button's row content (ConfirmDialogInvoker's
// kinds 8 and 13 a column's), one of ActionDispatcher2 a text slot (a field's label, a title, a body).

@Suppress("UNCHECKED_CAST")
fun confirmLabel(kind: Int) = ConfirmDialogInvoker(kind.toByte()) as @Composable RowScope.() -> Unit

@Suppress("UNCHECKED_CAST")
fun confirmColumnLabel(kind: Int) = ConfirmDialogInvoker(kind.toByte()) as @Composable ColumnScope.() -> Unit

@Suppress("UNCHECKED_CAST")
fun actionLabel(kind: Int) = MfaActionLambda(kind.toByte()) as @Composable RowScope.() -> Unit

@Suppress("UNCHECKED_CAST")
fun textLabel(kind: Int) = ActionDispatcher2(kind.toByte()) as @Composable () -> Unit
