// Stand-in for kotlinx.serialization's JsonElement helpers under the minifier's merged facade name: a primitive of
// a string or a number, an element as an object; each hands on to kotlinx.serialization.json.
package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

object JsonValues {
    @JvmStatic
    fun primitive(value: String?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun of(value: String?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun primitiveOf(value: String?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun asObject(element: JsonElement): JsonObject = element.jsonObject

    @JvmStatic
    fun ofString(value: String?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun ofNumber(value: Number?): JsonPrimitive = JsonPrimitive(value)
}
