// Stand-in: the pieces of functions-kt's inlined `invoke` that the first commit calls under these names: an
// invocation's default headers (none in this version) and adding them to the request (AccountSessionManager);
// the request block of `invoke(function, body)` (pb, FunctionRequestBlock, RequestBodyBlock: the JSON body) and,
// under R8 names (ResumableWork), the client (l98), its functions plugin (te2.H, its config `b` with headers `I`,
// the invocation `e.a`), the response (db3) and its text (be2.f, yu0.a the charset); and BackgroundTaskCoroutine's
// names: the client of a session (apiClient, its `config.serializer`) and the body's type (ApiTypes.jsonObject).
@file:Suppress("ClassName", "FunctionName", "UNUSED_PARAMETER")

package unnamed

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.functions.Functions
import io.github.jan.supabase.functions.functions
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.JsonObject
import java.nio.charset.Charset
import kotlin.coroutines.Continuation

val Functions.Config.headers: Headers get() = Headers.Empty

fun HttpRequestBuilder.applyHeaders(headers: Headers) {
    this.headers.appendAll(headers)
}

/** The request of `invoke(function, body)`: [body] as JSON, with the invocation's [headers]. */
class pb(private val headers: Any?, private val type: Any?, private val serializer: Any?, private val owner: Any?, private val body: Any?, private val kind: Int) :
    (HttpRequestBuilder) -> Unit {
    override fun invoke(request: HttpRequestBuilder) {
        (headers as? Headers)?.let { request.applyHeaders(it) }
        request.contentType(ContentType.Application.Json)
        request.setBody(body.toString())
    }
}

typealias FunctionRequestBlock = pb
typealias RequestBodyBlock = pb
typealias l98 = SupabaseClient
typealias db3 = HttpResponse

/** The functions plugin's accessor; the same R8 name is kotlinx-metadata's type classifier in Mapper (its subclasses there). */
open class te2 {
    companion object {
        @JvmStatic
        fun H(client: SupabaseClient): Functions = client.functions

        /** kotlin-reflect's type check of a setter's parameter (ReferenceInvoker kind 14): not in the tree. */
        @JvmStatic
        fun v(parameterType: Any?, propertyType: Any?): Boolean = throw UnsupportedOperationException("this library code is not in the tree")

        /** kotlinx-metadata's extension lookup (Mapper's reflection), which no job reaches. */
        @JvmStatic
        fun W(extensions: Any?, key: Any?): Any? = throw UnsupportedOperationException("kotlinx-metadata is not in the tree")
    }
}

val Functions.b: Functions.Config get() = config
val Functions.Config.I: Headers get() = headers
val Functions.e: Functions get() = this

/** Functions.invoke(function, builder) on the caller's continuation. */
fun Functions.a(function: String, request: (HttpRequestBuilder) -> Unit, continuation: Continuation<*>): Any? =
    callSuspend(continuation) { invoke(function) { request(this) } }

/** The JSON content type. */
object g43 {
    @JvmField
    val b: ContentType = ContentType.Application.Json
}

object yu0 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}

/** HttpResponse.bodyAsText(charset) on the caller's continuation. */
object be2 {
    @JvmStatic
    fun f(response: HttpResponse, charset: Charset, continuation: Continuation<*>): Any? = callSuspend(continuation) { response.bodyAsText(charset) }
}

/** The client a function is invoked on (BackgroundTaskCoroutine's `apiClient(session)`): its serializer and its functions. */
fun apiClient(session: SupabaseClient): FunctionsClient = FunctionsClient(session)

class FunctionsClient(private val session: SupabaseClient) {
    val config: FunctionsClient get() = this
    val serializer get() = session.defaultSerializer
    val functions = FunctionInvoker(session)

    /** The same invocation under RemoteSyncCoroutine's and SyncedIconDownloader's names. */
    val http: FunctionInvoker get() = functions
    val executor: FunctionInvoker get() = functions
    val settings get() = serializer
}

/** RemoteSyncCoroutine's name for [apiClient]. */
fun functionsOf(session: SupabaseClient): FunctionsClient = FunctionsClient(session)

/** functions-kt's `invoke(function, body)` as compiled: the request block it builds carries the body. */
class FunctionInvoker(private val session: SupabaseClient) {
    suspend fun invoke(function: String, request: (HttpRequestBuilder) -> Unit): HttpResponse = session.functions.invoke(function) { request(this) }

    suspend fun call(function: String, request: (HttpRequestBuilder) -> Unit): HttpResponse = invoke(function, request)

    suspend fun execute(function: String, request: (HttpRequestBuilder) -> Unit): HttpResponse = invoke(function, request)
}

typealias HttpResult = HttpResponse

object HttpVerbs {
    @JvmField
    val post = io.ktor.http.HttpMethod.Post
}

/** The response's text in [charset]. */
suspend fun bodyText(response: HttpResponse, charset: Charset): String = response.bodyAsText(charset)

object ApiTypes {
    @JvmField
    val jsonObject: TypeInfo = typeInfo<JsonObject>()
}
