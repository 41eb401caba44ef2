/*
 * Collects feedback text plus at least one screenshot and submits them. initView sets up a
 * four-column photo grid whose photoItems end with a type-0 entry, and wires item and child clicks
 * to FeedbackPhotoClickListener and FeedbackItemChildClickListener. Pictures picked under request
 * code 2 arrive in onActivityResult, which replaces selectedMedia and rebuilds photoItems from it.
 * Pressing tv_submit validates the input, shows loading, uploads the effective file paths through
 * OssUploader and hands the typed text to FeedbackSubmitCallback.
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

import com.android.dos.adapter.FeedbackPhotosAdapter;
import com.android.dos.bean.MultiItemBean;
import com.android.dos.util.LocalMediaUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.marry.gdhl.zh.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.oss.upload.OssUploader;
import app.oss.upload.UploadType;

// 意见反馈界面
public final class FeedbackActivity extends com.android.dos.base.BaseActivity {
    public static final Companion Companion = new Companion(null);
    private java.util.HashMap viewCache;
    private FeedbackPhotosAdapter photosAdapter;
    /**
     * Fixed at 2, and onActivityResult accepts only results carrying this code.
     */
    private final int requestCode;
    /**
     * Media from the latest pick. Submission is refused while it is empty.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Grid rows: type 1 holds an image path, and a type-0 row with an empty string is kept last.
     */
    private List<MultiItemBean<String>> photoItems;

    @Override
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new java.util.HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    public FeedbackActivity() {
        this.requestCode = 2;
        this.selectedMedia = new java.util.ArrayList();
        this.photoItems = new java.util.ArrayList();
    }

    /**
     * Static accessors expose the private adapter, lists and request code to classes outside this
     * one.
     */
    public static final FeedbackPhotosAdapter getPhotosAdapter(FeedbackActivity activity) {
        return activity.photosAdapter;
    }

    public static final List getSelectedMedia(FeedbackActivity activity) {
        return activity.selectedMedia;
    }

    public static final List getPhotoItems(FeedbackActivity activity) {
        return activity.photoItems;
    }

    public static final int getRequestCode(FeedbackActivity activity) {
        return activity.requestCode;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // 启动意见反馈界面
        public final void start(Context context) {
            context.startActivity(new Intent(context, FeedbackActivity.class));
        }
    }

    /**
     * Checks run in order, blank text first and then missing screenshots. Loading appears and the
     * upload starts only when both pass.
     */
    private final void submitFeedback() {
        EditText editText = (EditText) findCachedView(com.android.dos.ViewIds.et_content);
        String content = editText.getText().toString();
        // Whitespace-only text counts as blank here.
        if (kotlin.text.StringsKt.isBlank(content)) {
            ToastUtils.showShort("请填写反馈内容", new Object[0]);
        } else if (selectedMedia.isEmpty()) {
            ToastUtils.showShort("请上传相关截图，便于客服人员进行审核", new Object[0]);
        } else {
            showLoading$default(this, null, false, 3, null);
            ArrayList paths = new ArrayList();
            for (LocalMedia media : selectedMedia) {
                // Paths are collected in selection order, one per selected item, so the upload
                // list matches selectedMedia.
                paths.add(LocalMediaUtils.getEffectivePath(media));
            }
            // content is an immutable String taken now, so later edits to the field don't change
            // what the callback receives.
            OssUploader.INSTANCE.uploadFiles(UploadType.SUGGEST, paths, new FeedbackSubmitCallback(this, content));
        }
    }

    private final void initView() {
        TextView textView = (TextView) findCachedView(com.android.dos.ViewIds.tv_title);
        textView.setText("意见反馈");
        ((TextView) findCachedView(com.android.dos.ViewIds.tv_submit)).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findCachedView(com.android.dos.ViewIds.rv);
        // Four cells per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager((Context) this, 4));
        // Before any pick, the grid holds only the trailing type-0 row.
        photoItems.add(new MultiItemBean(0, ""));
        this.photosAdapter = new FeedbackPhotosAdapter(photoItems);
        this.photosAdapter.setOnItemClickListener(new FeedbackPhotoClickListener(this));
        this.photosAdapter.setOnItemChildClickListener(new FeedbackItemChildClickListener(this));
        recyclerView.setAdapter(this.photosAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or unrelated results leave the current selection untouched.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            // The rows are rebuilt rather than appended, so a new pick replaces the old one.
            // Picking two images gives the row types 1, 1, 0.
            photoItems.clear();
            selectedMedia = PictureSelector.obtainMultipleResult(intent);
            for (LocalMedia media : selectedMedia) {
                photoItems.add(new MultiItemBean(1, LocalMediaUtils.getEffectivePath(media)));
            }
            photoItems.add(new MultiItemBean(0, ""));
            // Needed after rebuilding photoItems in place so the grid redraws with the new rows.
            photosAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only tv_submit triggers submission; everything else has already gone to the base
        // onClick.
        if (view.getId() == R.id.tv_submit) {
            submitFeedback();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feedback);
        initView();
    }
}
