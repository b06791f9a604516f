/*
 * Implements CagedAppDao on a RoomDatabase by running each method through performSuspending, which
 * marks reads as read-only and runs writes inside a transaction. The reads, and the clearing
 * branch of setManuallyCaged, pass the connection wrapped in Database to DispatchLambda or
 * WorkSpecQuery objects. The other writes prepare their SQL on the connection, bind arguments by
 * 1-based index, step, and close the statement in a finally block.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

class CagedAppDao_Impl(__db: RoomDatabase) : CagedAppDao(__db) {

    private val __db: RoomDatabase = __db

    /** DispatchLambda kind 19 reads the rows. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<CagedApp> =
        performSuspending(__db, true, false) { DispatchLambda(19).invoke(Database(it)) as List<CagedApp> }

    /** DispatchLambda kind 20 reads the rows, again after each change of the table. */
    @Suppress("UNCHECKED_CAST")
    override fun observeAll(): Flow<List<CagedApp>> =
        createFlow(__db, false, arrayOf("caged_app")) { DispatchLambda(20).invoke(Database(it)) as List<CagedApp> }

    /** WorkSpecQuery kind 4 reads the row. */
    override suspend fun get(packageName: String): CagedApp? =
        performSuspending(__db, true, false) { WorkSpecQuery(packageName, 4).invoke(Database(it)) as CagedApp? }

    /** WorkSpecQuery kind 3 clears the manual cage. */
    override suspend fun setManuallyCaged(packageName: String, manuallyCaged: Boolean) {
        // Only the false case goes to WorkSpecQuery kind 3; the UPDATE below runs only when
        // manuallyCaged is true, so it binds 1.
        if (!manuallyCaged) return performSuspending(__db, false, true) { WorkSpecQuery(packageName, 3).invoke(Database(it)) }
        val _sql = "UPDATE caged_app SET isManuallyCaged = ? WHERE packageName = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, if (manuallyCaged) 1L else 0L)
                _stmt.bindText(2, packageName)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun upsertAll(apps: List<CagedApp>) {
        val _sql = "INSERT OR REPLACE INTO `caged_app` (`packageName`,`isManuallyCaged`,`blockWifi`,`blockMobile`,`cagedAt`,`dayPassUntil`,`note`,`conflictingPackages`) VALUES (?,?,?,?,?,?,?,?)"
        // The whole list is written in one transaction, so a failure partway through leaves none
        // of its rows written.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                for (app in apps) {
                    _stmt.bindText(1, app.packageName)
                    _stmt.bindLong(2, if (app.isManuallyCaged) 1L else 0L)
                    _stmt.bindLong(3, if (app.blockWifi) 1L else 0L)
                    _stmt.bindLong(4, if (app.blockMobile) 1L else 0L)
                    _stmt.bindLong(5, app.cagedAt)
                    // A null day pass or note is bound as SQL NULL, while conflictingPackages is
                    // non-null and is always bound as text.
                    app.dayPassUntil?.let { _stmt.bindLong(6, it) } ?: _stmt.bindNull(6)
                    app.note?.let { _stmt.bindText(7, it) } ?: _stmt.bindNull(7)
                    _stmt.bindText(8, app.conflictingPackages)
                    _stmt.step()
                    // One prepared statement serves every app: reset rewinds it after each step,
                    // and all eight parameters are bound again for the next row. An empty list
                    // writes nothing.
                    _stmt.reset()
                }
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deletePackages(packageNames: Collection<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM caged_app WHERE packageName IN (")
        // appendPlaceholders writes one comma-separated ? per name, so three names give IN
        // (?,?,?). The SQL is therefore built on each call, because its length follows the
        // collection's size.
        appendPlaceholders(_stringBuilder, packageNames.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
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
}
