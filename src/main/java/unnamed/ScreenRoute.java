package unnamed;

import java.util.Map;

/**
 * Pairs a screen token with a sensitive flag. Equality and hash use both fields.
 */
public final class ScreenRoute {
    public final boolean sensitive;
    public final String token;
    public static final ScreenRoute OTHER = new ScreenRoute("other", true);
    /**
     * Maps a route name to its screen entry. Only SetupRoute and OtherAppsRoute are not sensitive.
     * Some tokens differ from their route names, e.g. SettingsRoute gives "settings_screen",
     * PlatformsRoute gives "get_netcage" and PackRoute gives "pack_import". Changing a token
     * changes the value others receive, not the lookup key.
     */
    public static final Map routeMap = MapBuilders.mapOf(new ListEntry[]{
            new ListEntry("AppListRoute", new ScreenRoute("app_list", true)),
            new ListEntry("AppDetailRoute", new ScreenRoute("app_detail", true)),
            new ListEntry("HiddenAppsRoute", new ScreenRoute("hidden_apps", true)),
            new ListEntry("OrphanRulesRoute", new ScreenRoute("orphan_rules", true)),
            new ListEntry("EventLogRoute", new ScreenRoute("event_log", true)),
            new ListEntry("ProfilesRoute", new ScreenRoute("profiles", true)),
            new ListEntry("SchedulesRoute", new ScreenRoute("schedules", true)),
            new ListEntry("BlockedPublishersRoute", new ScreenRoute("blocked_publishers", true)),
            new ListEntry("SupportRoute", new ScreenRoute("support", true)),
            new ListEntry("SetupRoute", new ScreenRoute("setup", false)),
            new ListEntry("SettingsRoute", new ScreenRoute("settings_screen", true)),
            new ListEntry("AdminRoute", new ScreenRoute("admin", true)),
            new ListEntry("HelpRoute", new ScreenRoute("help", true)),
            new ListEntry("OtherAppsRoute", new ScreenRoute("other_apps", false)),
            new ListEntry("PlatformsRoute", new ScreenRoute("get_netcage", true)),
            new ListEntry("PackRoute", new ScreenRoute("pack_import", true))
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

    public final int hashCode() {
        // Hash combines token and flag, matching equals, so equal routes hash alike.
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
