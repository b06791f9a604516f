/*
 * Service error whose detail text puts the code, hint and details on separate unindented lines,
 * and which also keeps the code as a property.
 */
package unnamed

import io.github.jan.supabase.exceptions.RestException as ServiceResponseException
import io.ktor.client.statement.HttpResponse as HttpResponseBase
import kotlinx.serialization.json.JsonElement

class JsonHintException(
    message: String,
    hint: String?,
    details: JsonElement?,
    val code: String?,
    response: HttpResponseBase
) : ServiceResponseException(
    message,
    "\n    Code: $code\n    Hint: $hint\n    Details: $details\n".trimIndent(),
    response
)
