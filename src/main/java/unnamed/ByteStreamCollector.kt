/*
 * Writes each emitted value to a channel as serialized text in the given charset, with the
 * format's separator bytes before every value but the first, and flushes after each one.
 */
package unnamed

import java.nio.charset.Charset

class ByteStreamCollector(
    val sink: WriteChannel,
    val source: StreamFormat,
    val serializer: FormatSerializer,
    val serialName: ValueEncoder,
    val charset: Charset
) : FlowCollector2 {
    var count = 0

    override suspend fun emit(value: Any?) {
        // When count wraps past Int.MAX_VALUE the index turns negative.
        val index = count++
        if (index < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        if (index > 0) {
            val separator: ByteArray = source.separator
            ChannelWrites.writeFully(sink, separator)
        }
        val text = serializer.format.encodeToString(serialName, value)
        val encoded: ByteArray = TextBytes.encode(text, charset)
        ChannelWrites.writeFully(sink, encoded)
        sink.flush()
    }
}
