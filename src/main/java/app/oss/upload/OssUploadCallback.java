/*
 * Receives the completion of one object-storage put request and reports it to the shared
 * OssUploader. Every request in a batch carries the batch size and the caller's UploadCallback.
 * This lets the uploader decide when the whole batch is done. Failures are also logged with
 * whatever client or service detail came with them.
 */
package app.oss.upload;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public final class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    /**
     * Number of files in the upload batch this request belongs to. It is passed unchanged to the
     * uploader on both outcomes.
     */
    final int total;
    final UploadCallback callback;

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // On success the batch size and caller callback go to notifyUrls, which produces the final
        // list of URLs.
        OssUploader.INSTANCE.notifyUrls(this.total, this.callback);
    }

    @Override
    public void onFailure(PutObjectRequest request,
                          ClientException clientExcepion,
                          ServiceException serviceException) {
        // The uploader is notified before logging, so the batch is accounted for even if reading
        // the exception details throws.
        OssUploader.INSTANCE.checkAndFinish(this.total, this.callback);
        // a failure brings a client (network) or a service exception, not always both
        if (clientExcepion != null) {
            clientExcepion.printStackTrace();
        }
        if (serviceException != null) {
            // These service fields identify the failed request on the storage side for tracing.
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
    }

    OssUploadCallback(int total, UploadCallback callback) {
        this.total = total;
        this.callback = callback;
    }
}
