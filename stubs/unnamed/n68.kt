// Stand-in: kotlin-stdlib's StringsKt under its R8 name n68; the called members, each handing on to it.
package unnamed

object n68 {
    /** isBlank. */
    @JvmStatic
    fun Z(text: CharSequence): Boolean = text.isBlank()

    /** substringBefore and substringAfterLast of a character, with the text for a missing one. */
    @JvmStatic
    fun v0(delimiter: Char, text: String, missing: String): String = text.substringBeforeLast(delimiter, missing)

    @JvmStatic
    fun s0(delimiter: Char, text: String, missing: String): String = text.substringAfterLast(delimiter, missing)

    /** trim. */
    @JvmStatic
    fun y0(text: CharSequence): CharSequence = text.trim()
}
