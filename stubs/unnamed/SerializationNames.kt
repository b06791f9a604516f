// Stand-in: kotlinx.serialization.json under the R8 names ResumableWork uses: Json (x04, its parse as `c`) and the
// JsonElement helpers (m14: a primitive of a value, the content of a primitive); each hands on to the real one.
@file:Suppress("ClassName", "FunctionName")

package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

typealias x04 = Json

fun Json.c(text: String): JsonElement = parseToJsonElement(text)

object m14 {
    @JvmStatic
    fun c(value: Any?): JsonPrimitive = JsonPrimitive(value as String?)

    @JvmStatic
    fun i(element: JsonElement): String? = element.jsonPrimitive.contentOrNull

    /** booleanOrNull. */
    @JvmStatic
    fun e(primitive: JsonPrimitive): Boolean? = primitive.booleanOrNull
}
