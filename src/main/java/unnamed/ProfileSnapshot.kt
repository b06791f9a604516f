package unnamed

/** A profile as SnapshotLoader reads it, with its member packages as tags. */
data class ProfileSnapshot(
    val id: Long,
    val name: String,
    val description: String,
    val icon: String?,
    val createdAt: Long,
    val tags: Set<String>,
)
