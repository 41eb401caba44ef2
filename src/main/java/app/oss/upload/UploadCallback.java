/*
 * Callback for a finished upload batch: the resulting URLs, or an error.
 */
package app.oss.upload;

import java.util.List;

public interface UploadCallback {
    void onSuccess(List<String> urls);

    void onError();
}
