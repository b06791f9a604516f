/*
 * Records app events as Clarity custom tags, but only while four flags all allow it. attach sets
 * attached when the project ID is usable, and userEnabled, consentGranted and paused are set
 * elsewhere or by applyConsent. applyConsent brings the SDK's paused state in line with those
 * flags, asking for consent first. initialize starts the SDK and then registers a session-start
 * listener that receives this instance.
 */
package unnamed;

import android.app.Application;

import com.lordalin.netcage.util.AppLogger;
import com.microsoft.clarity.Clarity;
import com.microsoft.clarity.ClarityConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Microsoft Clarity session recording. */
public final class ClarityIntegration implements AnalyticsIntegration {

    /**
     * Computed once per instance; when false, isAvailable reports false and attach does nothing,
     * so recording never starts.
     */
    public final boolean keyValid = !Strings.isBlank("YOUR_CLARITY_PROJECT_ID");

    public volatile boolean attached;
    /**
     * Starts true, so a new instance records nothing until paused is cleared.
     */
    public volatile boolean paused = true;
    public volatile boolean userEnabled;
    public volatile boolean consentGranted;
    public Application application;
    // Result of the last Clarity initialization.
    public volatile boolean initialized;

    @Override public boolean isAvailable() { return keyValid; }

    @Override
    public void attach(Application application) {
        if (!keyValid) return;
        this.application = application;
        attached = true;
    }

    @Override
    public void trackEvent(AnalyticsEvent event, Map<String, String> attrs) {
        if (shouldRecord()) {
            try {
                String eventName = event.getEventName();
                // An empty map joins to a blank string, which is sent as the tag value "-"; any
                // failure in joining or tagging is swallowed.
                String joined = CollectionUtils.joinToString(attrs.entrySet(), ",", null, null, new MergedLambda((byte) 23), 30);
                Clarity.setCustomTag(eventName, Strings.isBlank(joined) ? "-" : joined);
            } catch (Throwable ignored) {
            }
        }
    }

    /** Recording is allowed only while every gate is open. */
    public boolean shouldRecord() {
        // Gates are checked in this order and the loop stops at the first false one; for example,
        // with attached and userEnabled true but consentGranted false, it returns false at the
        // third gate.
        List gates = ListUtils.listOf(new Boolean[]{attached, userEnabled, consentGranted, !paused});
        if (!gates.isEmpty()) {
            Iterator iterator = gates.iterator();
            while (iterator.hasNext()) {
                if (!(Boolean) iterator.next()) {
                    return false;
                }
            }
        }
        return true;
    }

    public void applyConsent() {
        // Pause and resume report whether the SDK accepted the call; a refusal is logged.
        if (attached && !paused) {
            if (!consentGranted) consentGranted = Clarity.consent(Boolean.FALSE, Boolean.TRUE);
            if (!consentGranted) {
                // A failed pause still counts as success if the SDK already reports itself paused.
                if (!(Clarity.pause() || Clarity.isPaused())) {
                    AppLogger.log.i("Clarity consent and pause refused");
                    return;
                }
            } else if (Clarity.isPaused() && !Clarity.resume()) {
                AppLogger.log.i("Clarity resume refused");
                return;
            }
        } else if (!(Clarity.pause() || Clarity.isPaused())) AppLogger.log.i("Clarity pause refused");
    }

    public void initialize(Application application) {
        initialized = Clarity.initialize(application, new ClarityConfig("YOUR_CLARITY_PROJECT_ID"));
        if (!initialized) {
            AppLogger.log.i("Clarity initialization refused");
            return;
        }
        if (!Clarity.setOnSessionStartedCallback(new ClaritySessionStartedListener(this))) {
            AppLogger.log.i("Clarity session callback refused");
        }
    }
}
