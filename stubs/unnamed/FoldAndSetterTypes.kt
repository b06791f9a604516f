// Stand-in: types of unidentified libraries that only ActionDispatcher2's library cases name (a
// text holder it indexes, a state whose fields its setters write, boxed values, and the items of
// two list folds), with the members those cases read or write.
package unnamed

class TextHolder(@JvmField val text: String)

class ThemeColors

class ColorValueBox(@JvmField val value: Long)

class LayoutValueBox(@JvmField val value: Float)

class SettingsState {
    @JvmField var themeColors: ThemeColors? = null
    @JvmField var colorValue: Long = 0L
    @JvmField var layoutValue: Float = 0f
}

class Summary
