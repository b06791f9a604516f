// Stand-in for Microsoft Clarity's Android SDK (com.microsoft.clarity), which no registry serves here: the calls
// ClarityIntegration makes, with their state kept in memory. It records and sends nothing.
package com.microsoft.clarity;

import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Clarity {
    private static volatile String sessionId;
    private static volatile boolean paused;
    private static final Map<String, String> tags = new ConcurrentHashMap<>();

    private Clarity() {
    }

    /** Starts a session for a project id; a blank one is refused. */
    public static boolean initialize(Context context, ClarityConfig config) {
        if (config.getProjectId().trim().isEmpty()) {
            return false;
        }
        sessionId = UUID.randomUUID().toString();
        return true;
    }

    public static boolean setOnSessionStartedCallback(Function1<String, Unit> callback) {
        if (sessionId == null) {
            return false;
        }
        callback.invoke(sessionId);
        return true;
    }

    public static boolean setCustomTag(String key, String value) {
        if (sessionId == null) {
            return false;
        }
        tags.put(key, value);
        return true;
    }

    /** Records the consent to ad and analytics storage; the session records only with the analytics one. */
    public static boolean consent(Boolean adStorage, Boolean analyticsStorage) {
        return sessionId != null && analyticsStorage;
    }

    public static boolean pause() {
        paused = true;
        return true;
    }

    public static boolean resume() {
        paused = false;
        return true;
    }

    public static boolean isPaused() {
        return paused;
    }
}
