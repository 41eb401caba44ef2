/*
 * Lets the user write a text moment, attach pictures in a four-column grid, and post it. The grid
 * always ends with one type-0 item whose click opens the picker. A pick result clears the grid,
 * rebuilds it from the picked media as type-1 items, and adds the picker item back. Tapping post
 * checks the text and the pictures, shows a loading dialog, and uploads the pictures' real paths
 * as COMMENT files. The text is handed to PostMomentUploadCallback together with the upload.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dos.ViewIds;
import com.android.dos.adapter.FeedbackPhotosAdapter;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.MultiItemBean;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;
import com.android.dos.util.LocalMediaUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.marry.gdhl.zh.R;

import app.oss.upload.OssUploader;
import app.oss.upload.UploadType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PostMomentActivity extends BaseActivity {
    /**
     * Starting this screen goes through this launcher instance.
     */
    public static final PostMomentLauncher launcher = new PostMomentLauncher();
    private FeedbackPhotosAdapter photosAdapter;
    
    private HashMap viewCache;
    
    /**
     * Matches the picker's result in onActivityResult.
     */
    private final int requestCodePick = 2;
    /**
     * Replaced on each pick result, and read by submitMoment.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Backs the grid adapter. Its last element is the picker item.
     */
    private List<MultiItemBean<String>> items = new ArrayList<>();

    /**
     * These static accessors give callers outside this class access to the adapter, the lists and
     * the request code.
     */
    public static final FeedbackPhotosAdapter getPhotosAdapter(PostMomentActivity activity) {
        return activity.photosAdapter;
    }

    public static final List getSelectedMedia(PostMomentActivity activity) {
        return activity.selectedMedia;
    }

    public static final List getItems(PostMomentActivity activity) {
        return activity.items;
    }

    public static final int getRequestCodePick(PostMomentActivity activity) {
        return activity.requestCodePick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_moment);
        initView();
    }

    private final void initView() {
        TextView tvTitle = (TextView) findCachedView(ViewIds.tv_title);
        tvTitle.setText("发布动态");
        ((ImageView) findCachedView(ViewIds.iv_post)).setOnClickListener(this);
        // The avatar is loaded from the stored user's header url and drawn as a circle.
        com.bumptech.glide.Glide.with(com.blankj.utilcode.util.Utils.getApp()).load(((UserBean.UserInfoBean) UserManager.INSTANCE.getUserInfoBean().getValue()).getHeader_url()).circleCrop().into((ImageView) findCachedView(ViewIds.iv_avatar));

        RecyclerView rv = (RecyclerView) findCachedView(ViewIds.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        // Trailing item that opens the picture picker
        this.items.add(new MultiItemBean(0, ""));
        this.photosAdapter = new FeedbackPhotosAdapter(this.items);
        this.photosAdapter.setOnItemClickListener(new PostMomentItemClickListener(this));
        this.photosAdapter.setOnItemChildClickListener(new PostMomentChildClickListener(this));
        rv.setAdapter(this.photosAdapter);
    }

    /**
     * The text is checked before the pictures, so a post with neither shows only the content
     * message. Text made only of whitespace counts as blank.
     */
    private final void submitMoment() {
        EditText etContent = (EditText) findCachedView(ViewIds.et_content);
        String content = etContent.getText().toString();
        if (kotlin.text.StringsKt.isBlank(content)) {
            com.blankj.utilcode.util.ToastUtils.showShort("请添加内容", new Object[0]);
        } else if (this.selectedMedia.isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请添加图片", new Object[0]);
        } else {
            // Shows the loading dialog with its default arguments
            BaseActivity.showLoading$default(this, null, false, 3, null);
            ArrayList<String> paths = new ArrayList<>();
            for (LocalMedia media : this.selectedMedia) {
                // Uploads use each item's real path, while the grid shows the effective path from
                // LocalMediaUtils.
                paths.add(media.getRealPath());
            }

            OssUploader.INSTANCE.uploadFiles(UploadType.COMMENT, paths, new PostMomentUploadCallback(this, content));
        }
    }

    // Looks up a view by id and caches it
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == this.requestCodePick) {
            // The grid is rebuilt from scratch. Three picked pictures give three type-1 items plus
            // the picker item, for four in all.
            this.items.clear();
            this.selectedMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : this.selectedMedia) {
                this.items.add(new MultiItemBean(1, LocalMediaUtils.getEffectivePath(media)));
            }

            this.items.add(new MultiItemBean(0, ""));
            this.photosAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs first, then a post-button click triggers
        // submitMoment.
        super.onClick(v);
        if (v.getId() == R.id.iv_post) {
            submitMoment();
        }
    }

    
    public static final class PostMomentLauncher { 

        private PostMomentLauncher() {
        }

        /**
         * Starts the screen with no extras.
         */
        public final void launch(Context context) {
            context.startActivity(new Intent(context, PostMomentActivity.class));
        }
    }
}
