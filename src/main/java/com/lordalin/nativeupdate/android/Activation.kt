package com.lordalin.nativeupdate.android

/** When a downloaded bundle starts serving. */
public enum class Activation {
    /** Staged now; the cold-start check in [NativeUpdate.init] activates it at the next launch. */
    NEXT_START,

    /** Active at once; it stays pending until [NativeUpdate.notifyAppReady] confirms a healthy start. */
    NOW,
}
