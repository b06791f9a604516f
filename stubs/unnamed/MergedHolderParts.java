// Stand-in: the smaller library roles R8 merged into MultiTypeHolder: cached loader entries of a depth-indexed
// table (flag, timed and named entries, their factory and clock), an id counter's lookup, a sized buffer, a property
// delegate's call, and the outlined throws. No job reaches them.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

interface CachedEntry {
}

final class ContextHolder {
    final Context context;

    ContextHolder(Context context) {
        this.context = context;
    }
}

final class FlagEntry implements CachedEntry {
    final String key;
    final boolean isRoot;

    FlagEntry(String key, boolean isRoot) {
        this.key = key;
        this.isRoot = isRoot;
    }
}

final class TimedEntry implements CachedEntry {
    final String key;
    final ClockSource clock;
    final long startTime;

    TimedEntry(String key, ClockSource clock, long startTime) {
        this.key = key;
        this.clock = clock;
        this.startTime = startTime;
    }
}

final class NamedEntry implements CachedEntry {
    final String name;
    final ClockSource clock;
    final String callerKey;

    NamedEntry(String name, ClockSource clock, String callerKey) {
        this.name = name;
        this.clock = clock;
        this.callerKey = callerKey;
    }
}

/** Makes the entries; source is the clock (or, for the review provider, the application context's holder). */
final class EntryFactory {
    final Object source;

    EntryFactory(Object source) {
        this.source = source;
    }

    FlagEntry createFlag(String key, boolean isRoot) {
        return new FlagEntry(key, isRoot);
    }
}

/** Gives each new key the next number of the holder's counter. */
final class IdLookup {
    private final MultiTypeHolder holder;

    IdLookup(MultiTypeHolder holder, byte kind) {
        this.holder = holder;
    }

    Object invoke(Object key) {
        return ((AtomicInteger) holder.secondary).getAndIncrement();
    }
}

final class SizedBuffer {
    final ArrayList<Object> items;

    SizedBuffer(int capacity) {
        items = new ArrayList<>(capacity);
    }
}

interface ValueDelegate {
    Object invokeWith(PropertyRef mirror, Object outerFn);
}

final class Throwers {
    private Throwers() {
    }

    static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    static void throwNonFinite(Number value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}
