package unnamed;

public final class PackedFloatOp {
    public final byte mode;
    public final uu2 evaluator;

    public PackedFloatOp(uu2 evaluator, byte mode) {
        this.mode = mode;
        this.evaluator = evaluator;
    }

    // Offsets are packed as two float bit patterns in one long: x in the high half, y in the low half.
    public final float interpolate(float scaleX, qe4 targetSize, qe4 textLayoutResult) {
        switch (this.mode) {
            case 0:
                // r() packs two ints, not float bits. Mode 0 passes half the high int as x and
                // returns y from the low half; other modes pass half the low int as y and return
                // x. Example: a high int of 200 gives x 100.0.
                return Float.intBitsToFloat((int) (textLayoutResult.M(targetSize,
                        (long) Float.floatToRawIntBits((int) (targetSize.r() >> 32) / 2.0f) << 32
                        | Float.floatToRawIntBits(scaleX) & 0xFFFFFFFFL) & 0xFFFFFFFFL));
            default:
                {
                    float halfHeight = (int) (targetSize.r() & 0xFFFFFFFFL) / 2.0f;
                    return Float.intBitsToFloat((int) (textLayoutResult.M(targetSize,
                            (long) Float.floatToRawIntBits(scaleX) << 32 | Float.floatToRawIntBits(halfHeight) & 0xFFFFFFFFL) >> 32));
                }
        }
    }
}
