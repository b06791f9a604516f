// Stand-in: the pieces of functions-kt's inlined `invoke` that AccountSessionManager calls under
// these names: an invocation's default headers (none in this version) and adding them to the request.
package unnamed

import io.github.jan.supabase.functions.Functions
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.Headers

val Functions.Config.headers: Headers get() = Headers.Empty

fun HttpRequestBuilder.applyHeaders(headers: Headers) {
    this.headers.appendAll(headers)
}
