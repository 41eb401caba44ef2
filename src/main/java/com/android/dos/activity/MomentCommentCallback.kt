/*
 * Handles the reply to posting a comment on a moment detail screen. On success it decrypts and
 * parses the returned comment, fills in the author's avatar and name from the current user, and
 * adds the replied-to user's name when the activity has a reply target. It then hands the comment
 * to the optional callback and clears the input. On failure it clears the input, reports the error
 * and hides loading.
 */
package com.android.dos.activity

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.MomentDetailBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.android.dos.session.UserManager
import com.blankj.utilcode.util.ToastUtils

class MomentCommentCallback(private val activity: MomentDetailActivity,
                            private val callback: ((MomentDetailBean.ComBean.DataBean) -> Unit)?)
    : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        //评论成功
        if (response.error == 0) {
            activity.hideLoading()
            ToastUtils.showShort(response.desc)

            val comBean: MomentDetailBean.ComBean.DataBean = GsonHolder.INSTANCE.gson!!.fromJson(DesCipher.decrypt(response.data.toByteArray()), MomentDetailBean.ComBean.DataBean::class.java)
            // The author fields come from the local user info, so userInfoBean must already be set
            // or the !! throws.
            comBean.uid_header_url = UserManager.userInfoBean.value!!.header_url
            comBean.uid_name = UserManager.userInfoBean.value!!.nickname
            if (activity.replyTarget != null) {
                comBean.to_uid_name = activity.replyTarget!!.uid_name
            }

            callback?.invoke(comBean)

            activity.clearCommentInput()
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.clearCommentInput()
        activity.handleError(t)
        activity.hideLoading()
    }
}
