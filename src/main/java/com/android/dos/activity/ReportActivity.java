/*
 * Report screen where the user writes text and attaches screenshots shown in a four-column grid,
 * whose trailing cell is a type-0 entry with an empty path. Item clicks and child clicks go to
 * listener classes that are given this activity. The static accessors let outside code reach the
 * adapter, the selection, the item list and the request code. A picker result rebuilds the grid,
 * and submit validates the input, shows loading and uploads every selected photo together with the
 * text.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dos.ViewIds;
import com.android.dos.adapter.FeedbackPhotosAdapter;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.MultiItemBean;
import com.android.dos.util.LocalMediaUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.marry.gdhl.zh.R;

import app.oss.upload.OssUploader;
import app.oss.upload.UploadType;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 举报
public final class ReportActivity extends BaseActivity {

    public static final ReportLauncher launcher = new ReportLauncher();

    public static final class ReportLauncher {
        private ReportLauncher() {}

        /**
         * The reported user's id travels as an int extra under the key uid.
         */
        public final void start(Context context, int uid) {
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra("uid",uid);
            context.startActivity(intent);
        }
    }


    private FeedbackPhotosAdapter photosAdapter;
    private HashMap<Integer, View> viewCache;
    /**
     * Picker results are accepted only when they carry this code.
     */
    private final int requestCode = 2;
    private List<LocalMedia> selectedPhotos = new java.util.ArrayList();
    /**
     * Adapter data: type-1 items hold photo paths and the type-0 item with an empty path comes
     * last. The list is changed in place and then notifyDataSetChanged is called.
     */
    private List<MultiItemBean<String>> items = new java.util.ArrayList();

    /**
     * These accessors return the live private objects rather than copies, so callers can change
     * the selection and the items directly.
     */
    public static final FeedbackPhotosAdapter getPhotosAdapter(ReportActivity activity) {
        return activity.photosAdapter;
    }

    public static final List getSelectedPhotos(ReportActivity activity) {
        return activity.selectedPhotos;
    }

    public static final List getItems(ReportActivity activity) {
        return activity.items;
    }

    public static final int getRequestCode(ReportActivity activity) {
        return activity.requestCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        initView();
    }

    // 缓存已查找过的 View
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    private void initView() {
        ((TextView) findCachedViewById(ViewIds.tv_title)).setText("举报");
        findCachedViewById(ViewIds.tv_submit).setOnClickListener(this);

        RecyclerView rv = (RecyclerView) findCachedViewById(ViewIds.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 4));

        // Starts with only the type-0 entry, since nothing is selected yet.
        items.add(new MultiItemBean(0,""));
        photosAdapter = new FeedbackPhotosAdapter(items);
        photosAdapter.setOnItemClickListener(new ReportItemClickListener(this));
        photosAdapter.setOnItemChildClickListener(new ReportItemChildClickListener(this));
        rv.setAdapter(photosAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                submitReport();
                break;
        }
    }

    private void submitReport() {
        String content = ((EditText) findCachedViewById(ViewIds.et_content)).getText().toString();

        // Blank text is rejected first, then an empty selection. Each check shows a toast and
        // returns before loading is shown.
        if (StringsKt.isBlank(content)) {
            ToastUtils.showShort("请填写反馈内容");
            return;
        }

        if (selectedPhotos.isEmpty()) {
            ToastUtils.showShort("请上传相关截图，便于客服人员进行审核");
            return;
        }

        showLoading();

        ArrayList<String> images = new ArrayList<>();

        // Every selected photo is uploaded as SUGGEST, in selection order, and the listener also
        // receives the text.
        for (LocalMedia localMedia : selectedPhotos) {
            images.add(LocalMediaUtils.getEffectivePath(localMedia));
        }

        OssUploader.INSTANCE.uploadFiles(UploadType.SUGGEST, images,new ReportImageUploadListener(this, content));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode != this.requestCode) return;

        // The grid is rebuilt from the new selection, replacing earlier picks, and selectedPhotos
        // now refers to the returned list. For example, two photos p1 and p2 give the items [1:p1,
        // 1:p2, 0:""].
        items.clear();
        selectedPhotos = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia localMedia : selectedPhotos) {
            items.add(new MultiItemBean(1, LocalMediaUtils.getEffectivePath(localMedia)));
        }
        items.add(new MultiItemBean(0, ""));
        photosAdapter.notifyDataSetChanged();
    }

}
