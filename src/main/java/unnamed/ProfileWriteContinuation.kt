/*
 * Writes one key and value update for a stored profile through the DAO on the source's ioContext.
 */
package unnamed

import kotlinx.coroutines.withContext

suspend fun writeProfileEntry(owner: ProfilesViewModel, timestamp: Long, key: String, value: String) {
    val source = owner.source
    withContext(source.ioContext) {
        source.database.profileDao().updateProfile(timestamp, key, value)
    }
}
