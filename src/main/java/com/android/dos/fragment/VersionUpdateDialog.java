/*
 * Dialog fragment that shows update notes from a CheckVersionUpdateBean read from its arguments
 * and lets the user download the new package. The update button asks FileDownloader to detect the
 * bean's download URL, and this dialog, as the detect listener, restarts a known URL or creates
 * and starts a new download. Progress and completion go to the UpdateDownloadListener registered
 * in the constructor. onDestroy pauses downloads and then unregisters that listener. When is_force
 * is 1, the close icon is hidden and cancel, outside touch and the back key are blocked.
 */
package com.android.dos.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.bean.CheckVersionUpdateBean;
import com.marry.gdhl.zh.R;

import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

import java.util.HashMap;

public final class VersionUpdateDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener, OnDetectBigUrlFileListener {
    /**
     * This field is set before the constructor body runs. The constructor and onDestroy therefore
     * pass the same instance to FileDownloader.
     */
    private OnSimpleFileDownloadStatusListener downloadListener = new UpdateDownloadListener(this);
    /**
     * Filled in onCreate from the "versionUpdateData" argument. It stays null when no arguments
     * were set, and then onViewCreated dismisses the dialog.
     */
    private CheckVersionUpdateBean updateBean;
    private HashMap viewCache;

    public VersionUpdateDialog() {
        FileDownloader.registerDownloadStatusListener(this.downloadListener);
    }

    /**
     * Cached lookup under the dialog's root view. It returns null without caching while getView is
     * null, and a cached null is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View findViewById = root.findViewById(id);
        this.viewCache.put(id, findViewById);
        return findViewById;
    }

    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public int getTheme() {
        return R.style.CheckVersionUpdateDialogTheme;
    }

    /**
     * Only bt_update and iv_close act; any other id does nothing. The update branch throws on a
     * null bean, but onViewCreated only wires the button when the bean is set.
     */
    public void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "v");
        int id = view.getId();
        if (id != R.id.bt_update) {
            if (id == R.id.iv_close) {
                dismiss();
            }
        } else if (this.updateBean != null) {
            CheckVersionUpdateBean checkVersionUpdateBean = this.updateBean;
            if (checkVersionUpdateBean != null) {
                // detect reports back through the onDetect methods below, because this dialog is
                // passed as the listener.
                FileDownloader.detect(checkVersionUpdateBean.getDow_url(), this);
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // A missing Bundle or missing key leaves updateBean null.
        this.updateBean = arguments != null ? (CheckVersionUpdateBean) arguments.getParcelable("versionUpdateData") : null;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_check_version_update, viewGroup, false);
    }

    public void onDestroy() {
        super.onDestroy();
        // pauseAll runs first, then the same listener instance that the constructor added is
        // removed.
        FileDownloader.pauseAll();
        FileDownloader.unregisterDownloadStatusListener(this.downloadListener);
    }

    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Without data there is nothing to show, so the dialog closes itself and skips the setup
        // below.
        if (this.updateBean == null) {
            dismiss();
            return;
        }
        // A forced update leaves no way to close the dialog.
        if (this.updateBean.getIs_force() != 1) {
            // The close icon is shown and given this click handler only when is_force is not 1.
            ImageView imageView = (ImageView) findCachedView(ViewIds.iv_close);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_close");
            imageView.setVisibility(View.VISIBLE);
            ((ImageView) findCachedView(ViewIds.iv_close)).setOnClickListener(this);
        } else {
            ImageView imageView2 = (ImageView) findCachedView(ViewIds.iv_close);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(imageView2, "iv_close");
            imageView2.setVisibility(View.GONE);
        }
        // The update button gets its click handler only after the notes are set, and only for a
        // non-null bean.
        TextView textView = (TextView) findCachedView(ViewIds.tv_update_desc);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "tv_update_desc");
        CheckVersionUpdateBean checkVersionUpdateBean = this.updateBean;
        if (checkVersionUpdateBean != null) {
            textView.setText(checkVersionUpdateBean.getUpdate_desc());
            ((Button) findCachedView(ViewIds.bt_update)).setOnClickListener(this);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }

    /**
     * DialogFragment calls this after onCreate, so updateBean is already read here. For a forced
     * update, the dialog cannot be cancelled, ignores outside touches and sends key events to
     * KeyBackBlocker.
     */
    public void setupDialog(Dialog dialog, int style) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        CheckVersionUpdateBean checkVersionUpdateBean = this.updateBean;
        // A null bean counts as not forced, so the dialog stays cancelable.
        boolean forced = checkVersionUpdateBean != null && checkVersionUpdateBean.getIs_force() == 1;
        if (forced) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(KeyBackBlocker.INSTANCE);
        }
        super.setupDialog(dialog, style);
    }

    public void onDetectUrlFileExist(String url) {
        // Called when detect finds the URL already known to FileDownloader; the download is
        // started again by URL alone.
        FileDownloader.start(url);
    }

    /**
     * A failed detection is ignored, so nothing changes on screen.
     */
    public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason reason) {
    }

    /**
     * Downloads the new file into saveDir under fileName.
     */
    public void onDetectNewDownloadFile(String url, String fileName, String saveDir, long size) {
        FileDownloader.createAndStart(url, saveDir, fileName);
    }
}
