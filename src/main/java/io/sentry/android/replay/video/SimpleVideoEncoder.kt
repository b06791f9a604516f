package io.sentry.android.replay.video

import android.os.Build
import io.sentry.android.replay.util.SystemProperties
import unnamed.Strings
import unnamed.Strings2

private const val MAX_EOS_STALL_ITERATIONS = 10
/**
 * 100000 microseconds is 100 ms.
 */
private const val TIMEOUT_USEC = 100000L

/**
 * Whether frames should be drawn on a software canvas for the current device, SoC or emulator.
 */
fun shouldUseSoftwareCanvas(): Boolean =
    Strings.containsText(Build.MANUFACTURER, "xiaomi", true) ||
        Strings.containsText(Build.MANUFACTURER, "motorola", true) ||
        Strings2.equalsText(SystemProperties.get(SystemProperties.Property.SOC_MANUFACTURER), "spreadtrum", true) ||
        Strings2.equalsText(SystemProperties.get(SystemProperties.Property.SOC_MANUFACTURER), "unisoc", true) ||
        Strings.containsText(Build.HARDWARE, "goldfish", true) || Strings.containsText(Build.HARDWARE, "ranchu", true)
