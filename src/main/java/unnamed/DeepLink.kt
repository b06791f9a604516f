package unnamed

/** Where a link into the app leads ([DeepLinks.parseUri]). */
sealed class DeepLink

/** The start screen. */
object DefaultLink : DeepLink()

object SettingsLink : DeepLink()

object HelpLink : DeepLink()

/** The detail screen of the app [packageName]. */
data class AppLink(val packageName: String) : DeepLink()

/** The import of the shared pack [code]. */
data class CodeLink(val code: String) : DeepLink()
