/*
 * Maps route names to screen entries, each a token string and a sensitive flag. routeMap holds
 * sixteen fixed entries keyed by the route's simple name, and OTHER is a separate ready-made entry
 * with token "other" marked sensitive. Entries have value equality on token and flag, so two
 * separately built entries with the same data are equal.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ScreenRoute {
    public final boolean sensitive;
    public final String token;
    public static final ScreenRoute OTHER = new ScreenRoute("other", true);
    /**
     * Keys are plain strings, and tokens are not derived from them; SettingsRoute maps to
     * "settings_screen". Only SetupRoute and OtherAppsRoute carry sensitive = false.
     */
    public static final Map routeMap = MapsKt.mapOf(new Pair[]{
            new Pair("AppListRoute", new ScreenRoute("app_list", true)),
            new Pair("AppDetailRoute", new ScreenRoute("app_detail", true)),
            new Pair("HiddenAppsRoute", new ScreenRoute("hidden_apps", true)),
            new Pair("OrphanRulesRoute", new ScreenRoute("orphan_rules", true)),
            new Pair("EventLogRoute", new ScreenRoute("event_log", true)),
            new Pair("ProfilesRoute", new ScreenRoute("profiles", true)),
            new Pair("SchedulesRoute", new ScreenRoute("schedules", true)),
            new Pair("BlockedPublishersRoute", new ScreenRoute("blocked_publishers", true)),
            new Pair("SupportRoute", new ScreenRoute("support", true)),
            new Pair("SetupRoute", new ScreenRoute("setup", false)),
            new Pair("SettingsRoute", new ScreenRoute("settings_screen", true)),
            new Pair("AdminRoute", new ScreenRoute("admin", true)),
            new Pair("HelpRoute", new ScreenRoute("help", true)),
            new Pair("OtherAppsRoute", new ScreenRoute("other_apps", false)),
            new Pair("PlatformsRoute", new ScreenRoute("get_netcage", true)),
            new Pair("PackRoute", new ScreenRoute("pack_import", true))
    });

    public ScreenRoute(String str, boolean z) {
        this.token = str;
        this.sensitive = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenRoute)) {
            return false;
        }
        ScreenRoute screenAnalytics = (ScreenRoute) obj;
        if (!this.token.equals(screenAnalytics.token)) {
            return false;
        }
        return this.sensitive == screenAnalytics.sensitive;
    }

    /**
     * Matches equals by hashing exactly token and sensitive, so a null token throws here.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.sensitive) + (this.token.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ScreenAnalytics(token=");
        sb.append(this.token);
        sb.append(", sensitive=");
        sb.append(this.sensitive);
        sb.append(")");
        return sb.toString();
    }
}
