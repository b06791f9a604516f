/*
 * Request type that adds nothing to RequestBase; the two-argument constructor passes null for
 * isExport.
 */
package unnamed

class TextPayload(context: KtorClientHolder, url: String, isExport: String?) : RequestBase(context, url, isExport) {
    constructor(context: KtorClientHolder, url: String) : this(context, url, null)
}
