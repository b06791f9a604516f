package unnamed

import android.util.Log

/** Reports a rule broken in a debug run (an analytics token outside the vocabulary) without stopping the app. */
fun reportDebugViolation(message: String) {
    Log.w("NetCage", message)
}
