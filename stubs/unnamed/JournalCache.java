// Stand-in for the state of a journaled disk cache (OkHttp's DiskLruCache, whose fields are private) that
// SuspendTask's case 2 maintains: the called members only.
package unnamed;

import java.io.IOException;

public abstract class JournalCache {
    public final Object lock = new Object();
    public boolean initialized;
    public boolean closed;
    public boolean trimFailed;
    public boolean rebuildFailed;
    public int redundantOpCount;
    public BufferedSinkWriter journalWriter;

    public abstract void trimToSize() throws IOException;

    public abstract void rebuildJournal() throws IOException;
}
