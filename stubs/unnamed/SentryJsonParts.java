// Stand-in: Sentry's JSON object writer as R8 left it in MultiTypeHolder: the ObjectWriter members that class
// implements (jsonValue and value(ILogger, Object) under R8's names q and j), the vendored JsonWriter whose state it
// drives directly (a the sink, b/c the scope stack, d the indent, e the name separator, f lenient, g the pending
// name) and the object serializer. The writer does the plain JSON work; no job reaches it.
package unnamed;

import io.sentry.ILogger;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

interface ObjectWriter {
    ObjectWriter beginObject() throws IOException;

    ObjectWriter endObject() throws IOException;

    ObjectWriter name(String name) throws IOException;

    ObjectWriter value(String value) throws IOException;

    ObjectWriter q() throws IOException;

    ObjectWriter value(boolean value) throws IOException;

    ObjectWriter value(Boolean value) throws IOException;

    ObjectWriter value(double value) throws IOException;

    ObjectWriter value(long value) throws IOException;

    ObjectWriter value(Number value) throws IOException;

    ObjectWriter j(Object value, ILogger logger) throws IOException;

    void setLenient(boolean lenient);

    void setIndent(String indent);

    String getIndent();
}

/** Scopes on the stack: 1 empty array, 2 array, 3 empty object, 4 name written, 5 object, 6 empty document, 7 document. */
final class JsonWriter {
    final Writer a;
    int[] b = new int[32];
    int c;
    String d;
    String e = ":";
    boolean f;
    String g;

    JsonWriter(Writer out) {
        a = out;
        b[c++] = 6;
    }

    private int peek() {
        if (c == 0) {
            throw new IllegalStateException("JsonWriter is closed.");
        }
        return b[c - 1];
    }

    private void newline() throws IOException {
        if (d != null) {
            a.write('\n');
            for (int level = 1; level < c; level++) {
                a.write(d);
            }
        }
    }

    /** Writes the pending name, after a comma when the object already has a member. */
    void v() throws IOException {
        if (g != null) {
            int scope = peek();
            if (scope == 5) {
                a.write(',');
            } else if (scope != 3) {
                throw new IllegalStateException("Nesting problem.");
            }
            newline();
            b[c - 1] = 4;
            q(g);
            g = null;
        }
    }

    /** Writes what must come before a value: a comma between array elements, the separator after a name. */
    void a() throws IOException {
        switch (peek()) {
            case 7:
                if (!f) {
                    throw new IllegalStateException("JSON must have only one top-level value.");
                }
                b[c - 1] = 7;
                break;
            case 6:
                b[c - 1] = 7;
                break;
            case 1:
                b[c - 1] = 2;
                newline();
                break;
            case 2:
                a.append(',');
                newline();
                break;
            case 4:
                a.append(e);
                b[c - 1] = 5;
                break;
            default:
                throw new IllegalStateException("Nesting problem.");
        }
    }

    void n() throws IOException {
        v();
        a();
        a.write("null");
    }

    /** Writes a quoted string, escaping quotes, backslashes, control characters and the line separators. */
    void q(String value) throws IOException {
        a.write('"');
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch == '"' || ch == '\\') {
                a.write('\\');
                a.write(ch);
            } else if (ch == '\n') {
                a.write("\\n");
            } else if (ch == '\t') {
                a.write("\\t");
            } else if (ch < 0x20 || ch == '\u2028' || ch == '\u2029') {
                a.write(String.format("\\u%04x", (int) ch));
            } else {
                a.write(ch);
            }
        }
        a.write('"');
    }

    /** Closes the innermost scope, which must be the given empty or non-empty kind. */
    void e(int empty, int nonempty, char close) throws IOException {
        int scope = peek();
        if (scope != nonempty && scope != empty) {
            throw new IllegalStateException("Nesting problem.");
        }
        if (g != null) {
            throw new IllegalStateException("Dangling name: " + g);
        }
        c--;
        if (scope == nonempty) {
            newline();
        }
        a.write(close);
    }
}

/** Writes maps as objects, collections and arrays as arrays, numbers, booleans and strings as themselves. */
final class ValueSerializer {
    private final int maxDepth;

    ValueSerializer(int maxDepth, byte kind) {
        this.maxDepth = maxDepth;
    }

    void serialize(MultiTypeHolder writer, ILogger logger, Object value) throws IOException {
        serialize(writer, logger, value, 0);
    }

    private void serialize(MultiTypeHolder writer, ILogger logger, Object value, int depth) throws IOException {
        if (value == null || depth > maxDepth) {
            writer.writeNull();
        } else if (value instanceof String) {
            writer.value((String) value);
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writer.name(String.valueOf(entry.getKey()));
                serialize(writer, logger, entry.getValue(), depth + 1);
            }
            writer.endObject();
        } else if (value instanceof Collection) {
            JsonWriter json = (JsonWriter) writer.primary;
            json.v();
            json.a();
            if (json.c == json.b.length) {
                json.b = java.util.Arrays.copyOf(json.b, json.c << 1);
            }
            json.b[json.c++] = 1;
            json.a.write('[');
            for (Object element : (Collection<?>) value) {
                serialize(writer, logger, element, depth + 1);
            }
            json.e(1, 2, ']');
        } else {
            writer.value(value.toString());
        }
    }
}
