// Stand-in: the outlined throw R8 left in MultiTypeHolder's JSON writer for a second name before a value.
package io.sentry;

public final class i2 {
    private i2() {
    }

    public static void b() {
        throw new IllegalStateException("JsonWriter already has a pending name.");
    }
}
