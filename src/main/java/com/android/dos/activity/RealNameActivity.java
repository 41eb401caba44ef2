/*
 * Collects a real name, an 18-digit ID number and three ID-card photos (front, back and in hand),
 * then submits them. Tile taps in onClick open the gallery picker or the camera with a per-side
 * request code. onActivityResult stores the returned media in the matching list and shows or hides
 * that side's thumbnail and delete icon, and the delete icons clear the list again. Submission
 * validates everything, shows loading and uploads the first photo of each list, handing the name
 * and number to the upload callback.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.session.UserManager;
import com.android.dos.util.LocalMediaUtils;
import com.android.dos.util.UserDataUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.marry.gdhl.zh.R;

import app.oss.picture.ImageEngineFactory;
import lib.common.ui.util.PhotoPicker;
import app.oss.upload.OssUploader;
import app.oss.upload.UploadType;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RealNameActivity extends BaseActivity {

    /**
     * Shared launcher whose start opens this screen without extras.
     */
    public static final RealNameLauncher launcher = new RealNameLauncher();

    public static final class RealNameLauncher {
        private RealNameLauncher() {}

        public final void start(Context context) {
            context.startActivity(new Intent(context, RealNameActivity.class));
        }
    }

    /**
     * Created lazily by findCachedViewById and maps each view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Request codes 2, 3 and 4 tell onActivityResult which side a result belongs to, so they must
     * stay distinct.
     */
    private final int frontRequestCode = 2;
    private final int backRequestCode = 3;
    private final int inHandRequestCode = 4;
    /**
     * Each list holds the current pick for one card side. Only element 0 is displayed or uploaded,
     * and an empty list means that side is still missing.
     */
    private List<LocalMedia> frontPhotos = new ArrayList<>();
    private List<LocalMedia> backPhotos = new ArrayList<>();
    private List<LocalMedia> inHandPhotos = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Users the helper reports as not real-name verified are sent to CertificationActivity,
        // and this activity is finished.
        if (!UserDataUtils.isRealNameVerified()) {
            CertificationActivity.companion.start(this);
            finish();
        }

        setContentView(R.layout.activity_real_name);

        initView();
    }

    // 缓存已查找过的 View
    public View findCachedViewById(int id) {
        // The map is created on first use. A null lookup result is stored as well, but get returns
        // null for it all the same, so the lookup simply repeats on the next call.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_immediate_certification: // 提交实名
                submitCertification();
                break;
            case R.id.iv_delete_front_id_card: // 删除身份证正面
                // Deleting a side hides its thumbnail and delete icon and empties its list, which
                // makes submitCertification reject the form until that side is picked again.
                findCachedViewById(ViewIds.iv_upload_front_id_card).setVisibility(View.INVISIBLE);
                findCachedViewById(ViewIds.iv_delete_front_id_card).setVisibility(View.INVISIBLE);
                frontPhotos.clear();
                break;
            case R.id.iv_delete_back_id_card: // 删除身份证反面
                findCachedViewById(ViewIds.iv_upload_back_id_card).setVisibility(View.INVISIBLE);
                findCachedViewById(ViewIds.iv_delete_back_id_card).setVisibility(View.INVISIBLE);
                backPhotos.clear();
                break;
            case R.id.iv_delete_in_hand_id_card: // 删除手持身份证
                findCachedViewById(ViewIds.iv_upload_in_hand_id_card).setVisibility(View.INVISIBLE);
                findCachedViewById(ViewIds.iv_delete_in_hand_id_card).setVisibility(View.INVISIBLE);
                inHandPhotos.clear();
                break;
            case R.id.iv_back:
            case R.id.bt_skip: // 关闭页面
                // On a first login (isfrist equals 1), the flag is set to 0 and written back to
                // the shared LiveData before MainActivity opens. Later closes then only finish
                // this screen.
                if (1 == UserManager.INSTANCE.getLoginBean().getValue().getIsfrist()) {
                    LoginBean loginBean = UserManager.INSTANCE.getLoginBean().getValue();
                    loginBean.setIsfrist(0);
                    UserManager.INSTANCE.getLoginBean().setValue(loginBean);

                    MainActivity.launcher.start(this);
                    finish();
                } else {
                    finish();
                }
                break;

            case R.id.cl_upload_front_id_card: // 身份证正面
                // Front and back come from the gallery picker with a limit of one image. The
                // in-hand photo below must be taken with the camera and is compressed.
                PhotoPicker.pickPhotos(this, 1, null, frontRequestCode);
                break;
            case R.id.cl_upload_back_id_card: // 身份证反面
                PhotoPicker.pickPhotos(this, 1, null, backRequestCode);
                break;
            case R.id.cl_upload_in_hand_id_card: // 手持身份证
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).loadImageEngine(ImageEngineFactory.create()).compress(true).forResult(
                    inHandRequestCode);
                break;
            default:
                break;
        }
    }

    /** 提交实名 */
    private void submitCertification() {
        String realName = ((EditText) findCachedViewById(ViewIds.et_real_name)).getText().toString();
        String idNumber = ((EditText) findCachedViewById(ViewIds.et_id_number)).getText().toString();

        // Checks run in order: name, ID number, then photos, and each one stops with its own
        // toast. For example, a name of only spaces counts as blank and stops here.
        if (StringsKt.isBlank(realName)) {
            ToastUtils.showShort("请填写真实姓名");
            return;
        }

        // The ID number must be non-blank and pass isIDCard18Exact. Every failed check returns before loading
        // is shown.
        if (StringsKt.isBlank(idNumber) || !RegexUtils.isIDCard18Exact(idNumber)) {
            ToastUtils.showShort("请填写正确的身份证号");
            return;
        }

        if (frontPhotos.isEmpty() || backPhotos.isEmpty() || inHandPhotos.isEmpty()) {
            ToastUtils.showShort("请添加完整图片");
            return;
        }

        // Loading is shown only once all checks pass, and nothing in this method hides it again.
        showLoading();

        // Paths are added in the fixed order front, back, in hand. The callback also receives the
        // typed name and ID number.
        ArrayList<String> images = new ArrayList<>();
        images.add(LocalMediaUtils.getEffectivePath(frontPhotos.get(0)));
        images.add(LocalMediaUtils.getEffectivePath(backPhotos.get(0)));
        images.add(LocalMediaUtils.getEffectivePath(inHandPhotos.get(0)));

        OssUploader.INSTANCE.uploadFiles(UploadType.OCR, images, new RealNameUploadCallback(this, realName, idNumber));
    }

    /**
     * Sets the title and registers this activity as the click listener for the three photo tiles,
     * their delete icons, submit and skip.
     */
    private void initView() {
        ((TextView) findCachedViewById(ViewIds.tv_title)).setText("实名认证");

        findCachedViewById(ViewIds.cl_upload_front_id_card).setOnClickListener(this);
        findCachedViewById(ViewIds.iv_delete_front_id_card).setOnClickListener(this);

        findCachedViewById(ViewIds.cl_upload_back_id_card).setOnClickListener(this);
        findCachedViewById(ViewIds.iv_delete_back_id_card).setOnClickListener(this);

        findCachedViewById(ViewIds.cl_upload_in_hand_id_card).setOnClickListener(this);
        findCachedViewById(ViewIds.iv_delete_in_hand_id_card).setOnClickListener(this);

        findCachedViewById(ViewIds.bt_immediate_certification).setOnClickListener(this);
        findCachedViewById(ViewIds.bt_skip).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves the earlier selection and its thumbnail untouched.
        if (resultCode != RESULT_OK) return;

        // Each branch replaces its list with the returned media. An empty result hides the
        // thumbnail and delete icon; otherwise both are shown and the first item is loaded
        // center-cropped through Glide with the application context.
        if (requestCode == frontRequestCode) {
            frontPhotos.clear();
            frontPhotos.addAll(PictureSelector.obtainMultipleResult(data));

            if (frontPhotos.isEmpty()) {
                findCachedViewById(ViewIds.iv_upload_front_id_card).setVisibility(View.INVISIBLE);
                findCachedViewById(ViewIds.iv_delete_front_id_card).setVisibility(View.INVISIBLE);
                return;
            }

            findCachedViewById(ViewIds.iv_upload_front_id_card).setVisibility(View.VISIBLE);
            findCachedViewById(ViewIds.iv_delete_front_id_card).setVisibility(View.VISIBLE);
            Glide.with(Utils.getApp()).load(LocalMediaUtils.getEffectivePath(frontPhotos.get(0))).centerCrop()
                    .into((ImageView) findCachedViewById(ViewIds.iv_upload_front_id_card));
        } else if (requestCode == backRequestCode) {
            // Same handling as the front side, applied to the back-side picker result.
            backPhotos.clear();
            backPhotos.addAll(PictureSelector.obtainMultipleResult(data));
            if (backPhotos.isEmpty()) {
                findCachedViewById(ViewIds.iv_upload_back_id_card).setVisibility(View.INVISIBLE);
                findCachedViewById(ViewIds.iv_delete_back_id_card).setVisibility(View.INVISIBLE);
                return;
            }
            findCachedViewById(ViewIds.iv_upload_back_id_card).setVisibility(View.VISIBLE);
            findCachedViewById(ViewIds.iv_delete_back_id_card).setVisibility(View.VISIBLE);
            Glide.with(Utils.getApp()).load(LocalMediaUtils.getEffectivePath(backPhotos.get(0))).centerCrop()
                    .into((ImageView) findCachedViewById(ViewIds.iv_upload_back_id_card));
        } else if (requestCode == inHandRequestCode) {
            // Same handling again, applied to the camera capture of the in-hand photo.
            inHandPhotos.clear();
            inHandPhotos.addAll(PictureSelector.obtainMultipleResult(data));
            if (inHandPhotos.isEmpty()) {
                findCachedViewById(ViewIds.iv_upload_in_hand_id_card).setVisibility(View.INVISIBLE);
                findCachedViewById(ViewIds.iv_delete_in_hand_id_card).setVisibility(View.INVISIBLE);
                return;
            }
            findCachedViewById(ViewIds.iv_upload_in_hand_id_card).setVisibility(View.VISIBLE);
            findCachedViewById(ViewIds.iv_delete_in_hand_id_card).setVisibility(View.VISIBLE);
            Glide.with(Utils.getApp()).load(LocalMediaUtils.getEffectivePath(inHandPhotos.get(0))).centerCrop()
                    .into((ImageView) findCachedViewById(ViewIds.iv_upload_in_hand_id_card));
        }
    }

}
