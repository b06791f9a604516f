package unnamed

import org.json.JSONObject

/**
 * Reads a bundle's `strings/<lang>.json`:
 * `{"strings": {"name": "text"}, "plurals": {"name": {"one": "…", "other": "…"}}}`.
 */
object StringTableParser {

    /** String texts and plural forms (by quantity category), each keyed by resource name. */
    class Table(val strings: Map<String, String>, val plurals: Map<String, Map<String, String>>)

    fun parse(json: String): Table {
        val root = JSONObject(json)
        return Table(
            strings = texts(root.optJSONObject("strings")),
            plurals = root.optJSONObject("plurals")
                ?.let { plurals -> plurals.keys().asSequence().associateWith { texts(plurals.getJSONObject(it)) } }
                .orEmpty(),
        )
    }

    private fun texts(obj: JSONObject?): Map<String, String> =
        obj?.let { o -> o.keys().asSequence().associateWith { o.getString(it) } }.orEmpty()
}
