// Stand-in: kotlinx.serialization.json's classes under the R8 names the first commit's Kotlin files write in full
// (kotlinx.serialization.json.b, .c): JsonElement and JsonObject.
@file:Suppress("ClassName")

package kotlinx.serialization.json

typealias b = JsonElement
typealias c = JsonObject
