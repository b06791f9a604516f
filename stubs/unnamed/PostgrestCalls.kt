// Stand-in: postgrest-kt's select, insert and update as NetCageRemoteSource and ContactRowSync have them inlined (a table query,
// a mutable request with its URL parameters, the filter builder, the request executor), under the
// names they call; each hands on to the real postgrest-kt request types and RestRequestExecutor.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(io.github.jan.supabase.annotations.SupabaseInternal::class)

package unnamed

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.PropertyConversionMethod
import io.github.jan.supabase.postgrest.executor.RestRequestExecutor
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.query.Returning
import io.github.jan.supabase.postgrest.query.filter.PostgrestFilterBuilder
import io.github.jan.supabase.postgrest.result.PostgrestResult
import io.ktor.http.Headers
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import io.github.jan.supabase.postgrest.request.InsertRequest as PostgrestInsert
import io.github.jan.supabase.postgrest.request.SelectRequest as PostgrestSelect
import io.github.jan.supabase.postgrest.request.UpdateRequest as PostgrestUpdate

/** `from(table)`: the table's query builder. */
class TableQuery(val plugin: Postgrest, val tableName: String) {
    val path: String get() = tableName
}

fun SupabaseClient.table(name: String) = TableQuery(postgrest, name)

val Postgrest.Config.requestOptions: PropertyConversionMethod get() = propertyConversionMethod

fun columnList(vararg columns: String): String = Columns.list(*columns).value

/** A request being built: the table and its URL parameters (filters, select, order, limit, columns). */
open class RestRequest(val tableName: String, val conversion: PropertyConversionMethod) {
    val params = LinkedHashMap<String, List<String>>()
    var content: JsonElement? = null
        private set

    fun setBody(body: JsonElement) { content = body }
}

class SelectRequest(tableName: String, conversion: PropertyConversionMethod) : RestRequest(tableName, conversion) {
    fun select(columns: String) { params["select"] = listOf(columns) }

    fun limit(count: Long) { params["limit"] = listOf(count.toString()) }

    fun order(column: String, order: Order) { params["order"] = listOf(column + "." + order.value) }
}

class InsertRequest(tableName: String, conversion: PropertyConversionMethod) : RestRequest(tableName, conversion)

class UpdateRequest(tableName: String, conversion: PropertyConversionMethod) : RestRequest(tableName, conversion) {
    var returning: Returning = Returning.Minimal
}

/** The filter builder over a request's parameters; [after] pages on by package name. */
class FilterBuilder(conversion: PropertyConversionMethod, params: MutableMap<String, List<String>>) {
    private val filters = PostgrestFilterBuilder(conversion, params)

    fun eq(value: Any, column: String) = filters.eq(column, value)

    fun after(packageName: String) = filters.gt("package_name", packageName)
}

object RequestExecutor {
    suspend fun execute(plugin: Postgrest, path: String, request: RestRequest): PostgrestResult {
        val urlParams = request.params.mapValues { it.value.first() }
        val schema = plugin.config.defaultSchema
        val real = if (request is InsertRequest) {
            PostgrestInsert(false, Returning.Minimal, null, false, true, request.content as JsonArray, urlParams, schema, Headers.Empty)
        } else if (request is UpdateRequest) {
            PostgrestUpdate(request.returning, null, urlParams, request.content as JsonObject, schema, Headers.Empty)
        } else {
            PostgrestSelect(false, null, urlParams, schema, Headers.Empty)
        }
        return RestRequestExecutor.execute(plugin, path, real)
    }
}

val PostgrestResult.plugin: Postgrest get() = postgrest

val PostgrestResult.body: String get() = data
