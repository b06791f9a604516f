// Stand-in: the session key a Glance session worker keeps (a private field of Glance's SessionWorker).
package unnamed;

import androidx.glance.session.SessionWorker;

import java.lang.reflect.Field;

public final class SessionKeys {
    private SessionKeys() {
    }

    public static String keyOf(SessionWorker worker) {
        try {
            Field key = SessionWorker.class.getDeclaredField("key");
            key.setAccessible(true);
            return (String) key.get(worker);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
