@file:JvmName("ErrorHandler")

package com.android.dos.ext

import com.android.dos.base.BaseActivity

/** Hands a failed request to the activity's error handling (error codes, toasts, dialogs). */
fun BaseActivity.handleError(t: Throwable, callback: (() -> Unit)? = null) {
    handleError(t, callback)
}
