/*
 * Lets the signed-in user edit their profile. initView fills each field from
 * UserManager.userInfoBean, and tapping a selectable field opens a picker whose listener is given
 * that TextView. submitProfile later reads every field back from the views, so the views
 * themselves hold the form state between opening the screen and submitting. A replacement avatar
 * arrives through onActivityResult as a local path in avatarUrl. On submit, uploadAndSubmit shows
 * the loading state and then either submits at once or uploads that file first, and the server
 * reply goes to ProfileEditCallback along with the parsed values.
 */
package com.android.dos.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import lib.common.ui.util.PhotoPicker
import app.oss.upload.OssUploader
import app.oss.upload.UploadType
import com.android.dos.AuthStatus
import com.android.dos.ViewIds
import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.data.LocalData
import com.android.dos.session.UserManager
import com.android.dos.util.LocalMediaUtils
import com.android.dos.util.PlaceholderImages
import com.android.dos.util.UserDataUtils
import com.android.dos.widget.CropCircleWithBorderTransformation
import com.android.dos.widget.ThemedLoadingConfig
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.marry.gdhl.zh.R
import com.bumptech.glide.Glide

/**
 * Click handling goes through BaseActivity: views register this activity as their listener, and
 * onClick dispatches on the view id.
 */
class EditMyAllInfoActivity : BaseActivity() {

