// Stands in for kotlinx.serialization's JSON object builder as R8 merged it (`JsonFields.objectOf`):
// key and value pairs to a JsonObject, handing on to kotlinx.serialization.json; and the field reads merged
// beside it (the admin forms'), which are ApiClient's.
package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object JsonFields {
    @JvmStatic
    fun objectOf(pairs: Array<Pair<String, Any?>>): JsonObject = JsonObject(pairs.associate { (key, value) ->
        key to when (value) {
            null -> JsonNull
            is JsonElement -> value
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    })

    @JvmStatic
    fun getString(key: String, obj: JsonObject): String = ApiClient.getString(key, obj)

    @JvmStatic
    fun getLong(key: String, obj: JsonObject): Long = ApiClient.getLong(key, obj)

    @JvmStatic
    fun getNumber(key: String, obj: JsonObject): Long = ApiClient.getLong(key, obj)

    @JvmStatic
    fun getBoolean(key: String, obj: JsonObject): Boolean = ApiClient.getBoolean(key, obj)
}
