/*
 * Links the photo upload to the verification request. On success it builds the form from the login
 * session, the chosen text and the first URL, then enqueues userVerify with HouseSubmitCallback.
 * If the upload fails, it hides loading and shows a toast.
 */
package com.android.dos.fragment

import app.oss.upload.UploadCallback
import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.session.UserManager
import com.blankj.utilcode.util.ToastUtils

/**
 * fragment is public so that HouseSubmitCallback can reach the activity through this object.
 */
class HouseUploadCallback(val fragment: HouseIdentificationFragment, private val content:String) : UploadCallback {
    override fun onSuccess(urls: List<String>) {
        val param: MutableMap<String, String> = HashMap()
        val loginBean = UserManager.loginBean.value!!
        param["uid"] = loginBean.uid.toString()
        param["token"] = loginBean.token
        param["type"] = 3.toString()
        param["content"] = content
        // The fragment uploads a single path, so urls[0] is that file's URL.
        param["img1"] = urls[0]
        ApiProvider.createAppApi().userVerify(param).enqueue(HouseSubmitCallback(this))
    }

    override fun onError() {
        (fragment.requireActivity() as BaseActivity).hideLoading()
        ToastUtils.showShort("图片上传失败，请重新尝试")
    }

}
