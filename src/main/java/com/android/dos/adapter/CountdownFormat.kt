package com.android.dos.adapter

import java.util.Locale

/** A countdown's time left as HH:mm:ss. */
fun formatMillis(millis: Long): String {
    val seconds = millis / 1000
    return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
