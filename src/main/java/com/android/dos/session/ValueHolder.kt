package com.android.dos.session

import androidx.lifecycle.MutableLiveData

/**
 * The MutableLiveData of the signed-in state (UserManager) and of the unread count (UnreadCounter).
 */
open class ValueHolder<T> : MutableLiveData<T>()
