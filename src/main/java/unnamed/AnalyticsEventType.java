/*
 * Lists three analytics event kinds, with their entries cached once as Kotlin EnumEntries.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsEventType {
	NOTIFICATION_CLICK,
	APP_OPEN,
	APP_CLOSE;

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());


}
