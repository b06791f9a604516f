// Stand-in: kotlin-stdlib's StringsKt under its R8 name n68; the called members, each handing on to it.
package unnamed

object n68 {
    /** isBlank. */
    @JvmStatic
    fun Z(text: CharSequence): Boolean = text.isBlank()

    /** trim. */
    @JvmStatic
    fun y0(text: CharSequence): CharSequence = text.trim()
}