    companion object Starter {
        /**
         * Launches the screen with a bare Intent and no extras, because everything shown is read
         * from UserManager when the activity starts.
         */
        fun start(context: Context) {
            val starter = Intent(context, EditMyAllInfoActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Starts null and, in this class, is set only by onActivityResult to the effective local path
     * of the chosen image; submitProfile sends whatever non-blank value it holds at call time as
     * header_url.
     */
    var avatarUrl: String? = null

    /**
     * Each picker is built on the first tap of its field and then reused, so its default selection
     * is worked out from the field text only on that first build.
     */
    private var heightPicker: OptionsPickerView<String>? = null
    private var educationPicker: OptionsPickerView<String>? = null
    private var incomePicker: OptionsPickerView<String>? = null
    private var workCityPicker: OptionsPickerView<String>? = null
    private var hometownPicker: OptionsPickerView<String>? = null
    private var emotionalStatePicker: OptionsPickerView<String>? = null
    private var expectMarriageTimePicker: OptionsPickerView<String>? = null
    private var haveChildrenPicker: OptionsPickerView<String>? = null
    private var smokePicker: OptionsPickerView<String>? = null
    private var drinkPicker: OptionsPickerView<String>? = null

    /**
     * Ties PhotoPicker's launch to onActivityResult; the parameter of the same name there shadows
     * it, which is why the comparison uses this.requestCode.
     */
    private val requestCode = 2
    /**
     * Passed back to PhotoPicker so the previous choice is preselected, and replaced with the
     * picker's result each time one returns.
     */
    private var selectedMedia: List<LocalMedia> = ArrayList()
    private val localData = LocalData.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_my_all_info)
        initView()
    }

    /**
     * 构建单级选项选择器
     *
     * 适用于身高、学历、收入、婚姻状况等单一维度的数据选择
     *
     * @param view 用于回写选择结果的文本视图
     * @param data 可选择的数据列表
     * @return 配置好的选项选择器
     */
    private fun buildSinglePicker(view: TextView, data: List<String>): OptionsPickerView<String> {
        // SingleLevelOptionsListener receives both the target view and the same data list the
        // picker shows.
        val picker = ThemedLoadingConfig(
            this,
            SingleLevelOptionsListener(view, data)
        ).build<String>()

        // 解析当前文本，设置默认选中项
        val currentText = view.text.toString()
        // Only text other than the placeholder is looked up, so an untouched field opens at the
        // picker's own default position.
        if (currentText != "请选择") {
            val index = data.indexOf(currentText)
            picker.setSelectOptions(index)
        }

        picker.setPicker(data)
        return picker
    }

    /**
     * 构建双级联选择器
     *
     * 适用于省市等具有层级关系的数据选择
     * 文本格式：一级-二级（如：广东-深圳）
     *
     * @param view 用于回写选择结果的文本视图
     * @param firstData 一级选项数据（如省份列表）
     * @param secondData 二级选项数据（如城市列表，按一级分组）
     * @return 配置好的选项选择器
     */
    private fun buildLinkedPicker(
        view: TextView,
        firstData: List<String>,
        secondData: List<List<String>>
    ): OptionsPickerView<String> {
        // TwoLevelOptionsListener takes the second-level lists before the first-level list, the
        // reverse of this method's parameter order.
        val picker = ThemedLoadingConfig(
            this,
            TwoLevelOptionsListener(view, secondData, firstData)
        ).build<String>()

        // 解析当前文本，设置默认选中项（如："广东-深圳" -> "广东", "深圳"）
        val currentText = view.text.toString()
        if (currentText != "请选择") {
            // For "广东-深圳" this gives ["广东", "深圳"]; the province index then picks the city list to
            // search, since secondData holds one city list per first-level entry.
            val parts = currentText.split("-")
            if (parts.size == 2) {
                val firstIndex = firstData.indexOf(parts[0])
                if (firstIndex != -1) {
                    val secondIndex = secondData[firstIndex].indexOf(parts[1])
                    if (secondIndex != -1) {
                        // Both levels are set only when both names are found; otherwise no
                        // selection is made on this path.
                        picker.setSelectOptions(firstIndex, secondIndex)
                    }
                }
            } else if (parts.size == 1) {
                val index = firstData.indexOf(parts[0])
                picker.setSelectOptions(index)
            } else {
                picker.setSelectOptions(0)
            }
        }

        picker.setPicker(firstData, secondData)
        return picker
    }

    /**
     * 提交个人资料
     *
     * 收集用户在编辑页面填写的所有信息，包括：
     * - 基本信息：昵称、头像、身高
     * - 背景信息：学历、微信号、职业、年收入、所在城市、家乡
     * - 感情信息：婚姻状况、期望结婚时间、是否有孩子
     * - 生活习惯：是否吸烟、是否喝酒
     * - 位置信息：经纬度
     */
    fun submitProfile() {
        val params = HashMap<String, String>()
        // Requires a logged-in session, because the !! throws when loginBean holds no value.
        params.put("uid", UserManager.loginBean.value!!.uid.toString())
        params.put("token", UserManager.loginBean.value!!.token)

        // A blank or null avatarUrl leaves header_url out, so the request does not touch the
        // avatar.
        avatarUrl?.takeIf { it.isNotBlank() }?.let {
            params.put("header_url", it)
        }

        val et_nickname = findViewById<EditText>(ViewIds.et_nickname)
        val nickname = et_nickname.text.toString()
        // Free-text and picker fields follow one rule: blank values are left out of params rather
        // than sent as empty strings.
        if (nickname.isNotBlank()) {
            params.put("nickname", nickname)
        }

        val tv_height = findViewById<TextView>(ViewIds.tv_height)
        var height = UserDataUtils.getValidText(tv_height)
        if (height.isNotBlank()) {
            // initView shows the stored height as, for example, "170cm", and this turns it back
            // into "170" before it is sent; the stripped value is also what reaches the callback.
            height = height.replace("cm", "")
            params.put("height", height)
        }

        val tv_education = findViewById<TextView>(ViewIds.tv_education)
        val education = UserDataUtils.getValidText(tv_education)
        if (education.isNotBlank()) {
            params.put("education", education)
        }

        val et_wechat = findViewById<EditText>(ViewIds.et_wechat)
        val wechat = et_wechat.text.toString()
        if (wechat.isNotBlank()) {
            params.put("wx_no", wechat)
        }

        val et_job = findViewById<EditText>(ViewIds.et_job)
        val job = et_job.text.toString()
        if (job.isNotBlank()) {
            params.put("job", job)
        }

        val tv_income = findViewById<TextView>(ViewIds.tv_income)
        val annualIncome = UserDataUtils.getValidText(tv_income)
        if (annualIncome.isNotBlank()) {
            params.put("annual_income", annualIncome)
        }

        val tv_work_city = findViewById<TextView>(ViewIds.tv_work_city)
        val city = UserDataUtils.getValidText(tv_work_city)
        if (city.isNotBlank()) {
            params.put("city", city)
        }

        val tv_hometown = findViewById<TextView>(ViewIds.tv_hometown)
        val hometown = UserDataUtils.getValidText(tv_hometown)
        if (hometown.isNotBlank()) {
            params.put("hometown", hometown)
        }

        val tv_emotional_state = findViewById<TextView>(ViewIds.tv_emotional_state)
        // Unlike the optional fields above, the marital status is always sent, as the number
        // returned by parseMaritalStatus.
        val marriageHistory = UserDataUtils.parseMaritalStatus(
            UserDataUtils.getValidText(tv_emotional_state)
        )
        params.put("mar_history", marriageHistory.toString())

        val tv_expect_marriage_time = findViewById<TextView>(ViewIds.tv_expect_marriage_time)
        val marTime = UserDataUtils.getValidText(tv_expect_marriage_time)
        if (marTime.isNotBlank()) {
            params.put("mar_time", marTime)
        }

        val tv_have_children = findViewById<TextView>(ViewIds.tv_have_children)
        // Children, smoking and drinking are parsed from the view's raw text without the
        // getValidText step, and like marital status they are always sent as numbers.
        val haveChildren = UserDataUtils.parseOwnership(tv_have_children.text.toString())
        params.put("have_children", haveChildren.toString())

        val tv_smoke = findViewById<TextView>(ViewIds.tv_smoke)
        val smoke = UserDataUtils.parseSmokingLevel(tv_smoke.text.toString())
        params.put("is_smoke", smoke.toString())

        val tv_drink = findViewById<TextView>(ViewIds.tv_drink)
        val drink = UserDataUtils.parseDrinkingLevel(tv_drink.text.toString())
        params.put("is_drink", drink.toString())

        // Coordinates are added only when UserManager has a location; otherwise both keys are
        // absent.
        UserManager.location?.let { location ->
            params.put("longitude", location.longitude.toString())
            params.put("latitude", location.latitude.toString())
        }

        // The constructor arguments are positional, so their order must match
        // ProfileEditCallback's parameters; they carry the local values, with height already
        // stripped of "cm".
        ApiProvider.createAppApi()
            .editUserInfo(params)
            .enqueue(
                ProfileEditCallback(
                    this@EditMyAllInfoActivity,
                    nickname,
                    height,
                    education,
                    wechat,
                    job,
                    annualIncome,
                    city,
                    hometown,
                    marriageHistory,
                    marTime,
                    haveChildren,
                    smoke,
                    drink
                )
            )
    }

    /**
     * 上传头像并提交资料
     */
    private fun uploadAndSubmit() {
        // The loading state is shown before either branch, so both the direct submit and the
        // upload path start with it visible.
        showLoading()
        val avatarFile = avatarUrl
        // No newly picked image means there is no file to upload, so the profile goes out at once
        // without header_url.
        if (avatarFile.isNullOrBlank()) {
            submitProfile()
        } else {
            // On this branch only the local avatar file is handed to the uploader;
            // ImageUploadCallback submits the profile once the upload succeeds.
            OssUploader.uploadFiles(
                UploadType.HEAD,
                listOf(avatarFile),
                ImageUploadCallback(this@EditMyAllInfoActivity)
            )
        }
    }

    private fun initView() {
        // Registering this activity as the submit button's listener routes the tap to onClick and
        // then to uploadAndSubmit.
        findViewById<TextView>(ViewIds.tv_title).text = "编辑资料"
        findViewById<TextView>(ViewIds.tv_submit).setOnClickListener(this)
        // Requires user info to be loaded before the screen opens, because the !! throws
        // otherwise.
        val userInfo = UserManager.userInfoBean.value!!

        //头像
        val avatarRequest = Glide.with(Utils.getApp())
            .load(userInfo.header_url)
            .apply(
                com.bumptech.glide.request.RequestOptions()
                    .transform(
                        CropCircleWithBorderTransformation(
                            SizeUtils.dp2px(2f),
                            Color.parseColor("#ffcfaa71")
                        )
                    )
            )
            .placeholder(
                PlaceholderImages.getDefaultAvatarThumb()
            ).error(
                PlaceholderImages.getDefaultAvatar()
            )
        // Adds a second Glide request, which loads the bundled default avatar with the same
        // circular border, to be tried if the primary load fails.
        avatarRequest.error(
            Glide.with(Utils.getApp())
                .load(R.mipmap.ic_avatar_default)
                .apply(
                    com.bumptech.glide.request.RequestOptions()
                        .transform(
                            CropCircleWithBorderTransformation(
                                SizeUtils.dp2px(2f),
                                Color.parseColor("#ffcfaa71")
                            )
                        )
                )
        )
        avatarRequest.into(findViewById<ImageView>(ViewIds.iv_avatar))

        //头像审核失败
        if (AuthStatus.AUTHENTICATION_FAILED.ordinal == userInfo.rz_header) {
            findViewById<TextView>(ViewIds.tv_avatar_authentication_failed).visibility =
                View.VISIBLE
        }
        // Opens the photo picker through onClick; the result comes back in onActivityResult.
        findViewById<ImageView>(ViewIds.iv_replace_avatar).setOnClickListener(this)

        //昵称
        findViewById<EditText>(ViewIds.et_nickname).setText(userInfo.nickname)
        //性别
        findViewById<TextView>(ViewIds.tv_sex).text = UserDataUtils.genderToText(userInfo.sex)
        //生日
        findViewById<TextView>(ViewIds.tv_birthday).text = userInfo.birthday
        // Birthday and constellation get listeners only so that onClick can show a toast saying
        // they cannot be edited.
        findViewById<TextView>(ViewIds.tv_birthday).setOnClickListener(this)
        //星座
        findViewById<TextView>(ViewIds.tv_constellation).text = userInfo.constell
        findViewById<TextView>(ViewIds.tv_constellation).setOnClickListener(this)
        //身高
        if (userInfo.height > 0) {
            findViewById<TextView>(ViewIds.tv_height).setTextColor(Color.WHITE)
            // The "cm" suffix added here is what submitProfile strips again before sending.
            findViewById<TextView>(ViewIds.tv_height).text = userInfo.height.toString() + "cm"
        }
        findViewById<TextView>(ViewIds.tv_height).setOnClickListener(this)
        //学历
        if (userInfo.education.isNotBlank()) {
            findViewById<TextView>(ViewIds.tv_education).setTextColor(Color.WHITE)
            findViewById<TextView>(ViewIds.tv_education).text = userInfo.education
        }
        findViewById<TextView>(ViewIds.tv_education).setOnClickListener(this)
        //微信号
        if (userInfo.wx_no.isNotBlank()) {
            findViewById<EditText>(ViewIds.et_wechat).setTextColor(Color.WHITE)
            findViewById<EditText>(ViewIds.et_wechat).setText(userInfo.wx_no)
        }
        //职业
        if (userInfo.job.isNotBlank()) {
            findViewById<EditText>(ViewIds.et_job).setTextColor(Color.WHITE)
            findViewById<EditText>(ViewIds.et_job).setText(userInfo.job)
        }
        //年收入
        if (userInfo.annual_income.isNotBlank()) {
            findViewById<TextView>(ViewIds.tv_income).setTextColor(Color.WHITE)
            findViewById<TextView>(ViewIds.tv_income).text = userInfo.annual_income
        }
        findViewById<TextView>(ViewIds.tv_income).setOnClickListener(this)
        //所在城市
        if (userInfo.city.isNotBlank()) {
            findViewById<TextView>(ViewIds.tv_work_city).setTextColor(Color.WHITE)
            findViewById<TextView>(ViewIds.tv_work_city).text = userInfo.city
        }
        findViewById<TextView>(ViewIds.tv_work_city).setOnClickListener(this)
        //家乡
        if (userInfo.hometown.isNotBlank()) {
            findViewById<TextView>(ViewIds.tv_hometown).setTextColor(Color.WHITE)
            findViewById<TextView>(ViewIds.tv_hometown).text = userInfo.hometown
        }
        findViewById<TextView>(ViewIds.tv_hometown).setOnClickListener(this)
        //情感状态
        if (userInfo.mar_history > 0) {
            findViewById<TextView>(ViewIds.tv_emotional_state).setTextColor(Color.WHITE)
            findViewById<TextView>(ViewIds.tv_emotional_state).text =
                UserDataUtils.maritalStatusToText(userInfo.mar_history)
        }
        findViewById<TextView>(ViewIds.tv_emotional_state).setOnClickListener(this)
        //期望结婚时间
        if (userInfo.mar_time.isNotBlank()) {
            findViewById<TextView>(ViewIds.tv_expect_marriage_time).setTextColor(
                Color.WHITE
            )
            findViewById<TextView>(ViewIds.tv_expect_marriage_time).text = userInfo.mar_time
        }
        findViewById<TextView>(ViewIds.tv_expect_marriage_time).setOnClickListener(this)
        //是否有孩子
        if (userInfo.have_children > 0) {
            findViewById<TextView>(ViewIds.tv_have_children).setTextColor(Color.WHITE)
            findViewById<TextView>(ViewIds.tv_have_children).text =
                UserDataUtils.ownershipToText(userInfo.have_children)
        }
        findViewById<TextView>(ViewIds.tv_have_children).setOnClickListener(this)
        //是否吸烟
        if (userInfo.is_smoke > 0) {
            findViewById<TextView>(ViewIds.tv_smoke).setTextColor(Color.WHITE)
            findViewById<TextView>(ViewIds.tv_smoke).text =
                UserDataUtils.smokingLevelToText(userInfo.is_smoke)
        }
        findViewById<TextView>(ViewIds.tv_smoke).setOnClickListener(this)
        //是否喝酒
        if (userInfo.is_drink > 0) {
            findViewById<TextView>(ViewIds.tv_drink).setTextColor(Color.WHITE)
            findViewById<TextView>(ViewIds.tv_drink).text =
                UserDataUtils.drinkingLevelToText(userInfo.is_drink)
        }
        findViewById<TextView>(ViewIds.tv_drink).setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled picks and results meant for other request codes.
        if (resultCode == Activity.RESULT_OK &&
            requestCode == this.requestCode
        ) {
            selectedMedia = PictureSelector.obtainMultipleResult(data)
            // Only the first selected item is used, which matches the single-item limit passed to
            // PhotoPicker.
            avatarUrl = LocalMediaUtils.getEffectivePath(selectedMedia[0])
            // Shows the local image straight away with the same circular border, so the user sees
            // the new avatar before it is uploaded.
            Glide.with(Utils.getApp())
                .load(avatarUrl)
                .apply(
                    com.bumptech.glide.request.RequestOptions()
                        .transform(
                            CropCircleWithBorderTransformation(
                                SizeUtils.dp2px(2f),
                                Color.parseColor("#ffcfaa71")
                            )
                        )
                )
                .into(findViewById<ImageView>(ViewIds.iv_avatar))
            // Hides the failed-review label once a new image replaces the rejected one.
            findViewById<TextView>(ViewIds.tv_avatar_authentication_failed).visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Stays null only on paths that return early; every picker branch assigns it before the
        // show call at the end.
        var picker: OptionsPickerView<String>? = null
        // The branches match R.id constants while the listeners were set on views found through
        // ViewIds, so each pair must name the same id or the tap falls to else and does nothing.
        when (v.id) {
            R.id.iv_replace_avatar -> {
                PhotoPicker.pickPhotos(this, 1, selectedMedia, requestCode)
                return
            }
            R.id.tv_birthday -> {
                ToastUtils.showShort("出生日期根据身份证认证信息自动填充，不可修改")
                return
            }
            R.id.tv_constellation -> {
                ToastUtils.showShort("星座根据身份证认证信息自动填充，不可修改")
                return
            }
            R.id.tv_submit -> {
                // Submission always goes through uploadAndSubmit, so the loading state and avatar
                // upload come before submitProfile.
                uploadAndSubmit()
                return
            }
            R.id.tv_drink -> {
                if (drinkPicker == null) {
                    drinkPicker = buildSinglePicker(
                        findViewById(ViewIds.tv_drink),
                        localData.getSelfSelectData(localData.drinkList)
                    )
                }
                picker = drinkPicker
            }
            R.id.tv_education -> {
                if (educationPicker == null) {
                    educationPicker = buildSinglePicker(
                        findViewById(ViewIds.tv_education),
                        localData.getSelfSelectData(localData.education)
                    )
                }
                picker = educationPicker
            }
            R.id.tv_emotional_state -> {
                if (emotionalStatePicker == null) {
                    emotionalStatePicker = buildSinglePicker(
                        findViewById(ViewIds.tv_emotional_state),
                        localData.getSelfSelectData(localData.emotionalStateList)
                    )
                }
                picker = emotionalStatePicker
            }
            R.id.tv_expect_marriage_time -> {
                if (expectMarriageTimePicker == null) {
                    expectMarriageTimePicker = buildSinglePicker(
                        findViewById(ViewIds.tv_expect_marriage_time),
                        localData.getSelfSelectData(localData.maritalTime)
                    )
                }
                picker = expectMarriageTimePicker
            }
            R.id.tv_have_children -> {
                if (haveChildrenPicker == null) {
                    haveChildrenPicker = buildSinglePicker(
                        findViewById(ViewIds.tv_have_children),
                        localData.getSelfSelectData(localData.haveChildren)
                    )
                }
                picker = haveChildrenPicker
            }
            R.id.tv_height -> {
                if (heightPicker == null) {
                    heightPicker = buildSinglePicker(
                        findViewById(ViewIds.tv_height),
                        localData.getSelfSelectData(localData.firstHeight)
                    )
                }
                picker = heightPicker
            }
            R.id.tv_hometown -> {
                if (hometownPicker == null) {
                    hometownPicker = buildLinkedPicker(
                        findViewById(ViewIds.tv_hometown),
                        localData.getSelfSelectData(localData.firstCity),
                        localData.getSelfSelectData(localData.selfSecondCity)
                    )
                }
                picker = hometownPicker
            }
            R.id.tv_income -> {
                if (incomePicker == null) {
                    incomePicker = buildSinglePicker(
                        findViewById(ViewIds.tv_income),
                        localData.getSelfSelectData(localData.income)
                    )
                }
                picker = incomePicker
            }
            R.id.tv_smoke -> {
                if (smokePicker == null) {
                    smokePicker = buildSinglePicker(
                        findViewById(ViewIds.tv_smoke),
                        localData.getSelfSelectData(localData.smokeList)
                    )
                }
                picker = smokePicker
            }
            R.id.tv_work_city -> {
                if (workCityPicker == null) {
                    // Hometown and work city share the same province and city data but keep
                    // separate pickers, because each picker is bound to the view it writes into.
                    workCityPicker = buildLinkedPicker(
                        findViewById(ViewIds.tv_work_city),
                        localData.getSelfSelectData(localData.firstCity),
                        localData.getSelfSelectData(localData.selfSecondCity)
                    )
                }
                picker = workCityPicker
            }
            else -> {
                return
            }
        }

        // Safe to force-unwrap here, because each picker branch has just built or reused a
        // non-null picker.
        picker!!.show()
    }
}
