/*
 * Lets the user fill in a profile (avatar, nickname, height, emotional state, hometown, job),
 * validates it and sends it to the server. initView seeds every field from UserManager's cached
 * user info, and onClick opens lazily built option pickers whose choices are written back into the
 * same TextViews. The text in those views is the shared state: submitForm and uploadProfile read
 * the values back from them, stripping display-only parts such as the "cm" suffix. A newly picked
 * avatar is uploaded through OssUploader before uploadProfile runs, while an existing server
 * avatar lets the form go straight to uploadProfile.
 */
package com.android.dos.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.android.dos.AuthStatus
import com.android.dos.ViewIds
import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.bean.UserBean
import com.android.dos.data.LocalData
import com.android.dos.menu.TwoBtnDialog
import com.android.dos.session.UserManager
import com.android.dos.util.LocalMediaUtils
import com.android.dos.util.LocationHelper
import com.android.dos.util.UserDataUtils
import com.android.dos.widget.CropCircleWithBorderTransformation
import com.android.dos.widget.ThemedLoadingConfig
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.marry.gdhl.zh.R
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import lib.common.ui.util.PhotoPicker
import app.oss.upload.OssUploader
import app.oss.upload.UploadType
import java.util.ArrayList
import java.util.HashMap

class CompleteInfoActivity : BaseActivity() {
    /**
     * Set only when the cached profile already has an avatar URL, which lets submitForm accept the
     * form without a newly picked image.
     */
    private var originalAvatarUrl: String? = null
    /**
     * Local path of the image chosen in onActivityResult; uploadProfile sends it as header_url
     * whenever it is non-blank.
     */
    var avatarPath: String? = null // 公开以便 Java 回调类访问

    private var heightPicker: OptionsPickerView<String>? = null
    private var emotionalStatePicker: OptionsPickerView<String>? = null
    private var hometownPicker: OptionsPickerView<String>? = null

    private var discardDialog: TwoBtnDialog? = null

    /**
     * Passed to PhotoPicker and checked in onActivityResult to recognise the avatar pick result.
     */
    private val pickImageRequestCode = 2
    /**
     * Handed back to PhotoPicker on each open so the picker can show the previous choice.
     */
    private var selectedMedia: List<LocalMedia> = ArrayList()

