// Stand-in for the minifier's merged string facade (Kotlin's StringsKt helpers and data-class toString tails);
// each member hands on to kotlin-stdlib. Its other names StringChecks and StringSlicing are empty subclasses.
package unnamed;

import kotlin.text.StringsKt;

public class Strings {
    Strings() {
    }

    /** take(count). */
    public static String take(int count, String text) {
        return StringsKt.take(text, count);
    }

    /** drop(count). */
    public static String drop(int count, String text) {
        return StringsKt.drop(text, count);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean isBlankText(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** Appends the last int value and the closing character, and returns the text. */
    public static String endWithInt(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** Appends the last string value and the closing text, and returns the text. */
    public static String endWithString(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
