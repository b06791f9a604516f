/*
 * Zero-argument callback that reloads the foreground fetch interval from the current AppConfig
 * into the fetcher and then restarts its ticker.
 */
package unnamed;

public final class ForegroundIntervalUpdater extends LambdaBase implements Function0 {
    public final ForegroundFetcher state;

    public ForegroundIntervalUpdater(ForegroundFetcher fetcher) {
        super(0);
        state = fetcher;
    }

    @Override
    public final Object invoke() {
        ForegroundFetcher fetcher = this.state;
        fetcher.fetchInterval = ((AppConfig) fetcher.config.get()).getForegroundFetchNotificationPermissionInterval();
        fetcher.ticker.restart();
        return Unit.INSTANCE;
    }
}
