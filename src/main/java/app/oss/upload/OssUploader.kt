package app.oss.upload

import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.EncryptUtils
import java.io.File

/**
 * Single shared object, so counter, urls and tasks hold the state of one upload batch at a time.
 */
object OssUploader {

    private var client: OSS? = null
    private var urls: MutableList<String>? = null
    private var tasks: MutableList<OSSAsyncTask<*>>? = null

    private var counter = 0
    private var failed = false

    /**
     * Counts one finished upload; the uploads report on the SDK's own threads, so counting is
     * synchronized. When all total uploads have reported, it calls onError once and
     * then resets.
     */
    @Synchronized
    fun checkAndFinish(total: Int, callback: UploadCallback) {
        failed = true
        counter++
        if (counter == total) {
            callback.onError()
            reset()
        }
    }

    /**
     * The URLs are copied before reset() clears the shared list, so the callback keeps its own
     * list. A batch in which any upload failed ends with onError.
     */
    @Synchronized
    fun notifyUrls(total: Int, callback: UploadCallback) {
        counter++
        if (counter == total) {
            val arrayList = arrayListOf<String>()
            arrayList.addAll(urls!!)
            if (failed) callback.onError() else callback.onSuccess(arrayList)
            reset()
        }
    }

    /**
     * Cancels any task that has not completed. urls is cleared only when tasks is non-empty.
     */
    fun reset() {
        counter = 0
        failed = false
        if (tasks?.isNotEmpty() == true) {
            tasks?.forEach {
                if (!it.isCompleted) {
                    it.cancel()
                }
            }
            tasks?.clear()
            urls!!.clear()
        }
    }

    private fun initClient() {
        val credentialProvider = OssSigner()
        val conf = ClientConfiguration()
        // Timeouts are in milliseconds: 15 * 1000 = 15000 ms.
        conf.connectionTimeout = 15 * 1000 // 连接超时，15秒
        conf.socketTimeout = 15 * 1000 // socket超时，15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数，5个
        conf.maxErrorRetry = 2 // 失败后最大重试次数，2次

        val endpoint = System.getProperty("oss_endpoint", Utils.getApp().getString(com.marry.gdhl.zh.R.string.oss_endpoint))
        client = OSSClient(Utils.getApp(), endpoint, credentialProvider, conf)
        tasks = ArrayList()
        urls = ArrayList()
    }

    fun uploadFiles(filePlace: UploadType, filePaths: List<String>, callbackOss: UploadCallback) {
        // An empty list returns without calling either callback.
        if (filePaths.isEmpty()) {
            return
        }

        if (client == null) {
            initClient()
        }

        val total = filePaths.size
        for (file in filePaths) {
            val fileTmp = File(file)
            // A missing file counts as a failed upload, so the batch still ends with one callback.
            if (!fileTmp.exists()) {
                Log.w("AsyncPutImage", "FileNotExist")
                checkAndFinish(total, callbackOss)
                continue
            }
            val dir = when (filePlace) {
                UploadType.HEAD -> {//头像
                    "header/"
                }
                UploadType.RZ -> {
                    "renzheng/"
                }
                UploadType.COMMENT -> {
                    "comment/"
                }
                UploadType.OCR -> {
                    "authent/"
                }
                UploadType.SUGGEST -> {// 建议
                    "jianyi/"
                }
                UploadType.PHOTO -> {//上传的照片
                    "photo/"
                }
                UploadType.STAT -> {
                    "stat/"
                }
            }
            val nameTmp = fileTmp.name.split(".")
            // "a.b.jpg" gives ".jpg". A name without a dot, such as "photo", is appended whole,
            // with no dot added.
            val suffix = if (nameTmp.size > 1) {
                ".${nameTmp[(nameTmp.size - 1)]}"
            } else {
                nameTmp[0]
            }
            // Object key is the folder, then the MD5 of Utils.getApp(), the current time and a random number,
            // then the extension.
            val objectKey = dir + EncryptUtils.encryptMD5ToString("${Utils.getApp()}${System.currentTimeMillis()}${Math.random()}") + suffix
            val put = PutObjectRequest("sample-bucket", objectKey, fileTmp.absolutePath)
            put.setCRC64(OSSRequest.CRC64Config.YES)
            OSSLog.logDebug(" asyncPutObject ")
            // URLs are added in filePaths order before each upload starts, so the list follows
            // input order, not completion order.
            urls!!.add("${System.getProperty("oss_endpoint", Utils.getApp().getString(com.marry.gdhl.zh.R.string.oss_endpoint))}/sample-bucket/${objectKey}")
            // 异步上传
            val task = client!!.asyncPutObject(put, OssUploadCallback(total, callbackOss))
            tasks!!.add(task)
        }
    }
}
