/*
 * Forwards decoded broadcasts to a wrapped collector and drops anything that cannot be decoded.
 * Each incoming value is cast to dt6 and its c payload inspected. An hh0 payload has the string
 * form of its a field decoded as the class c through decoderConfig. A decode failure is logged at
 * ERROR, and a payload of any other type is logged at INFO. Only a non-null decode result reaches
 * delegate.emit.
 */
package unnamed

import kotlinx.serialization.json.c

class BroadcastDecoder(
  val delegate: rn2,
  val decoderConfig: mt6,
  val discriminator: Byte,
) : rn2 {
  /**
   * The value must be a dt6, or the cast throws before any logging happens.
   */
  override suspend fun emit(value: Any?) {
    when (discriminator) {
      0.toByte() -> {
        var decoded: Any? = null
        val payload = (value as dt6).c
        if (payload is hh0) {
          try {
            // Any exception from decoding is caught below, so decoded stays null and the broadcast
            // is dropped.
            decoded = decoderConfig.a.s.a(c::class, payload.a.toString())
          } catch (exception: Exception) {
            val logger = decoderConfig.f
            val sink = logger.d as e84
            val tag = logger.c as String
            // The message is built and sent to sink.b only when sink.a reports that ERROR is
            // enabled for this sink.
            if (sink.a(ks4.ERROR)) {
              sink.b(
                ks4.ERROR,
                tag,
                exception,
                "Dropped json broadcast, because the payload could not be decoded as ${c::class}",
              )
            }
          }
        } else {
          // A payload that is not hh0 is never decoded; it is logged at INFO and dropped.
          val logger = decoderConfig.f
          val sink = logger.d as e84
          val tag = logger.c as String
          if (sink.a(ks4.INFO)) {
            sink.b(
              ks4.INFO,
              tag,
              null,
              "Dropped binary broadcast, because the expected type is ${c::class}",
            )
          }
        }
        // A null here covers a failed decode, a non-hh0 payload, or a decoder that returned null;
        // in each case delegate sees nothing.
        if (decoded != null) {
          delegate.emit(decoded)
        }
      }

      else -> {
        var decoded: Any? = null
        val payload = (value as dt6).c
        if (payload is hh0) {
          try {
            decoded = decoderConfig.a.s.a(c::class, payload.a.toString())
          } catch (exception: Exception) {
            val logger = decoderConfig.f
            val sink = logger.d as e84
            val tag = logger.c as String
            if (sink.a(ks4.ERROR)) {
              sink.b(
                ks4.ERROR,
                tag,
                exception,
                "Dropped json broadcast, because the payload could not be decoded as ${c::class}",
              )
            }
          }
        } else {
          val logger = decoderConfig.f
          val sink = logger.d as e84
          val tag = logger.c as String
          if (sink.a(ks4.INFO)) {
            sink.b(
              ks4.INFO,
              tag,
              null,
              "Dropped binary broadcast, because the expected type is ${c::class}",
            )
          }
        }
        if (decoded != null) {
          delegate.emit(decoded)
        }
      }
    }
  }
}
