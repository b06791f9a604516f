package unnamed;

public abstract class WorkerTags {
    /**
     * Computed once when the class loads. getTag always returns this same value.
     */
    public static final String tag = LogTags.tagFor("WorkerFactory");

    public static final String getTag() {
        return tag;
    }
}
