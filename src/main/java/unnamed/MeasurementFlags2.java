/*
 * Builds one static flag when the class loads, by calling b on wo9.c with a name and true.
 */
package unnamed;

public final class MeasurementFlags2 {
    public static final u6a backgroundEngagementFixFlag;

    static {
        final wo9 c;
        c = wo9.c;
        backgroundEngagementFixFlag = c.b("measurement.client.sessions.enable_fix_background_engagement", true);
    }

}
