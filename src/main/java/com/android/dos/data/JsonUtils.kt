package com.android.dos.data

import com.google.gson.Gson

/** The app's Gson (GsonHolder's) under the name some callbacks use. */
object JsonUtils {
    val gson: Gson?
        get() = GsonHolder.INSTANCE.gson
}
