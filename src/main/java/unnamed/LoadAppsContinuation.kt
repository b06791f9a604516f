/*
 * Builds a suspend block that fetches through the loader's connection client.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun LoadAppsContinuation(
    loader: AppLoader
): suspend CoroutineScope.() -> Any? = {
    loader.connection.client.fetch()
}
