/*
 * Loads lists of entries from JSON for a SourceProvider. The companion turns a JSONArray into
 * ParsedString items tagged with a channel type, and sends a JSON array string to the direct or
 * the indirect SourceEntries depending on the source type. The suspend methods run their work
 * blocks on IoDispatcher and fill a list created here, which is returned only after withContext
 * completes.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONException

class JsonListLoader(val source: SourceProvider) : ParserBase {


    companion object {
        @JvmStatic
        fun addParsedStrings(list: ArrayList<ParsedString>, array: JSONArray?, channelType: ChannelType) {
            // A null array adds nothing and leaves the list as it is.
            if (array != null) {

                for (i in 0 until array.length()) {
                    // An element that throws is printed and skipped, and the loop goes on with the
                    // next index, so one bad element does not stop the rest from being added.
                    try {
                        val string = array.getString(i)

                        list.add(ParsedString(string, channelType))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun dispatchResponse(
            sourceType: SourceType,
            direct: SourceEntries,
            indirect: SourceEntries,
            json: String,
            pair: SourceEntryPair?
        ) {
            // Only DIRECT and INDIRECT parse anything; any other type returns without touching
            // json. Invalid JSON makes the JSONArray constructor throw JSONException to the
            // caller.
            when (sourceType) {
                SourceType.DIRECT -> {
                    direct.load(JSONArray(json))
                    // When a pair is given, only the matching side is replaced and the other side
                    // keeps its current value.
                    if (pair != null) {
                        pair.direct = direct
                    } else {
                        SourceEntryPair(direct, null)
                    }
                }

                SourceType.INDIRECT -> {
                    indirect.load(JSONArray(json))
                    if (pair != null) {
                        pair.indirect = indirect
                    } else {
                        SourceEntryPair(null, indirect)
                    }
                }

                else -> return
            }
        }
    }

    suspend fun process(entry: CachedEntry) {
        // Suspends until ProcessBlock has finished on IoDispatcher.
        CoroutineBuildersKt.withContext(
            IoDispatcher.INSTANCE,
            ProcessBlock(this, entry, null)
        )
    }

    suspend fun fetchAll(): ArrayList<CachedEntry> {
        // FetchAllBlock fills this list; withContext suspends until it is done, so the list is
        // complete when returned.
        val entries = ArrayList<CachedEntry>()
        CoroutineBuildersKt.withContext(
            IoDispatcher.INSTANCE,
            FetchAllBlock(this, entries, null)
        )
        return entries
    }

    suspend fun getElements(key: String, list: ArrayList<CachedEntry>): ArrayList<EntryResult> {
        val results = ArrayList<EntryResult>()
        // Whatever FetchFilteredBlock adds to results for key and list is what the caller gets
        // back.
        CoroutineBuildersKt.withContext(
            IoDispatcher.INSTANCE,
            FetchFilteredBlock(list, key, this, results, null)
        )
        return results
    }


}
