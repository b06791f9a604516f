/*
 * Loads the profile row for rowKey and its tags through the profile DAO. A missing row gives null;
 * otherwise the row's fields and the de-duplicated tags form a ProfileSnapshot.
 */
package unnamed

internal class SnapshotLoader(
    private val repository: Source,
    private val rowKey: Long
) {
    suspend fun load(): ProfileSnapshot? {
        val row = repository.database.profileDao().getProfile(rowKey) ?: return null

        val tags = repository.database.profileDao().getProfileTags(rowKey).toSet()

        return ProfileSnapshot(
            row.id,
            row.name,
            row.description,
            row.icon,
            row.createdAt,
            tags
        )
    }
}
