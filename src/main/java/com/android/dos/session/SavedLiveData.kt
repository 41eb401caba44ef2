package com.android.dos.session

import com.android.dos.data.GsonHolder
import java.lang.reflect.Type

/**
 * A MutableLiveData whose value is also written, as JSON, to the default MMKV store under [key]
 * (null removes it), so [restore] can bring it back after an app restart.
 */
class SavedLiveData<T>(private val key: String, private val type: Type) : ValueHolder<T>() {

    override fun setValue(value: T?) {
        super.setValue(value)
        if (value == null) {
            MmkvHolder.defaultMmkv.removeValueForKey(key)
        } else {
            MmkvHolder.defaultMmkv.encode(key, GsonHolder.INSTANCE.gson.toJson(value))
        }
    }

    fun save(value: T?) {
        setValue(value)
    }

    /** Loads the saved value into this holder and returns it (null when none was saved). */
    fun restore(): T? {
        val json = MmkvHolder.defaultMmkv.decodeString(key) ?: return null
        val saved: T? = GsonHolder.INSTANCE.gson.fromJson(json, type)
        super.setValue(saved)
        return saved
    }
}
