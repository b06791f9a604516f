package unnamed

import android.net.Uri
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineScope

/*
 * The merged blocks that CageSuspendLambda and ImportExportJob run on a repository's dispatcher (withContext) or on a
 * Room connection (performSuspending), under the names and kinds they build them with; each hands on to the class
 * that holds its work. A kind that no body in the tree reaches refuses.
 */

/** Kind 9: removes the custom icon of [packageName]; true when its file is gone. */
class StorageTask(private val storage: IconStore, private val packageName: String, completion: Continuation?, private val kind: Byte) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        9 -> storage.remove(packageName)
        else -> throw UnsupportedOperationException("StorageTask kind $kind")
    }
}

/** Kind 22: the icon store publishes its icons again, without the one just removed. */
class RepositoryTask private constructor(private val first: Any?, private val second: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Any? {
    constructor(first: Any?, second: Any?, completion: Continuation?, kind: Byte) : this(first, second, kind)

    constructor(first: Any?, second: Any?, @Suppress("UNUSED_PARAMETER") third: Any?, completion: Continuation?, kind: Byte) : this(first, second, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        22 -> (first as IconStore).refresh()
        else -> throw UnsupportedOperationException("RepositoryTask kind $kind")
    }
}

/** The backup of the current config as JSON. */
class ExportBackupTask(private val backup: BackupManager, completion: Continuation?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = backup.export()
}

/** Kind 1: the text of the picked document, or null. */
class ReadUriTask(private val reader: BackupFiles, private val uri: Uri, completion: Continuation?, kind: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = reader.read(uri)
}

/** Kind 0: writes [json] to the picked document; false when it can't be written. */
class ExportTask(private val exporter: BackupFiles, private val uri: Uri?, private val json: String?, completion: Continuation?, kind: Byte) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = uri != null && json != null && exporter.write(uri, json)
}

/** Kind 19: inserts (or replaces) [record], the import journal's row. */
class DaoTask(private val dao: ConfigImportDao, private val record: ConfigImportJournal, kind: Byte) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("INSERT OR REPLACE INTO `config_import_journal` (`id`,`startedAt`,`pendingSettings`) VALUES (?,?,?)")
        try {
            statement.bindLong(1, record.id.toLong())
            statement.bindLong(2, record.startedAt)
            statement.bindText(3, record.pendingSettings)
            statement.step()
        } finally {
            statement.close()
        }
    }
}

/** Runs [sql] (a delete with one placeholder per package) with [packages] bound in order. */
class DeletePackagesQuery(private val sql: String, private val packages: Collection<*>, kind: Byte) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            packages.forEachIndexed { index, name -> statement.bindText(index + 1, name as String) }
            statement.step()
        } finally {
            statement.close()
        }
    }
}
