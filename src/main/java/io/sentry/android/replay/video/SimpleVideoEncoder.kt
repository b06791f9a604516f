@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.sentry.android.replay.video

import android.os.Build
import io.sentry.android.replay.util.SystemProperties

private const val MAX_EOS_STALL_ITERATIONS = 10
/**
 * 100000 microseconds is 100 ms.
 */
private const val TIMEOUT_USEC = 100000L

/**
 * Whether frames should be drawn on a software canvas for the current device, SoC or emulator.
 */
fun shouldUseSoftwareCanvas(): Boolean =
    Build.MANUFACTURER.contains("xiaomi", true) ||
        Build.MANUFACTURER.contains("motorola", true) ||
        SystemProperties.get(SystemProperties.Property.SOC_MANUFACTURER).equals("spreadtrum", true) ||
        SystemProperties.get(SystemProperties.Property.SOC_MANUFACTURER).equals("unisoc", true) ||
        Build.HARDWARE.contains("goldfish", true) || Build.HARDWARE.contains("ranchu", true)
