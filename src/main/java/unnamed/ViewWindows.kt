/*
 * Gets a view's Window from its root decor view through a lazily resolved reflective field. The
 * init block runs once, when the object is first used.
 */
package unnamed

import android.view.View
import android.view.Window

object ViewWindows {

    init {
        ButtonRow.create(SyncMode.NONE, WindowReflectionLookup.tooltipTitle)
    }

    // Reads the Window held by the view's root through reflection.
    fun findWindow(view: View): Window? {
        val rootView = view.rootView
        val phoneDecorViewClass = DecorWindowAccess.viewClass.value
        if (phoneDecorViewClass != null && phoneDecorViewClass.isInstance(rootView)) {
            val mContextField = DecorWindowAccess.windowField.value
            if (mContextField != null) {
                val context = mContextField.get(rootView)
                return context as Window
            }
        }
        // Null when either reflective lookup failed or the root is another kind of view.
        return null
    }
}
