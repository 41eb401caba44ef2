package com.android.dos.adapter

/**
 * Formats a countdown as HH:mm:ss, e.g. 3723000 ms as "01:02:03".
 */
internal fun formatMillis(millis: Long): String {
    val totalSeconds = millis / 1000
    return String.format("%02d:%02d:%02d", totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60)
}
