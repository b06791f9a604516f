package unnamed

/**
 * The message lists code, hint and details; any absent one prints as null.
 */
class JsonHintException(
    message: String,
    hint: String?,
    details: kotlinx.serialization.json.b?,
    val code: String?,
    response: HttpResponseBase
) : ServiceResponseException(
    response,
    message,
    TextIndent.trim("\n    Code: $code\n    Hint: $hint\n    Details: $details\n")
)
