/*
 * Implements the schedule queries on Room's SQLite connection API. Each write prepares its SQL,
 * binds arguments by 1-based position, steps once and closes the statement in a finally block,
 * inside performSuspending with a writable transaction. add, update, setEnabled and delete share
 * this path through __write, and add and update bind the six window columns through __bindWindow.
 * One-shot reads run on a read-only connection. Observed reads go through createFlow, which runs
 * the same row-mapping helper again when a listed table changes.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.lordalin.netcage.domain.model.Schedule
import kotlinx.coroutines.flow.Flow

class ScheduleDao_Impl(__db: RoomDatabase) : ScheduleDao(__db) {

    /**
     * This is the same database given to the superclass; every call below passes it to Room's
     * helpers.
     */
    private val __db: RoomDatabase = __db

    override suspend fun deletePackages(packageNames: Collection<String>) {
        // The SQL is built on each call because the number of placeholders depends on the
        // collection's size.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM schedule WHERE packageName IN (")
        // Writes one comma-separated ? per name, so three names give IN (?,?,?).
        appendPlaceholders(_stringBuilder, packageNames.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // Names are bound in the collection's iteration order from index 1, so each one
                // matches its placeholder.
                var _argIndex = 1
                for (_item in packageNames) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // A single step runs the delete; no rows come back, so its result is not read.
                _stmt.step()
            } finally {
                // Closing in finally frees the statement even when a bind or the step throws.
                _stmt.close()
            }
        }
    }

    override suspend fun insert(packageName: String, startMinute: Int, endMinute: Int, dayMask: Int, enabled: Boolean) {
        val _sql = "INSERT INTO schedule (packageName, startMinute, endMinute, dayMask, enabled) VALUES (?, ?, ?, ?, ?)"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, packageName)
                // Minutes, mask and flag are widened to Long for bindLong; __schedules narrows
                // them back with toInt.
                _stmt.bindLong(2, startMinute.toLong())
                _stmt.bindLong(3, endMinute.toLong())
                _stmt.bindLong(4, dayMask.toLong())
                // true is stored as 1 and false as 0; reading treats any nonzero value as enabled.
                _stmt.bindLong(5, if (enabled) 1L else 0L)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Only the schedule table is watched; the first argument false runs the query outside a
     * transaction.
     */
    override fun observeAll(): Flow<List<Schedule>> = createFlow(__db, false, arrayOf("schedule")) { __schedules(it) }

    /**
     * The flags true, false ask Room for a read-only connection without a transaction.
     */
    override suspend fun getAll(): List<Schedule> = performSuspending(__db, true, false) { __schedules(it) }

    /**
     * Both tables are watched because the subquery reads schedule. A window added for another
     * profile changes which members come back, even when profile_app_cross_ref is untouched.
     */
    override fun observeProfileMembers(): Flow<List<ProfileMember>> =
        createFlow(__db, false, arrayOf("profile_app_cross_ref", "schedule")) { __members(it) }

    override suspend fun getProfileMembers(): List<ProfileMember> = performSuspending(__db, true, false) { __members(it) }

    override suspend fun add(profileId: Long?, packageName: String?, startMinute: Int, endMinute: Int, dayMask: Int, enabled: Boolean) {
        val _sql = "INSERT INTO schedule (profileId, packageName, startMinute, endMinute, dayMask, enabled) VALUES (?, ?, ?, ?, ?, ?)"
        return __write(_sql) { _stmt -> __bindWindow(_stmt, profileId, packageName, startMinute, endMinute, dayMask, enabled) }
    }

    override suspend fun update(id: Long, profileId: Long?, packageName: String?, startMinute: Int, endMinute: Int, dayMask: Int, enabled: Boolean) {
        val _sql = "UPDATE schedule SET profileId = ?, packageName = ?, startMinute = ?, endMinute = ?, dayMask = ?, enabled = ? WHERE id = ?"
        return __write(_sql) { _stmt ->
            __bindWindow(_stmt, profileId, packageName, startMinute, endMinute, dayMask, enabled)
            // __bindWindow fills indexes 1 to 6 in SET order, so the WHERE id placeholder is the
            // seventh.
            _stmt.bindLong(7, id)
        }
    }

    override suspend fun setEnabled(id: Long, enabled: Boolean) {
        val _sql = "UPDATE schedule SET enabled = ? WHERE id = ?"
        return __write(_sql) { _stmt ->
            _stmt.bindLong(1, if (enabled) 1L else 0L)
            _stmt.bindLong(2, id)
        }
    }

    override suspend fun delete(id: Long) {
        val _sql = "DELETE FROM schedule WHERE id = ?"
        return __write(_sql) { _stmt -> _stmt.bindLong(1, id) }
    }

    /**
     * The flags false, true request a writable connection inside a transaction. bind must fill
     * every ? in _sql before the single step.
     */
    private suspend fun __write(_sql: String, bind: (SQLiteStatement) -> Unit) {
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                bind(_stmt)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Indexes 1 to 6 follow the column order of add's INSERT and update's SET. A null target is
     * bound as SQL NULL rather than skipped, so update clears the other target.
     */
    private fun __bindWindow(_stmt: SQLiteStatement, profileId: Long?, packageName: String?, startMinute: Int, endMinute: Int, dayMask: Int, enabled: Boolean) {
        if (profileId == null) _stmt.bindNull(1) else _stmt.bindLong(1, profileId)
        if (packageName == null) _stmt.bindNull(2) else _stmt.bindText(2, packageName)
        _stmt.bindLong(3, startMinute.toLong())
        _stmt.bindLong(4, endMinute.toLong())
        _stmt.bindLong(5, dayMask.toLong())
        _stmt.bindLong(6, if (enabled) 1L else 0L)
    }

    private fun __schedules(_connection: SQLiteConnection): List<Schedule> {
        val _stmt = _connection.prepare("SELECT * FROM schedule ORDER BY id")
        try {
            val _result = mutableListOf<Schedule>()
            // Column positions of SELECT * are looked up by name once, before the loop. A missing
            // column throws instead of reading the wrong field.
            val _id = getColumnIndexOrThrow(_stmt, "id")
            val _profileId = getColumnIndexOrThrow(_stmt, "profileId")
            val _packageName = getColumnIndexOrThrow(_stmt, "packageName")
            val _startMinute = getColumnIndexOrThrow(_stmt, "startMinute")
            val _endMinute = getColumnIndexOrThrow(_stmt, "endMinute")
            val _dayMask = getColumnIndexOrThrow(_stmt, "dayMask")
            val _enabled = getColumnIndexOrThrow(_stmt, "enabled")
            // Each step moves to the next row and returns false after the last one, so an empty
            // table yields an empty list.
            while (_stmt.step()) {
                _result.add(
                    Schedule(
                        _stmt.getLong(_id),
                        if (_stmt.isNull(_profileId)) null else _stmt.getLong(_profileId),
                        if (_stmt.isNull(_packageName)) null else _stmt.getText(_packageName),
                        _stmt.getLong(_startMinute).toInt(),
                        _stmt.getLong(_endMinute).toInt(),
                        _stmt.getLong(_dayMask).toInt(),
                        _stmt.getLong(_enabled) != 0L,
                    ),
                )
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun __members(_connection: SQLiteConnection): List<ProfileMember> {
        val _stmt = _connection.prepare("SELECT profileId, packageName FROM profile_app_cross_ref WHERE profileId IN (SELECT profileId FROM schedule)")
        try {
            val _result = mutableListOf<ProfileMember>()
            // getLong(0) and getText(1) rely on the order of the explicit select list: profileId,
            // then packageName.
            while (_stmt.step()) _result.add(ProfileMember(_stmt.getLong(0), _stmt.getText(1)))
            return _result
        } finally {
            _stmt.close()
        }
    }
}
