package com.android.dos.collections

/** At most the part [fromIndex] until [toIndex] of this list, cut at its end (collections.ListUtilsKt). */
@Suppress("UNCHECKED_CAST")
fun <T> List<T>.safeSubList(fromIndex: Int, toIndex: Int): List<T> =
    collections.ListUtilsKt.safeSubList(this, fromIndex, toIndex) as List<T>