    private val localData: LocalData = LocalData.getInstance()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CompleteInfoActivity::class.java))
        }
    }

    // 创建单级选择器（通用方法）
    private fun createPicker(textView: TextView, items: List<String>): OptionsPickerView<String> {
        // The listener writes the chosen item into textView.
        val listener = SingleItemPickerListener(textView, items)
        val defaultStr = textView.text.toString()
        val picker = ThemedLoadingConfig(this, listener).build<String>()
        // "请选择" is the placeholder text, so only a real previous value is looked up and
        // preselected before the items are set.
        if (defaultStr != "请选择") {
            val selectedIndex = items.indexOf(defaultStr)
            picker.setSelectOptions(selectedIndex)
        }
        picker.setPicker(items)
        return picker
    }

    // 创建二级联动选择器
    private fun createCascadePicker(textView: TextView, firstLevel: List<String>, secondLevel: List<List<String>>): OptionsPickerView<String> {
        val listener = DualLevelPickerListener(textView, secondLevel, firstLevel)
        val defaultStr = textView.text.toString()

        val picker = ThemedLoadingConfig(this, listener).build<String>()
        if (defaultStr != "请选择") {
            // Hometowns are stored as "province-city", e.g. "广东-深圳" gives two parts, and their
            // indices in firstLevel and in the matching secondLevel list are preselected.
            val parts = defaultStr.split("-")
            when (parts.size) {
                2 -> {
                    val firstIndex = firstLevel.indexOf(parts[0])
                    if (firstIndex != -1) {
                        val secondIndex = secondLevel[firstIndex].indexOf(parts[1])
                        if (secondIndex != -1) {
                            picker.setSelectOptions(firstIndex, secondIndex)
                        }
                    }
                }
                // Only a province is present, so only the first column is preselected.
                1 -> {
                    val firstIndex = firstLevel.indexOf(parts[0])
                    picker.setSelectOptions(firstIndex)
                }
                else -> {
                    // 无法识别的格式，设置默认选中第一项
                    picker.setSelectOptions(0)
                }
            }
        }
        picker.setPicker(firstLevel, secondLevel)
        return picker
    }

    /**
     * 仅当家乡为空时，用定位信息填充家乡文本框
     */
    fun fillHometownFromLocation(location: AMapLocation?) {
        // Returns early when a hometown is already shown, so a value from the profile or a picker
        // is never overwritten by location.
        val hometownTv = findViewById<TextView>(ViewIds.tv_hometown)
        val currentHometown = UserDataUtils.getValidText(hometownTv)
        if (currentHometown.isNotBlank()) return

        if (location != null) {
            val province = location.province
            val city = location.city
            if (!province.isNullOrBlank() && !city.isNullOrBlank()) {
                // Drops the last character of each name, e.g. "广东省" and "深圳市" become "广东-深圳", the
                // same "province-city" form the cascade picker parses.
                val locationText = "${province.substring(0, province.length - 1)}-${city.substring(0, city.length - 1)}"
                hometownTv.text = locationText
                // White text marks the field as filled rather than showing a placeholder.
                hometownTv.setTextColor(Color.WHITE)
            }
        }
    }

    // 提交表单（无头像直接提交，有头像先上传再提交）
    private fun submitForm() {
        val nickname = UserDataUtils.getValidText(findViewById<EditText>(ViewIds.et_nickname))
        // Height is displayed as e.g. "170cm"; the suffix is removed so "170" is what gets
        // validated.
        var height = UserDataUtils.getValidText(findViewById<TextView>(ViewIds.tv_height))
        if (!height.isNullOrBlank()) {
            height = height.replace("cm", "")
        }
        val maritalStatusText = UserDataUtils.getValidText(findViewById<TextView>(ViewIds.tv_emotional_state))
        val maritalStatusCode = UserDataUtils.parseMaritalStatus(maritalStatusText)
        val hometown = UserDataUtils.getValidText(findViewById<TextView>(ViewIds.tv_hometown))
        val job = UserDataUtils.getValidText(findViewById<EditText>(ViewIds.et_job))

        // An avatar counts if either the existing server URL or a newly picked local path is
        // present.
        val isAvatarEmpty = originalAvatarUrl.isNullOrBlank() && avatarPath.isNullOrBlank()
        // A marital status code of 0 is treated as not chosen.
        val isFormFilled = !nickname.isNullOrBlank() &&
                !height.isNullOrBlank() &&
                maritalStatusCode != 0 &&
                !hometown.isNullOrBlank() &&
                !job.isNullOrBlank()

        if (isAvatarEmpty || !isFormFilled) {
            ToastUtils.showShort("请正确填写完整信息")
            return
        }

        // The loading indicator is shown before either branch, because both end in a network
        // request.
        showLoading()
        if (avatarPath.isNullOrBlank()) {
            uploadProfile()
        } else {
            // A picked image is uploaded first; CompleteInfoUploadListener receives this activity.
            OssUploader.uploadFiles(UploadType.HEAD, listOf(avatarPath!!), CompleteInfoUploadListener(this))
        }
    }

    // 提交资料
    fun uploadProfile() {
        // 构建参数
        val params = HashMap<String, String>()
        // Assumes a logged-in session; a null loginBean throws here.
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token

        avatarPath?.takeIf { it.isNotBlank() }?.let { params["header_url"] = it }
        // Nickname and job are read from the raw EditText text, while the other fields go through
        // getValidText.
        val nickname = findViewById<EditText>(ViewIds.et_nickname).text.toString()
        if (nickname.isNotBlank()) params["nickname"] = nickname
        var heightStr = UserDataUtils.getValidText(findViewById<TextView>(ViewIds.tv_height))
        if (heightStr.isNotBlank()) {
            // The same "cm" stripping as in submitForm, so the server receives a plain number.
            heightStr = heightStr.replace("cm", "")
            params["height"] = heightStr
        }
        val maritalStatusText = UserDataUtils.getValidText(findViewById<TextView>(ViewIds.tv_emotional_state))
        val maritalStatusCode = UserDataUtils.parseMaritalStatus(maritalStatusText)
        // mar_history is always sent, unlike the optional fields above and below it.
        params["mar_history"] = maritalStatusCode.toString()
        val hometown = UserDataUtils.getValidText(findViewById<TextView>(ViewIds.tv_hometown))
        if (hometown.isNotBlank()) params["hometown"] = hometown
        val job = findViewById<EditText>(ViewIds.et_job).text.toString()
        if (job.isNotBlank()) params["job"] = job
        // 添加定位信息
        val lastLocation = UserManager.location
        // Coordinates are added only when a location has already been stored in UserManager.
        if (lastLocation != null) {
            params["longitude"] = lastLocation.longitude.toString()
            params["latitude"] = lastLocation.latitude.toString()
        }

        // 指定回调类型为 CompleteInfoCallback
        ApiProvider.createAppApi()
            .editUserInfo(params)
            .enqueue(CompleteInfoCallback(this, nickname, heightStr, maritalStatusCode, hometown, job))
    }


    /**
     * Back is routed to the discard confirmation instead of closing the screen directly.
     */
    override fun onBackPressed() {
        showDiscardDialog()
    }

    private fun showDiscardDialog() {
        // The dialog is built once and reused on later back presses.
        if (discardDialog == null) {
            val dialog = TwoBtnDialog(this)
            dialog.setTitle("您确定要放弃编辑吗？")
            dialog.setContent("只有完善资料，才能被推荐在首页展示。")
            dialog.setButton(R.id.bt_cancel, "取消")
            dialog.setButtonListener(R.id.bt_cancel, DialogDismissClickListener(dialog))
            dialog.setButton(R.id.bt_confirm, "确定")
            // The confirm button gets a FinishClickListener bound to this activity; cancel only
            // dismisses the dialog.
            dialog.setButtonListener(R.id.bt_confirm, FinishClickListener(this))
            discardDialog = dialog
        }
        discardDialog!!.showPopupWindow()
    }

    private fun initView() {
        findViewById<TextView>(ViewIds.tv_title).text = "完善资料"

        // Requires the user info to be loaded before this screen opens; a null value throws here.
        val userinfo: UserBean.UserInfoBean = UserManager.userInfoBean.value!!
        val url = userinfo.header_url
        // Without a server avatar the default image is shown and originalAvatarUrl stays null, so
        // a new avatar must be picked before submitting.
        if (url.isNullOrBlank()) {
            Glide.with(Utils.getApp())
                .load(R.mipmap.ic_avatar_default)
                .apply(com.bumptech.glide.request.RequestOptions().transform(CropCircleWithBorderTransformation(
                    SizeUtils.dp2px(2f), Color.parseColor("#ffcfaa71"))))
                .into(findViewById<ImageView>(ViewIds.iv_avatar))
        } else {
            originalAvatarUrl = userinfo.header_url
            Glide.with(Utils.getApp())
                .load(userinfo.header_url)
                .apply(com.bumptech.glide.request.RequestOptions().transform(CropCircleWithBorderTransformation(
                    SizeUtils.dp2px(2f), Color.parseColor("#ffcfaa71"))))
                .into(findViewById<ImageView>(ViewIds.iv_avatar))
        }

        // rz_header is compared with the enum's ordinal, so its numeric value must follow
        // AuthStatus's declaration order.
        if (AuthStatus.AUTHENTICATION_FAILED.ordinal == userinfo.rz_header) {
            findViewById<TextView>(ViewIds.tv_avatar_authentication_failed).visibility = View.VISIBLE
        }
        // This activity handles the clicks on these views; onClick dispatches on the view id.
        findViewById<ImageView>(ViewIds.iv_replace_avatar).setOnClickListener(this)

        // 昵称
        findViewById<EditText>(ViewIds.et_nickname).setText(userinfo.nickname)

        // 身高
        if (userinfo.height > 0) {
            findViewById<TextView>(ViewIds.tv_height).setTextColor(Color.WHITE)
            // Written in the same "<n>cm" form that the picker items and submitForm expect.
            findViewById<TextView>(ViewIds.tv_height).text = userinfo.height.toString() + "cm"
        }
        findViewById<TextView>(ViewIds.tv_height).setOnClickListener(this)

        // 情感状况
        if (userinfo.mar_history > 0) {
            findViewById<TextView>(ViewIds.tv_emotional_state).setTextColor(Color.WHITE)
            findViewById<TextView>(ViewIds.tv_emotional_state).text =
                UserDataUtils.maritalStatusToText(userinfo.mar_history)
        }
        findViewById<TextView>(ViewIds.tv_emotional_state).setOnClickListener(this)

        // 家乡
        val hometown = userinfo.hometown
        if (hometown.isNotBlank()) {
            findViewById<TextView>(ViewIds.tv_hometown).setTextColor(Color.WHITE)
            findViewById<TextView>(ViewIds.tv_hometown).text = userinfo.hometown
        }
        findViewById<TextView>(ViewIds.tv_hometown).setOnClickListener(this)
        // Runs after the profile hometown has been applied, so location only fills an empty field.
        fillHometownFromLocation(UserManager.location)

        // 职业
        val job = userinfo.job
        if (job.isNotBlank()) {
            findViewById<EditText>(ViewIds.et_job).setTextColor(Color.WHITE)
            findViewById<EditText>(ViewIds.et_job).setText(userinfo.job)
        }

        // Back presses on iv_back are matched in onClick but get no listener in this method.
        findViewById<Button>(ViewIds.bt_submit).setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                selectedMedia = PictureSelector.obtainMultipleResult(data)
                // Only the first result is used; the picker is opened with a limit of 1.
                avatarPath = LocalMediaUtils.getEffectivePath(selectedMedia[0])
                Glide.with(Utils.getApp())
                    .load(avatarPath)
                    .apply(com.bumptech.glide.request.RequestOptions().transform(CropCircleWithBorderTransformation(
                        SizeUtils.dp2px(2f), Color.parseColor("#ffcfaa71"))))
                    .into(findViewById<ImageView>(ViewIds.iv_avatar))
                // The authentication-failed notice applies to the old avatar, so it is hidden once
                // a new one is chosen.
                findViewById<TextView>(ViewIds.tv_avatar_authentication_failed).visibility = View.GONE
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> showDiscardDialog()
            R.id.bt_submit -> {
                submitForm()
                return
            }
            R.id.iv_replace_avatar -> {
                PhotoPicker.pickPhotos(this, 1, selectedMedia, pickImageRequestCode)
                return
            }
            R.id.tv_height -> {
                // Each picker is created on first tap and then reused, so its preselection
                // reflects the text shown at that first tap.
                if (heightPicker == null) {
                    val textView = findViewById<TextView>(ViewIds.tv_height)
                    val options = localData.getSelfSelectData(localData.firstHeight)
                    heightPicker = createPicker(textView, options)
                }
                heightPicker!!.show()
                return
            }
            R.id.tv_emotional_state -> {
                if (emotionalStatePicker == null) {
                    val textView = findViewById<TextView>(ViewIds.tv_emotional_state)
                    val options = localData.getSelfSelectData(localData.emotionalStateList)
                    emotionalStatePicker = createPicker(textView, options)
                }
                emotionalStatePicker!!.show()
                return
            }
            R.id.tv_hometown -> {
                if (hometownPicker == null) {
                    val textView = findViewById<TextView>(ViewIds.tv_hometown)
                    val provinces = localData.getSelfSelectData(localData.firstCity)
                    val cities = localData.getSelfSelectData(localData.selfSecondCity)
                    // The province list and the per-province city lists must line up by index for
                    // the cascade to work.
                    hometownPicker = createCascadePicker(textView, provinces, cities)
                }
                hometownPicker!!.show()
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_info)
        // Views are initialised before the location request so that a location result has views to
        // fill.
        initView()
        LocationHelper.requestLocation(this, LocationCallback(this) as (com.amap.api.location.AMapLocation) -> Unit)
    }
}
