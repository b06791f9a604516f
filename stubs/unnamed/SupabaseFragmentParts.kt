// Stand-ins: supabase-kt under the made-up names of its fragment TextPayload (a RestException subclass of the
// Functions plugin): the HTTP response, and the exception base taking (response, error, message), handed on to
// the real io.github.jan.supabase.exceptions.RestException.
package unnamed

import io.github.jan.supabase.exceptions.RestException
import io.ktor.client.statement.HttpResponse

typealias KtorClientHolder = HttpResponse

open class RequestBase(response: HttpResponse, error: String, message: String?) : RestException(error, message, response)
