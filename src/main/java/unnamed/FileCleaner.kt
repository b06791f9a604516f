package unnamed

import java.io.File

/** File-system cleanup for the update SDK. */
internal object FileCleaner {
    /** Removes [directory] with everything in it, so it can be created afresh. */
    fun clearDirectory(directory: File) {
        directory.deleteRecursively()
    }
}
