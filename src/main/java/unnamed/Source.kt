package unnamed

import com.lordalin.netcage.data.db.NetCageDatabase
import kotlin.coroutines.CoroutineContext

/** The profile repository: the database and the context its reads run on. */
class Source(val database: NetCageDatabase, val ioContext: CoroutineContext)
