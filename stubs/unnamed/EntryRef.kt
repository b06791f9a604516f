// Stand-in: a kotlin-metadata enum entry reference (its owner and ordinal) under R8's name.
package unnamed

class EntryRef(@JvmField val ownerId: Any?, @JvmField val entryId: Int)
