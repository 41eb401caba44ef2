/*
 * Shows a user's photo album as a three-column grid that pages in from the server, and lets the
 * user add photos to it and delete photos from it. The launcher puts the album owner's uid in the
 * intent, and initView and loadAlbums read it back. Refresh and load-more change the shared page
 * counter before each album request. Picker results are uploaded through OssUploader, and delete
 * results are turned into album ids and sent to the delete endpoint. Each network result arrives
 * in a separate callback object that is given this activity.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.dos.ViewIds;
import com.android.dos.adapter.PhotoAlbumAdapter;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.bean.MultiItemBean;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;
import com.android.dos.util.LocalMediaUtils;
import com.android.dos.widget.LoadMoreView;
import com.android.dos.widget.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.marry.gdhl.zh.R;

import app.oss.upload.OssUploader;
import app.oss.upload.UploadType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own refresh listener and its own load-more listener, so both gestures end in
 * loadAlbums with an adjusted page.
 */
public final class PhotoAlbumActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * The request codes tell the two kinds of activity result apart in onActivityResult.
     */
    public final int requestCodeDelete = 3;
    public final int requestCodePick = 2;
    public static final PhotoAlbumLauncher launcher = new PhotoAlbumLauncher();
    public PhotoAlbumAdapter photoAlbumAdapter;
    
    /**
     * The view cache is created lazily on the first findCachedView call.
     */
    private HashMap viewCache;
    
    /**
     * Set in initView by comparing the requested uid with the logged-in user's uid.
     */
    public boolean isSelf;
    /**
     * Holds the media from the last pick result, and uploadPhotos reads it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    
    /**
     * Deleted image urls are matched against these entries to find album ids.
     */
    public List<UserBean.AlbumsBean> albums = new ArrayList<>();
    
    /**
     * This list backs the grid adapter.
     */
    private List<MultiItemBean<String>> items = new ArrayList<>();
    
    /**
     * The page number sent with each album request. It starts at 1.
     */
    public int page = 1;

    /**
     * These static accessors give callers outside this class access to its state.
     */
    public static final List getAlbums(PhotoAlbumActivity activity) {
        return activity.albums;
    }

    public static final int getPage(PhotoAlbumActivity activity) {
        return activity.page;
    }

    public static final PhotoAlbumAdapter getPhotoAlbumAdapter(PhotoAlbumActivity activity) {
        return activity.photoAlbumAdapter;
    }

    public static final int getRequestCodePick(PhotoAlbumActivity activity) {
        return activity.requestCodePick;
    }

    public static final int getRequestCodeDelete(PhotoAlbumActivity activity) {
        return activity.requestCodeDelete;
    }

    public static final boolean isSelf(PhotoAlbumActivity activity) {
        return activity.isSelf;
    }

    private final void initView() {
        TextView tvTitle = (TextView) findCachedView(ViewIds.tv_title);
        tvTitle.setText("相册");
        SwipeRefreshLayout srl = (SwipeRefreshLayout) findCachedView(ViewIds.srl);
        // The spinner is turned on before the first request, because the initial load does not
        // come from a swipe.
        srl.setRefreshing(true);
        srl.setOnRefreshListener(this);
        RecyclerView rv = (RecyclerView) findCachedView(ViewIds.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        this.photoAlbumAdapter = new PhotoAlbumAdapter(items);
        this.photoAlbumAdapter.setOnItemClickListener(new PhotoAlbumItemClickListener(rv, this));

        this.photoAlbumAdapter.setEnableLoadMore(true);
        this.photoAlbumAdapter.setLoadMoreView(new LoadMoreView());
        this.photoAlbumAdapter.setOnLoadMoreListener(this, rv);
        rv.setAdapter(this.photoAlbumAdapter);

        RecyclerView.ItemDecoration mItemDecoration = new SpaceItemDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(5.0f));
        rv.addItemDecoration(mItemDecoration);

        // The album belongs to the logged-in user when the requested uid is their own
        this.isSelf = getIntent().getIntExtra("uid", 0) == ((UserBean.UserInfoBean) UserManager.INSTANCE.getUserInfoBean().getValue()).getUid();
    }

    /**
     * Builds the request from the logged-in uid and token, the album owner's uid as to_uid, and
     * the current page, then enqueues it. The response is handled asynchronously by
     * PhotoAlbumCallback.
     */
    private final void loadAlbums() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(((LoginBean) UserManager.INSTANCE.getLoginBean().getValue()).getUid()));
        String accessToken = ((LoginBean) UserManager.INSTANCE.getLoginBean().getValue()).getToken();
        map.put("token", accessToken);
        map.put("to_uid", String.valueOf(getIntent().getIntExtra("uid", 0)));
        map.put("page", String.valueOf(this.page));

        ApiProvider.INSTANCE.createAppApi().getAlbums(map).enqueue(new PhotoAlbumCallback(this));
    }

    /**
     * Turns each picked item into its effective local path, then uploads all of the paths as PHOTO
     * files. PhotoAlbumUploadCallback handles the outcome.
     */
    private final void uploadPhotos() {
        // Shows the loading dialog with its default arguments
        BaseActivity.showLoading$default(this, null, false, 3, null);
        ArrayList<String> urls = new ArrayList<>();
        for (LocalMedia media : this.selectedMedia) {
            urls.add(LocalMediaUtils.getEffectivePath(media));
        }

        OssUploader.INSTANCE.uploadFiles(UploadType.PHOTO, urls, new PhotoAlbumUploadCallback(this));
    }

    private final void deletePhotos(List<Integer> deleteIds, List<String> deleteUrls) {
        BaseActivity.showLoading$default(this, null, false, 3, null);
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(((LoginBean) UserManager.INSTANCE.getLoginBean().getValue()).getUid()));
        String accessToken = ((LoginBean) UserManager.INSTANCE.getLoginBean().getValue()).getToken();
        map.put("token", accessToken);
        // Ids are sent as one comma-separated string, so [12, 15] becomes "12,15".
        String join = TextUtils.join(",", deleteIds);
        map.put("ids", join);
        // The deleted urls go to the callback along with the request.
        ApiProvider.INSTANCE.createAppApi().delAlbums(map).enqueue(new PhotoDeleteCallback(this, deleteUrls));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and deletes are ignored.
        if (resultCode == RESULT_OK) {
            // A pick result replaces the earlier selection instead of adding to it.
            if (requestCode == this.requestCodePick) {
                this.selectedMedia = PictureSelector.obtainMultipleResult(data);
                uploadPhotos();
            } else if (requestCode == this.requestCodeDelete) {
                // Deletion results arrive as a list of image urls under the "delete_index_list"
                // extra.
                List<String> deleteUrls = (data != null) ? data.getStringArrayListExtra("delete_index_list") : null;
                if (!(deleteUrls == null || deleteUrls.isEmpty())) {
                    List<Integer> deleteIds = new ArrayList<>();
                    // Map each deleted image url to the id of its album entry
                    for (String url : deleteUrls) {
                        for (UserBean.AlbumsBean bean : this.albums) {
                            if (TextUtils.equals(bean.getImg_url(), url)) {
                                deleteIds.add(bean.getId());
                                break;
                            }
                        }
                    }

                    // Both lists are passed as copies.
                    deletePhotos(kotlin.collections.CollectionsKt.toMutableList(deleteIds), kotlin.collections.CollectionsKt.toMutableList(deleteUrls));
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views, and initView must run before
        // loadAlbums so the adapter and the spinner exist before the first request.
        setContentView(R.layout.activity_photo_album);
        initView();
        loadAlbums();
    }

    // Looks up a view by id and caches it
    @Override
    public View findCachedView(int id) {
        // A null result from findViewById is stored in the cache, but it is not treated as a hit,
        // so an id that is missing is looked up again on every call.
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
    public void onLoadMoreRequested() {
        // The page is increased before the request, so the first load-more after the initial load
        // asks for page 2.
        this.page++;
        loadAlbums();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh starts again from page 1.
        this.page = 1;
        loadAlbums();
    }

    
    /**
     * Only the static launcher field can create this launcher, because its constructor is private.
     */
    public static final class PhotoAlbumLauncher { 

        private PhotoAlbumLauncher() {
        }

        public final void launch(Context context, int uid) {
            Intent intent = new Intent(context, PhotoAlbumActivity.class);
            intent.putExtra("uid", uid);
            context.startActivity(intent);
        }
    }
}
