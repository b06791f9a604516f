/*
 * Flow collector that turns each incoming DecodeRequest into a lazily read stream when the charset
 * is UTF-8 and the requested type is StreamedValue. It then forwards that stream, or null, to the
 * wrapped collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import java.nio.charset.Charset

class CharsetFilteringCollector(
    val collector: FlowCollector<Any?>,
    val source: ChannelSource,
    val charset: Charset,
    val typeInfo: TypeDescriptor,
    val payload: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws if the upstream emits anything but a DecodeRequest.
        val request = value as DecodeRequest
        val charset = this.charset
        // Only UTF-8 content requested as a streamed value is converted; anything else is passed on as null.
        val converted: Any? = if (charset == CharsetConstants.UTF_8 && typeInfo.type == StreamedValue::class) {
            // The serializer is for the first type argument of typeInfo, resolved in the request
            // format's module.
            val elementType = TypeDescriptors.firstArgument(typeInfo)
            val serializer = Serializers.forType(request.format.module, elementType)
            LazyStream(
                StreamReadBlock(request, payload, serializer, charset, null, 2.toByte()),
                TextDecoders.create(source, charset),
            )
        } else {
            null
        }
        collector.emit(converted)
    }
}
