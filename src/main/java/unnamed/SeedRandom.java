/*
 * Holds one shared 48-bit linear congruential generator, seeded once from SecureRandom together
 * with a random UUID. While the seed is created, disk reads are allowed through StrictMode, and
 * the previous thread policy is restored in finally even if creation throws.
 */
package unnamed;

import android.os.StrictMode;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class SeedRandom {
    public static final SeedRandom SHARED;
    public final UUID uuid;
    public final AtomicLong seed;

    static {
        SeedRandom instance;
        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskReads();
        try {
            instance = new SeedRandom(UUID.randomUUID(), new SecureRandom().nextLong());
        } finally {
            StrictMode.setThreadPolicy(old);
        }
        SHARED = instance;
    }

    public SeedRandom(UUID uuid, long seed) {
        this.uuid = uuid;
        // The seed is scrambled with the multiplier and masked to its low 48 bits, in the same way
        // java.util.Random scrambles its seed.
        this.seed = new AtomicLong((seed ^ 25214903917L) & 281474976710655L);
    }

    // Advances the 48-bit generator twice and joins the upper bits of both steps.
    public long nextLong2() {
        long oldseed, mid, nextseed;
        AtomicLong seed = this.seed;
        do {
            oldseed = seed.get();
            mid = (oldseed * 25214903917L + 11) & 281474976710655L;
            nextseed = (mid * 25214903917L + 11) & 281474976710655L;
        } while (!seed.compareAndSet(oldseed, nextseed));
        long high = (int) (mid >>> 16);
        long low  = (nextseed >>> 16);
        // The cast of low to int sign-extends it, so when its top bit is set the low word is
        // negative and takes one from the high half.
        return (high << 32) + ((int) low);
    }
}
