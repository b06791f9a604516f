/*
 * Initializes the NativeUpdate service on the first call and builds a Context whose strings come
 * from a downloaded JSON table when one is available. createLocalizedContext claims setup through
 * AppUpdateChecker's isUpdating flag and records success in isEnabled. It then looks up a table
 * for the device language with an English fallback and wraps the context only when that table has
 * content. hasSameFormatSpecifiers compares two strings by the printf-style specifiers they
 * contain.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.lordalin.nativeupdate.android.NativeUpdate
import com.lordalin.nativeupdate.android.NativeUpdateConfig
import com.lordalin.nativeupdate.android.NativeUpdateException

abstract class NativeUpdateBootstrap {
    companion object {

        /**
         * Matches a printf-style specifier: an optional argument index such as 1$, flags, width,
         * precision and a conversion letter or %; in "%1$s has %d" it finds "%1$s" and "%d".
         */
        @JvmField
        val FORMAT_PATTERN: Regex =
            "%(\\d+\\$)?[-#+ 0,(]*\\d*(\\.\\d+)?[a-zA-Z%]".toRegex()

        // True when both strings hold the same format specifiers, in any order
        @JvmStatic
        fun hasSameFormatSpecifiers(s1: String, s2: String): Boolean {
            // Sorting ignores order but keeps duplicates: "%s %d" and "%d %s" both give [%d, %s],
            // while "%s %s" and "%s" differ in count.
            val specs1 = FORMAT_PATTERN.findAll(s1).map { it.value }.sorted().toList()

            val specs2 = FORMAT_PATTERN.findAll(s2).map { it.value }.sorted().toList()


            return specs1 == specs2
        }

        @JvmStatic
        fun createLocalizedContext(context: Context): Context {
            // One-time setup of the update service
            if (AppUpdateChecker.isUpdating.compareAndSet(false, true) &&
                !"YOUR_NATIVE_UPDATE_API_KEY".isBlank() && !"MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCmZQEiFNvxkUSoojkNhkK2YEGoQFxk80adRt7ceWS23ecYvEjUORJn43AnwrqigDfnmC2eC4l4RzZfUiCrg3mbtMvj0DjUEv8FrXRgvBqi6310KuPyrYJznHd+8ZafHh8SN6DrtGYcGr1DbvxqOl9qDWFFOp9gwZzmJ/tf/vr9rjvzAvmo6TaxPw5BJyrLEeKekgGbTb8LRFuRCBuA1n8otq+Tcmvh4ID7NaBtEqeyKXI8ODDNwccMpPWtbNhfLK+mzdvhvJknjHmaT0DsQNzamL4Ye8UOwo6ZOTCBbpogcZ6Xr4a+tifmhosfTYhgaes9Qvs0q3DJmEIqh50Tr3lE6+1KZtWjyif7LK/QqEBgjXzErmcbztGX3X0aNsAGhC3/eLrNBtQI6LdX77nkleuvrIo4EMUo0RAngqhqy8TAjEHArmDxoK4o+r/OaLf9bctKPhvGXgA4QoUQF3wqAHLm1H1KHbPjMbRbFa2z9jgYyLyEuQwy40XPzRAA2UXaLw3+OSTtcXnSlMuHTmmSmt55WVXzOCqC9VUE8I7pcBma88ZSnD6AvYlQ6Nwg5VRfDXKUizF7uOdkou9UAo7qsXTtmqB2n7XUiJfA5DgR3IjcN/rLoB1LobjohyF970umIGN+Ltwah0LwoGaYMvGZaTCR+DPDSDQFm65J01ei9NAJWF/pb1hG9UAjLKON==".isBlank()
            ) {
                // The cast to Application is needed for registerActivityLifecycleCallbacks below.
                val app = context.applicationContext as Application
                try {
                    NativeUpdate.init(
                        app,
                        NativeUpdateConfig.Builder(
                            "https://updates.example/api",
                            "YOUR_NATIVE_UPDATE_API_KEY",
                            "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCmZQEiFNvxkUSoojkNhkK2YEGoQFxk80adRt7ceWS23ecYvEjUORJn43AnwrqigDfnmC2eC4l4RzZfUiCrg3mbtMvj0DjUEv8FrXRgvBqi6310KuPyrYJznHd+8ZafHh8SN6DrtGYcGr1DbvxqOl9qDWFFOp9gwZzmJ/tf/vr9rjvzAvmo6TaxPw5BJyrLEeKekgGbTb8LRFuRCBuA1n8otq+Tcmvh4ID7NaBtEqeyKXI8ODDNwccMpPWtbNhfLK+mzdvhvJknjHmaT0DsQNzamL4Ye8UOwo6ZOTCBbpogcZ6Xr4a+tifmhosfTYhgaes9Qvs0q3DJmEIqh50Tr3lE6+1KZtWjyif7LK/QqEBgjXzErmcbztGX3X0aNsAGhC3/eLrNBtQI6LdX77nkleuvrIo4EMUo0RAngqhqy8TAjEHArmDxoK4o+r/OaLf9bctKPhvGXgA4QoUQF3wqAHLm1H1KHbPjMbRbFa2z9jgYyLyEuQwy40XPzRAA2UXaLw3+OSTtcXnSlMuHTmmSmt55WVXzOCqC9VUE8I7pcBma88ZSnD6AvYlQ6Nwg5VRfDXKUizF7uOdkou9UAo7qsXTtmqB2n7XUiJfA5DgR3IjcN/rLoB1LobjohyF970umIGN+Ltwah0LwoGaYMvGZaTCR+DPDSDQFm65J01ei9NAJWF/pb1hG9UAjLKON==",
                        )
                            .build()
                    )
                    // isEnabled is set only after init returns normally, so after a failed init
                    // the file lookups below stay off.
                    AppUpdateChecker.isEnabled.set(true)
                    NativeUpdate.lastDroppedReason()?.let {
                        AppLog.i("Updated files were set aside: %s", it)
                    }
                    // The lifecycle tracker is registered only when init succeeded.
                    app.registerActivityLifecycleCallbacks(LifecycleTracker())
                } catch (e: NativeUpdateException) {
                    // The exception is logged with its code and swallowed, so a context is still
                    // returned.
                    AppLog.i("File updates off: %s", e.code)
                }
            }
            // Language of the first configured locale, such as "de"; "en" when the list gives no
            // locale at index 0.
            val lang = context.resources.configuration.locales.get(0)?.language ?: "en"
            val tag = lang

            // Downloaded string table for the device language, else the English one
            val file = (if (AppUpdateChecker.isEnabled.get()) NativeUpdate.file("strings/$tag.json") else null)
                ?: if (AppUpdateChecker.isEnabled.get()) NativeUpdate.file("strings/en.json") else null

            val json = file?.let {
                // Read and parse failures are caught and give null, the same result as having no
                // file.
                runCatching { StringTableParser.parse(it.readText(Charsets.UTF_8)) }.getOrNull()
            }

            return when {
                // The original context comes back when there is no table or the table holds
                // neither strings nor plurals; otherwise it is wrapped with the table.
                json == null || (json.strings.isEmpty() && json.plurals.isEmpty()) -> context
                else -> LocalizedContext(context, json)
            }

        }
    }
}
