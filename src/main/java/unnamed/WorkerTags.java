/*
 * Provides a log tag computed once from Logger.tagWithPrefix("WorkerFactory").
 */
package unnamed;

import androidx.work.Logger;

public abstract class WorkerTags {
    public static final String tag = Logger.tagWithPrefix("WorkerFactory");

    public static final String getTag() {
        return tag;
    }
}
