/*
 * Each method first asks the provider for a client and returns null, an empty list, or nothing
 * when none is available. The reads build a select request filtered on user_id, execute it and
 * decode the body into a list of rows. The two inserts each encode a single record, re-parse it as
 * a JSON array for the request body, and pass the array's keys as the columns parameter.
 */
package unnamed

import com.lordalin.netcage.data.sync.RemoteConfigRow as ConfigRecord
import io.github.jan.supabase.postgrest.query.Order as SortOrder
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * Reads and writes the NetCage tables through the backend client.
 */
class NetCageRemoteSource(
    private val clientProvider: BackendClientProvider
) {
    suspend fun fetchUserConfig(userId: String): ConfigRecord? {
        val client = clientProvider.client() ?: return null
        val query = client.table("netcage_configs")
        val request = SelectRequest(query.tableName, query.plugin.config.requestOptions)
        // With limit 1, at most one config row is returned, and firstOrNull turns an empty result
        // into null.
        FilterBuilder(request.conversion, request.params).eq(userId, "user_id")
        request.limit(1L)
        request.select("*")
        val result = RequestExecutor.execute(query.plugin, query.path, request)
        @Suppress("UNCHECKED_CAST")
        val rows = result.plugin.serializer.decode(typeOf<List<ConfigRecord>>(), result.body) as List<ConfigRecord>
        return rows.firstOrNull()
    }

    suspend fun fetchAllIcons(userId: String): List<IconRecord> {
        val client = clientProvider.client() ?: return emptyList()
        val allIcons = ArrayList<IconRecord>()
        var lastPackageName: String? = null

        // Pages through the icons in package-name order until a short page arrives.
        do {
            val query = client.table("netcage_icons")
            val request = SelectRequest(query.tableName, query.plugin.config.requestOptions)
            val filter = FilterBuilder(request.conversion, request.params)
            filter.eq(userId, "user_id")
            // On the first pass lastPackageName is null, so no cursor filter is added. Later
            // passes hand the last package name seen to after, paired with the ascending
            // package_name order below.
            lastPackageName?.let { filter.after(it) }
            request.order(PACKAGE_NAME_COLUMN, SortOrder.ASCENDING)
            request.limit(PAGE_SIZE.toLong())
            request.select(ICON_COLUMNS)
            val result = RequestExecutor.execute(query.plugin, query.path, request)
            @Suppress("UNCHECKED_CAST")
            val batch = result.plugin.serializer.decode(typeOf<List<IconRecord>>(), result.body) as List<IconRecord>

            // A full page of 50 rows triggers another request, while any shorter page, including
            // an empty one, ends the loop. Example: pages of 50, 50 and 20 stop after the third
            // request.
            batch.toCollection(allIcons)
            // An empty batch sets this to null, but the loop ends anyway because 0 differs from
            // PAGE_SIZE.
            lastPackageName = batch.lastOrNull()?.packageName
        } while (batch.size == PAGE_SIZE)

        return allIcons
    }

    suspend fun insertConfigs(
        userId: String,
        deviceKey: Int,
        config: JsonElement?,
        packageName: String,
        generation: Int
    ) {
        val client = clientProvider.client() ?: return
        val query = client.table("netcage_configs")
        val records = listOf(ConfigRecord(userId, deviceKey, config, packageName, generation))
        val encoded = query.plugin.serializer.encode(typeOf<List<ConfigRecord>>(), records)
        // The serializer yields a string, so it is parsed again with kotlinx Json into a
        // JsonArray, letting the keys of each object be read below.
        val body = Json.decodeFromString(JsonElement.serializer(), encoded).jsonArray
        val request: RestRequest = InsertRequest(query.tableName, query.plugin.config.requestOptions)
        request.setBody(body)
        // Every key of the encoded rows is sent as the columns parameter.
        val keys = ArrayList<String>()
        for (element in body) {
            element.jsonObject.keys.toCollection(keys)
        }
        // distinct keeps first-seen order. For example, keys user_id, device_key seen twice give
        // the parameter "user_id,device_key".
        val columns = keys.distinct()
        // If the encoded row has no keys, the columns parameter is left unset.
        if (columns.isNotEmpty()) {
            request.params["columns"] = listOf(columns.joinToString(",") { it })
        }
        RequestExecutor.execute(query.plugin, query.path, request)
    }

    suspend fun insertDevices(
        userId: String,
        deviceKey: String,
        countryCode: String,
        generation: Int
    ) {
        val client = clientProvider.client() ?: return
        val query = client.table("netcage_devices")
        val records = listOf(DeviceRecord(userId, deviceKey, countryCode, generation))
        val encoded = query.plugin.serializer.encode(typeOf<List<DeviceRecord>>(), records)
        // Same encode, re-parse and columns sequence as insertConfigs, but for a DeviceRecord sent
        // to netcage_devices. Here deviceKey is a String, whereas insertConfigs takes an Int.
        val body = Json.decodeFromString(JsonElement.serializer(), encoded).jsonArray
        val request: RestRequest = InsertRequest(query.tableName, query.plugin.config.requestOptions)
        request.setBody(body)
        // Every key of the encoded rows is sent as the columns parameter.
        val keys = ArrayList<String>()
        for (element in body) {
            element.jsonObject.keys.toCollection(keys)
        }
        val columns = keys.distinct()
        if (columns.isNotEmpty()) {
            request.params["columns"] = listOf(columns.joinToString(",") { it })
        }
        RequestExecutor.execute(query.plugin, query.path, request)
    }

    companion object {
        /**
         * Serves both as the request limit and as the full-page test that keeps fetchAllIcons
         * looping, so changing it changes both together.
         */
        private const val PAGE_SIZE = 50
        private const val PACKAGE_NAME_COLUMN = "package_name"

        @JvmField
        val ICON_COLUMNS = columnList(PACKAGE_NAME_COLUMN)
    }
}
