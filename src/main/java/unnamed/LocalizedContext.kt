package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.icu.text.PluralRules

/**
 * A context whose resources answer the app's strings and plurals from a downloaded string table.
 * A text replaces the app's own only where it keeps the same format specifiers; every other
 * resource, and every name the table lacks, comes from the app as before.
 */
class LocalizedContext(base: Context, private val table: StringTableParser.Table) : ContextWrapper(base) {

    private val localized: Resources by lazy { TableResources(base.resources, base.packageName, table) }

    override fun getResources(): Resources = localized

    @Suppress("DEPRECATION")
    private class TableResources(
        private val app: Resources,
        private val packageName: String,
        private val table: StringTableParser.Table,
    ) : Resources(app.assets, app.displayMetrics, app.configuration) {

        override fun getText(id: Int): CharSequence {
            val original = super.getText(id)
            return pick(table.strings[nameOf(id, "string")], original)
        }

        override fun getQuantityText(id: Int, quantity: Int): CharSequence {
            val original = super.getQuantityText(id, quantity)
            val forms = table.plurals[nameOf(id, "plurals")] ?: return original
            val category = PluralRules.forLocale(configuration.locales.get(0)).select(quantity.toDouble())
            return pick(forms[category] ?: forms["other"], original)
        }

        /** The entry name of one of the app's own resources of [type], else null. */
        private fun nameOf(id: Int, type: String): String? = try {
            if (app.getResourcePackageName(id) == packageName && app.getResourceTypeName(id) == type) {
                app.getResourceEntryName(id)
            } else {
                null
            }
        } catch (e: Resources.NotFoundException) {
            null
        }

        private fun pick(downloaded: String?, original: CharSequence): CharSequence =
            if (downloaded != null && NativeUpdateBootstrap.hasSameFormatSpecifiers(downloaded, original.toString())) {
                downloaded
            } else {
                original
            }
    }
}
