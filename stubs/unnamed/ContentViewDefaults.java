// Stand-in: activity-compose's private DefaultActivityContentLayoutParams, which its inlined
// setContent hands to setContentView.
package unnamed;

import android.view.ViewGroup;

public final class ContentViewDefaults {
    public static final ViewGroup.LayoutParams LAYOUT_PARAMS =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private ContentViewDefaults() {
    }
}
