package unnamed;

import android.content.ComponentName;
import android.support.v4.app.INotificationSideChannel;

import java.util.ArrayDeque;

/**
 * Bookkeeping state for the connection to the component named by componentName.
 */
public final class ConnectionRecord {

    public final ComponentName componentName;

    /**
     * A new record starts unbound with zero retries.
     */
    public boolean bound = false;

    /**
     * This is a raw deque, so queued items are not type-checked, and ArrayDeque rejects null
     * elements.
     */
    public final ArrayDeque pendingCalls = new ArrayDeque();

    public INotificationSideChannel connection;

    public int retries = 0;

    public ConnectionRecord(ComponentName componentName) {
        this.componentName = componentName;
    }
}
