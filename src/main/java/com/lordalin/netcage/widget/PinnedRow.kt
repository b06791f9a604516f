package com.lordalin.netcage.widget

/** One pinned-app row in the widget. */
data class PinnedRow(
    val packageName: String,
    val label: String,
    val isCaged: Boolean,
)
