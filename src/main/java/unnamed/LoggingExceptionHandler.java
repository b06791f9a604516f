package unnamed;

public final class LoggingExceptionHandler extends v0 implements le1 {
    public final qa2 logger;
    public final String feature;
    public final gu2 callback;

    public LoggingExceptionHandler(qa2 logger, String feature, gu2 callback) {
        super(dc7.x);
        this.logger = logger;
        this.feature = feature;
        this.callback = callback;
    }

    @Override
    public final void Q(ie1 context, Throwable th) {
        String feature = this.feature;
        qa2.a(this.logger, th, feature, 8);
        this.callback.invoke(th);
    }
}
