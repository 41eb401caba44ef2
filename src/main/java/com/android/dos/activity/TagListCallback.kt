/*
 * Handles the tag-list response for EditTagActivity: on error code 0 it decrypts the data, parses
 * a TagBean with Gson and binds it to the activity, while a failure hides loading and passes the
 * error on.
 */
package com.android.dos.activity

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.TagBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder

class TagListCallback(private val activity: EditTagActivity) : RetrofitCallback<BaseResult<String>>() {

        override fun onResponse(response: BaseResult<String>) {

            if (response.error == 0) {
                activity.hideLoading()
                // The data string's bytes are decrypted first, and the result is then parsed as
                // JSON.
                val tagBean: TagBean = GsonHolder.INSTANCE.gson!!.fromJson(DesCipher.decrypt(response.data.toByteArray()), TagBean::class.java)
                EditTagActivity.bindTagBean(activity, tagBean)
            }
        }

        override fun onFailure(t: Throwable) {
            super.onFailure(t)
            activity.hideLoading()
            activity.handleError(t)
        }
}
