/*
 * Gives the object-storage client its request signatures by signing each content string with a
 * fixed access key id and secret through OSSUtils.sign.
 */
package app.oss.upload;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;

public final class OssSigner extends OSSCustomSignerCredentialProvider {
    @Override
    public String signContent(String content) {
        return OSSUtils.sign("YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET", content);
    }

    OssSigner() {
    }
}
