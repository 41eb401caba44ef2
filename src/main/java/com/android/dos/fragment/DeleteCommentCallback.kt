package com.android.dos.fragment

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.activity.MainActivity
import com.blankj.utilcode.util.ToastUtils

internal class DeleteCommentCallback(
  private val fragment: MomentFragment,
  private val callback: (() -> Unit)?
) : RetrofitCallback<BaseResult<String>>() {
  override fun onResponse(result: BaseResult<String>) {
    // the screen was left before the answer came
    if (fragment.activity == null) return
    // Only a zero error code counts as success. Other codes refresh nothing, show no message and
    // skip the callback.
    if (result.error == 0) {
      (fragment.activity as MainActivity).hideLoading()
      ToastUtils.showShort(result.desc)
      callback?.invoke()
    }
  }

  /**
   * Failure hides the loading view after the error is handled.
   */
  override fun onFailure(t: Throwable) {
    super.onFailure(t)
    if (fragment.activity == null) return
    (fragment.activity as MainActivity).handleError(t)
    (fragment.activity as MainActivity).hideLoading()
  }
}
