/*
 * Plugs into an InstalledApp as a StateSource named "functions". Construction sets up logging for
 * the app, takes the app's HTTP engine and binds this plugin to the app through AppContext.
 * buildRequest reads the holder's body as text once and wraps it in one of four payload types.
 * getSettings and getClient return the constructor arguments unchanged.
 */
package unnamed

class FunctionsPlugin(val config: PluginSettings, val supabaseClient: InstalledApp) : StateSource {
    init {
        // Kotlin runs init blocks and property initializers in declaration order, so logging is
        // ready before http and lazyFunctions are set.
        PluginLogging.setup(supabaseClient, "Supabase-Functions", config)
    }

    val http: HttpEngine = supabaseClient.httpEngine
    companion object {
        @JvmField
        val defaultOptions = PlatformTypefaceHelper(9.toByte())
    }

    /**
     * Passes this while construction is still running; config, supabaseClient and http are already
     * assigned at this point.
     */
    val lazyFunctions = AppContext.bindPlugin(supabaseClient, this, SharedLambda(15.toByte()))

    // Picks the result type from the content type of the holder
    override suspend fun buildRequest(holder: KtorClientHolder): Any {
        val body = BuildRequestHelper.readText(holder)
        val type = holder.contentType()
        return if (type == ContentType.tagged()) {
            TaggedRecord(holder, body)
        } else if (type == ContentTypes.JSON) {
            TextPayloadJson(holder, body)
        } else if (type == ContentType.text()) {
            TextPayload(holder, body)
        } else {
            BinaryPayload(holder, body)
        }
    }

    override fun getSettings(): Any {
        return config
    }

    override fun getName(): String {
        return "functions"
    }

    override fun getClient(): InstalledApp {
        return this.supabaseClient
    }

}
