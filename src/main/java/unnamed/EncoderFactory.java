/*
 * Builds DataEncoder instances for a fixed set of encodings, and every encoder it creates shares
 * the same serializer and fallback.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements EncoderProvider {

	public final EncoderSerializer serializer;
	public final FallbackEncoder fallback;
	
	public final Set supportedEncodings;

	public EncoderFactory(Set supportedEncodings,EncoderSerializer serializer,FallbackEncoder fallback) {
	
		this.supportedEncodings = supportedEncodings;
		this.serializer = serializer;
		this.fallback = fallback;
	}
	
	
	public final DataEncoder createEncoder(Encoding encoding, EncodingOptions options) {
	
		Set supported = this.supportedEncodings;
		
		// An encoding outside the set given to the constructor is rejected with
		// IllegalArgumentException, whose message names the supported set. Membership follows the
		// set's own equals.
		if (!supported.contains(encoding)) {
			throw new IllegalArgumentException(String.format(
					"%s is not supported byt this factory. Supported encodings are: %s.", encoding, supported));
		}
		
		return new DataEncoder(this.serializer, encoding, options, this.fallback);
	}
	
}
