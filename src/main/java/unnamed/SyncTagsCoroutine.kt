/*
 * Runs one tag sync pass for a request within a session. It marks the session started, then has
 * the repository prepare, send pending tags, mark the request synced and finish, in that order,
 * before reading the payload. It then applies the payload's tag additions and removals to the user
 * tag store's current properties. Last, it uploads the request's changes under the session's app
 * id.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

suspend fun syncTags(request: TagRequest, session: Session, repository: TagRepository) {
    // Only the first call on a session sees started as false, so firstSync is true once per
    // session and false on every later call.
    val isFirstRequest = !session.started
    if (isFirstRequest) {
        session.started = true
    }

    request.firstSync = isFirstRequest

    repository.prepare(session, request)

    val pendingTags = request.pendingTags
    repository.sendPending(session, pendingTags)
    repository.markSynced(request)

    repository.finish(session, request)

    val tagStore = repository.tagStore

    val payload = request.payload

    if (payload != null) {
        val set = payload.tagsToSet
        if (set != null) {
            val map = LinkedHashMap<String, String>()

            for (str in set.keys()) {
                runCatching {
                    val opt = set.opt(str)
                    // Scalars are stored as strings, and a JSON null or an empty string is stored
                    // as "". Arrays and objects are logged and skipped. For example,
                    // {"a":1,"b":null,"c":[1]} yields a="1" and b="". runCatching swallows a
                    // failure on one key so the remaining keys are still processed.
                    if (opt !is JSONArray && opt !is JSONObject) {
                        if (!set.isNull(str) && "" != opt) {
                            map[str] = opt.toString()
                        } else {
                            map[str] = ""
                        }
                    } else {
                        Logger.warn("Omitting key '$str'! sendTags DO NOT supported nested values!")
                    }
                }
            }

            val store = tagStore as UserTagStore
            Logger.log(LogLevel.DEBUG, "setTags(tags: $map)")
            // No tag is applied when any key is empty.
            if (map.keys.any { it.isEmpty() }) {
                Logger.log(LogLevel.ERROR, "Cannot add tag with empty key")
            } else {
                for ((key, value) in map) {
                    (store.properties.current() as TagProperties).tags.put(key, value)
                }
            }
        }

        val array = payload.tagsToRemove
        if (array != null) {
            val keyList = JsonConversions.toStringSet(array)
            val store = tagStore as UserTagStore
            Logger.log(LogLevel.DEBUG, "removeTags(keys: $keyList)")
            // No tag is removed when any key is empty.
            if (keyList.any { it.isEmpty() }) {
                Logger.log(LogLevel.ERROR, "Cannot remove tag with empty key")
            } else {
                for (key in keyList) {
                    (store.properties.current() as TagProperties).tags.remove(key)
                }
            }
        }
    }

    repository.upload(session.appId, request.changes)
}
