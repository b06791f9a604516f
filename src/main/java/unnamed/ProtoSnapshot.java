/*
 * Protobuf lite message holding a title, empty by default, and a timestamp, both readable only
 * through getters. Its shared default instance is registered with LiteMessage when the class
 * loads, and dynamicMethod answers numbered requests for instances, builders, message info and a
 * lazily created parser.
 */
package unnamed;

import com.google.protobuf.Parser;

final public class ProtoSnapshot extends LiteMessage {
    private static final ProtoSnapshot DEFAULT_INSTANCE = new ProtoSnapshot();
    private int bitField0;
    private String title = "";
    private long timestampMillis;
    private static volatile Parser PARSER;

    public static ProtoSnapshot getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        Object parser;
        // Code 1 returns byte 1, 3 builds message info from the default instance, 4 a new
        // instance, 5 a builder, 6 the default instance and 7 the parser; any other code throws
        // NullPointerException.
        switch (method) {
            case 1:
                return (byte) 1;

            case 3:
                Object[] objArr = {
                        "",
                        "",
                        ""
                };
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);

            case 4:
                return new ProtoSnapshot();

            case 5:
                return new LiteBuilder(DEFAULT_INSTANCE);

            case 6:
                return DEFAULT_INSTANCE;

            case 7:
                // Double-checked locking on the volatile PARSER: the recheck inside the lock stops
                // two threads from each creating a parser.
                if ((parser = PARSER) == null) {
                    synchronized (ProtoSnapshot.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = (Parser) parser;
                        }
                    }
                }
                return parser;

            default:
                throw null;
        }
    }

    public final String getTitle() {
        return title;
    }

    public final long getTimestampMillis() {
        return timestampMillis;
    }

    static {
        LiteMessage.registerDefaultInstance(ProtoSnapshot.class, DEFAULT_INSTANCE);
    }
}
