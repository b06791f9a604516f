/*
 * Runs ProfileDao's SQL against the Room database, with each method passing its work to
 * performSuspending: reads pass (true, false) and writes pass (false, true). Inside, a method
 * prepares a statement, binds its arguments by 1-based index, steps it and closes it in a finally
 * block, so the statement is released even when a step throws. Whole-entity insert and update go
 * through two adapters that share __bindProfileEntity for the five profile columns.
 * getProfileWithMembers runs the base class's two reads inside one transaction.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

class ProfileDao_Impl(__db: RoomDatabase) : ProfileDao(__db) {

    private val __db: RoomDatabase = __db

    /**
     * Internal rather than private so that ProfileDaoCall can insert on a connection it is handed,
     * through the same statement and binding.
     */
    internal val insertAdapter = object : EntityInsertAdapter<ProfileEntity>() {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `profile` (`id`,`name`,`description`,`createdAt`,`icon`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ProfileEntity) {
            __bindProfileEntity(statement, entity)
        }
    }

    private val __updateAdapterOfProfileEntity = object : EntityDeleteOrUpdateAdapter<ProfileEntity>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `profile` SET `id` = ?,`name` = ?,`description` = ?,`createdAt` = ?,`icon` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: ProfileEntity) {
            // Binds the five SET values at indexes 1 to 5, then binds the id a second time at
            // index 6 for the WHERE clause, so the row is matched by the entity's own id.
            __bindProfileEntity(statement, entity)
            statement.bindLong(6, entity.id)
        }
    }

    override suspend fun insert(profile: ProfileEntity): Long = performSuspending(__db, false, true) { _connection ->
        insertAdapter.insertAndReturnId(_connection, profile)
    }

    override suspend fun update(profile: ProfileEntity) = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfProfileEntity.handle(_connection, profile)
        // handle gives a count, and this Unit makes the lambda, and so the inferred return type of
        // update, Unit to match the abstract declaration.
        Unit
    }

    override suspend fun insertMembers(profileId: Long, packageNames: Set<String>) {
        val _sql = "INSERT OR IGNORE INTO profile_app_cross_ref (profileId, packageName) VALUES (?, ?)"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // One prepared statement serves every package: reset after each step clears it so
                // the next pair can be bound. An empty set prepares and closes the statement
                // without inserting anything.
                for (_item in packageNames) {
                    _stmt.bindLong(1, profileId)
                    _stmt.bindText(2, _item)
                    _stmt.step()
                    _stmt.reset()
                }
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun getProfile(id: Long): ProfileEntity? {
        val _sql = "SELECT * FROM profile WHERE id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, id)
                // The column indexes are looked up once, before stepping; getColumnIndexOrThrow
                // throws if the result has no such column.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfIcon = getColumnIndexOrThrow(_stmt, "icon")
                // Only the first row is read. When nothing matches, the result is null, which
                // getProfileWithMembers turns into its own null.
                if (_stmt.step()) {
                    ProfileEntity(
                        _stmt.getLong(_columnIndexOfId),
                        _stmt.getText(_columnIndexOfName),
                        _stmt.getText(_columnIndexOfDescription),
                        _stmt.getLong(_columnIndexOfCreatedAt),
                        if (_stmt.isNull(_columnIndexOfIcon)) null else _stmt.getText(_columnIndexOfIcon),
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun getProfileTags(id: Long): List<String> {
        val _sql = "SELECT packageName FROM profile_app_cross_ref WHERE profileId = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, id)
                val _result = mutableListOf<String>()
                while (_stmt.step()) {
                    // Index 0 is packageName, the only selected column. A profile with no members
                    // gives an empty list.
                    _result.add(_stmt.getText(0))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun updateProfile(id: Long, name: String, description: String) {
        val _sql = "UPDATE profile SET name = ?, description = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, name)
                _stmt.bindText(2, description)
                _stmt.bindLong(3, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * deleteMembers and delete differ only in their SQL. Both bind the id at index 1 through
     * deleteById.
     */
    override suspend fun deleteMembers(id: Long) = deleteById("DELETE FROM profile_app_cross_ref WHERE profileId = ?", id)

    override suspend fun delete(id: Long) = deleteById("DELETE FROM profile WHERE id = ?", id)

    private suspend fun deleteById(_sql: String, id: Long) {
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deletePackages(packageNames: Collection<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM profile_app_cross_ref WHERE packageName IN (")
        // Writes one placeholder per name. For example, three names give "IN (?,?,?)", and the
        // loop below binds them at indexes 1 to 3.
        appendPlaceholders(_stringBuilder, packageNames.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                // The names are bound in iteration order, one index each, matching the
                // placeholders that appendPlaceholders wrote for the same size.
                for (_item in packageNames) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Wraps the base implementation, which calls getProfile and then getProfileTags, so that both
     * reads happen in one transaction.
     */
    override suspend fun getProfileWithMembers(id: Long): ProfileWithMembers? = performInTransactionSuspending(__db) {
        super.getProfileWithMembers(id)
    }

    private fun __bindProfileEntity(statement: SQLiteStatement, entity: ProfileEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.description)
        statement.bindLong(4, entity.createdAt)
        val _tmpIcon = entity.icon
        // A null icon is bound as SQL NULL at index 5, the counterpart of the isNull check in
        // getProfile.
        if (_tmpIcon == null) statement.bindNull(5) else statement.bindText(5, _tmpIcon)
    }
}
