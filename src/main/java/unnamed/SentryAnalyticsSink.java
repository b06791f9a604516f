/*
 * Analytics sink that forwards events to Sentry as breadcrumbs after a successful Sentry Android
 * init. Each breadcrumb's message is the event name and its category is the event's parameter keys
 * joined with commas. initialize must run first: until it succeeds, recordEvent drops every event.
 */
package unnamed;

import android.app.Application;

import com.lordalin.netcage.util.AppLogger;

import io.sentry.Breadcrumb;
import io.sentry.IScopes;
import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;

import java.util.Map;

import kotlin.Result.Failure;
import kotlin.Unit;

/* Analytics sink that records events as Sentry breadcrumbs once Sentry has been initialized. */
public final class SentryAnalyticsSink implements AnalyticsSink {

    public boolean enabled;
    /**
     * Computed once per instance from a fixed DSN string; when it is false, initialize returns at
     * once and isEnabled reports false.
     */
    public final boolean dsnConfigured = !Strings.isBlank("https://public_key@o0.ingest.sentry.example/0");

    @Override
    public final void initialize(Application application) {
        if (!dsnConfigured) {
            return;
        }
        Object outcome;
        try {
            SentryAndroid.init(application, new SentryOptionsSetup((byte) 10));
            this.enabled = true;
            outcome = Unit.INSTANCE;
        }
        catch (Throwable throwable) {
            // Any Throwable from init is caught and wrapped as a failure, so enabled stays false
            // and the problem is only logged.
            outcome = new Failure(throwable);
        }
        Throwable failure = OutcomeReconciler.exceptionOrNull(outcome);
        if (failure == null) {
            return;
        }
        AppLogger.w(failure, "Sentry sink unavailable");
    }

    @Override
    public final void recordEvent(AnalyticsEvent event, Map params) {
        if (!enabled) {
            return;
        }

        String eventName = event.getEventName();
        // Only the keys are joined; parameter values are never recorded.
        String paramKeys = ListUtils.joinToString((Iterable) params.keySet(), ",", null, null, null, 62);

        IScopes hub = Sentry.getCurrentScopes();

        Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setMessage(eventName);
        breadcrumb.setCategory(paramKeys);
        hub.addBreadcrumb(breadcrumb);
    }

    @Override
    public final boolean isEnabled() {
        // Reports whether a DSN is configured, not whether init succeeded; recordEvent checks
        // enabled instead.
        return dsnConfigured;
    }
}
