package unnamed;

public abstract class Converters {
    /**
     * Shared instances, created once when the class loads.
     */
    public static final Converter stringConverter = new Converter(StringCodec.INSTANCE);
    public static final Converter intConverter = new Converter(IntCodec.INSTANCE);
}
