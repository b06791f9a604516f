package unnamed;

public abstract class InlineDensityUtils {

	/*
	Un Long a 64 bit che mi permette di contenere 2 float da 32bit
	>>32 serve per separare i 32 bit più significativi
	& 0xFFFFFFFFL serve per estrarre i 32 bit meno significativi
	*/
	
	
	public static final int flags;
	public static final long UNSPECIFIED_DENSITY;

	static {
		flags = 0;
		// NaN in both halves marks an unspecified density. Compare packed longs rather than
		// floats, because NaN never equals itself.
		UNSPECIFIED_DENSITY = packDensity(Float.NaN, Float.NaN);
	}

	public static long packDensity(float density, float fontScale) {
		// The mask stops a negative fontScale from sign-extending into the density half. For
		// example, packDensity(2f, 1f) gives 0x400000003F800000.
		long fontScaleBits = (long) Float.floatToRawIntBits(fontScale) & 0xffffffffL;
		return (long) Float.floatToRawIntBits(density) << 32 | fontScaleBits;
	}

	public static String describeInlineDensity(long packed) {
	   String description = "InlineDensity(density=" + Float.intBitsToFloat((int) (packed >> 32)) +
		", fontScale=" + Float.intBitsToFloat((int) (packed & 0xffffffffL)) + ")";
	   return description;
	}
}
