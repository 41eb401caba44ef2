package com.android.dos.session

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData as the app's Java code calls it: [a] reads the value, [b] sets it on the
 * main thread, [a] with an owner observes it.
 */
open class ValueHolder<T> : MutableLiveData<T>() {

    fun a(): T? = value

    fun b(value: T?) = setValue(value)

    fun a(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
}
