/*
 * Reacts to the result of the certificate upload that EducationFragment.submit starts. A failure
 * hides loading and shows a toast. A success builds the verification form and enqueues userVerify
 * with CertSubmitCallback, which later reaches the activity through this object's fragment.
 */
package com.android.dos.fragment

import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.session.UserManager
import com.blankj.utilcode.util.ToastUtils
import app.oss.upload.UploadCallback

/**
 * Same flow as CarUploadCallback but with type "4". loginBean.value must be set.
 */
class CertUploadCallback(val fragment: EducationFragment, val content: String) : UploadCallback {
    override fun onError() {
        (fragment.requireActivity() as BaseActivity).hideLoading()
        ToastUtils.showShort("图片上传失败，请重新尝试")
    }

    override fun onSuccess(urls: List<String>) {
        val map: MutableMap<String, String> = HashMap()
        map["uid"] = UserManager.loginBean.value!!.uid.toString()
        map["token"] = UserManager.loginBean.value!!.token
        map["type"] = "4"
        map["content"] = content
        // Only the first uploaded URL is sent, which matches the single file that submit uploads.
        map["img1"] = urls[0]
        ApiProvider.createAppApi().userVerify(map)
            .enqueue(CertSubmitCallback(this))
    }
}
