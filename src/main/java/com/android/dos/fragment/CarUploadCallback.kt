/*
 * Handles the result of the vehicle verification image upload. A failure hides the loading
 * indicator and shows a toast. A success posts the login uid and token, type "5", the text and the
 * first URL to userVerify, and CarSubmitCallback handles the reply.
 */
package com.android.dos.fragment

import com.android.dos.base.BaseActivity
import com.android.dos.api.ApiProvider
import com.android.dos.session.UserManager
import com.blankj.utilcode.util.ToastUtils
import app.oss.upload.UploadCallback

class CarUploadCallback(val fragment: IdentificationCarFragment, val content: String) :
    UploadCallback {
    override fun onError() {
        (fragment.requireActivity() as BaseActivity).hideLoading()
        ToastUtils.showShort("图片上传失败，请重新尝试")
    }

    override fun onSuccess(urls: List<String>) {
        val map = HashMap<String, String>()
        map["uid"] = UserManager.loginBean.value!!.uid.toString()
        map["token"] = UserManager.loginBean.value!!.token
        map["type"] = "5"
        map["content"] = content
        // Only the first uploaded URL is sent.
        map["img1"] = urls[0]
        ApiProvider.createAppApi().userVerify(map)
            .enqueue(CarSubmitCallback(this))
    }
}
