/*
 * Shows another member's profile: it reads the target uid from the launching Intent, wires tap
 * handlers, then requests the profile detail and renders it through bindUserInfo. Every server
 * request is built from buildBasicMap, which pairs the logged-in user's uid and token with
 * targetUid, so targetUid must be set in initView before any request goes out. Callback objects
 * receive the network results and call back into public members such as bindUserInfo, requestBlock
 * and requestWechatExchange. Taps that need profile data check whether mUserBean has been
 * initialised. All view lookups go through the caching fv helper.
 */
package com.android.dos.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.dos.AuthStatus
import com.android.dos.ViewIds
import com.android.dos.adapter.ImagePreviewGridAdapter
import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.bean.UserBean
import com.android.dos.bean.UserOnlineBean
import com.android.dos.chat.ChatManager
import com.android.dos.menu.ShieldReportDialog
import com.android.dos.session.UserManager
import com.android.dos.util.PlaceholderImages
import com.android.dos.util.UserDataUtils
import com.android.dos.widget.PileLayout
import com.android.dos.widget.RoundedCornersTransformation
import com.android.dos.widget.ninegridview.ImageInfo
import com.android.dos.widget.ninegridview.NineGridView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.marry.gdhl.zh.R
import com.ms.square.android.expandabletextview.ExpandableTextView
import com.zhy.view.flowlayout.TagFlowLayout

class UserInfoActivity : BaseActivity() {

    /**
     * Built lazily on the first menu tap and then reused, so its two buttons and their listeners
     * are set up only once.
     */
    var popupMenu: ShieldReportDialog? = null
    /**
     * Holds the loaded profile. It stays uninitialised until the detail response is handled, so
     * reads made before then must check ::mUserBean.isInitialized first.
     */
    lateinit var mUserBean: UserBean

    private fun initView() {
        // A missing extra gives 0, which still flows into targetUid and then into every request's
        // to_uid.
        targetUid = intent.getIntExtra("uid", 0)
        // Opening your own profile is refused with a toast. finish() only schedules the close, so
        // the rest of this setup and the detail request in onCreate still run.
        if (targetUid == UserManager.userInfoBean.value!!.uid) {
            com.blankj.utilcode.util.ToastUtils.showShort("请在【编辑资料】页面查看/编辑自己的资料")
            finish()
        }
        fv<ImageView>(ViewIds.iv_menu).setOnClickListener(this)
        fv<ConstraintLayout>(ViewIds.cl_online).setOnClickListener(this)
        fv<ConstraintLayout>(ViewIds.cl_exchange_wechat).setOnClickListener(this)
        fv<TextView>(ViewIds.bt_album_view_all).setOnClickListener(this)
        fv<ConstraintLayout>(ViewIds.cl_moment_images).setOnClickListener(this)
        fv<ConstraintLayout>(ViewIds.cl_identification_info_education).setOnClickListener(this)
        fv<ConstraintLayout>(ViewIds.cl_identification_info_house).setOnClickListener(this)
        fv<ConstraintLayout>(ViewIds.cl_identification_info_car).setOnClickListener(this)
        fv<TextView>(ViewIds.tv_beckon).setOnClickListener(this)
        // View.post defers the sizing runnable to the UI thread's queue, so it runs once the grid
        // has been attached and laid out.
        fv<NineGridView>(ViewIds.ngv).post(NineGridSizeRunnable(this))
        fv<TextView>(ViewIds.tv_chat).setOnClickListener(this)
    }

    /**
     * Every listener set in this class routes here. The ids for the warning close button, the
     * basic-info block and the spouse-standard block get their listeners only inside bindUserInfo,
     * so those branches can fire only after data has been bound.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_menu -> {
                // Creating the dialog only when popupMenu is null keeps one instance per activity
                // and avoids adding the buttons again on later taps.
                if (popupMenu == null) {
                    popupMenu = ShieldReportDialog(this).apply {
                        setButton(R.id.bt_add_black, "拉黑", BlockUserClickListener(this@UserInfoActivity))
                        setButton(R.id.bt_report, "举报", UserInfoReportClickListener(this@UserInfoActivity))
                    }
                }
                popupMenu!!.showPopupWindow()
            }

            R.id.cl_online -> requestOnlineStatus(UserOnlineStatusAction(this) as (com.android.dos.bean.UserOnlineBean) -> Unit)
            R.id.bt_album_view_all -> PhotoAlbumActivity.launcher.launch(this, targetUid)
            // the taps below need the user detail, which may not have arrived yet
            R.id.cl_moment_images -> if (::mUserBean.isInitialized) UserMomentActivity.launcher.launch(this, targetUid, mUserBean.user_info.nickname)
            R.id.cl_exchange_wechat -> requestWechatExchange()
            R.id.iv_close -> {
                fv<ConstraintLayout>(ViewIds.cl_warning).visibility = View.GONE
            }
            R.id.tv_beckon -> if (::mUserBean.isInitialized) requestBeckon(BeckonToggleAction(this) as () -> Unit)
            // This branch and the next read mUserBean without a guard. They rely on the cl_2 and
            // cl_7 listeners being attached only in bindUserInfo.
            R.id.cl_2 -> UserBasicInfoActivity.launcher.launch(this, mUserBean.user_info)
            R.id.cl_7 -> UserSelectSpouseStandardActivity.start(this, mUserBean.user_info)
            R.id.tv_chat -> if (::mUserBean.isInitialized) ChatManager.startChat(this, targetUid.toString(), mUserBean.user_info.nickname)
        }
    }

    /**
     * Sends the shield request with type "1" added to the basic parameters. The loading indicator
     * shown here is left for BlockUserCallback to handle.
     */
    fun requestBlock() {
        showLoading()
        ApiProvider.createAppApi()
            .shield(buildBasicMap().apply {
                put("type", "1")
            })
            .enqueue(BlockUserCallback(this))
    }

    /**
     * 请求用户详情
     */
    private fun requestUserDetail() {
        // The response handling, including any assignment of mUserBean and the call to
        // bindUserInfo, happens inside UserInfoCallback.
        ApiProvider.createAppApi().seeUserInfo(buildBasicMap()).enqueue(UserInfoCallback(this))
    }


    /**
     * Fills every section of the profile from one UserBean: the header, the real-name state, basic
     * tags, the declaration, the album grid, the moment preview, the three certification rows, the
     * spouse criteria, the personality tags and the beckon icon. Each section sets visibility both
     * ways, so a second call with different data overwrites the earlier state rather than adding
     * to it.
     */
    fun bindUserInfo(bean: UserBean) {
        val userInfo = bean.user_info
        // Loads through the application context, so the request is not tied to this activity's
        // lifecycle. It uses the thumb placeholder while loading, the full default avatar on
        // error, and applies a centre crop followed by 4dp rounded corners.
        com.bumptech.glide.Glide.with(Utils.getApp())
            .load(userInfo.header_url)
            .placeholder(PlaceholderImages.getDefaultAvatarThumb())
            .error(PlaceholderImages.getDefaultAvatar())
            .apply(
                com.bumptech.glide.request.RequestOptions().transform(
                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    RoundedCornersTransformation(com.blankj.utilcode.util.SizeUtils.dp2px(4.0f), 0)
                )
            )
            .into(fv<ImageView>(ViewIds.iv_avatar))

        if (userInfo.rz_sf == 2) {
            fv<ImageView>(ViewIds.iv_real_name).visibility = View.VISIBLE
        } else {
            fv<ImageView>(ViewIds.iv_real_name).visibility = View.GONE
        }
        // The warning banner is hidden only when both conditions hold: there is a non-blank avatar
        // URL and rz_sf equals 2. When either is missing the banner shows, and its close button is
        // wired up.
        if (!userInfo.header_url.isNullOrBlank() && userInfo.rz_sf == 2) {
            fv<ConstraintLayout>(ViewIds.cl_warning).visibility = View.GONE
        } else {
            fv<ConstraintLayout>(ViewIds.cl_warning).visibility = View.VISIBLE
            fv<ImageView>(ViewIds.iv_close).setOnClickListener(this)
        }
        fv<TextView>(ViewIds.tv_nickname).text = userInfo.nickname
        if (1 == userInfo.is_vip) {
            // The VIP badge goes in the end (right) drawable slot. The else branch clears all four
            // slots so a rebind for a non-VIP user removes an earlier badge.
            fv<TextView>(ViewIds.tv_nickname).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                androidx.core.content.ContextCompat.getDrawable(Utils.getApp(), R.mipmap.ic_vip),
                null
            )
        } else {
            fv<TextView>(ViewIds.tv_nickname).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }


        fv<TextView>(ViewIds.tv_expect_marriage_time).text = "期望${userInfo.mar_time}结婚"
        fv<TextView>(ViewIds.tv_uid).text = "ID：" + userInfo.uid
        fv<TextView>(ViewIds.tv_user_info).text =
            UserDataUtils.buildProfileSummary(userInfo.age, userInfo.height, userInfo.city)
        // Server status codes are compared against AuthStatus ordinals, so the declaration order
        // of AuthStatus's constants decides what each code means. Reordering that enum would
        // change every certification check in this class.
        if (AuthStatus.AUTHENTICATED.ordinal != userInfo.rz_sf) {
            fv<TextView>(ViewIds.tv_identification_real_name).text =
                "还未实名认证"
            fv<TextView>(ViewIds.tv_real_name_hint).visibility = View.VISIBLE
            fv<TextView>(ViewIds.tv_real_name).visibility = View.GONE
            fv<TextView>(ViewIds.tv_id_number).visibility = View.GONE
        } else {
            fv<TextView>(ViewIds.tv_identification_real_name).text =
                "已通过实名认证"
            fv<TextView>(ViewIds.tv_real_name_hint).visibility = View.GONE
            fv<TextView>(ViewIds.tv_real_name).visibility = View.VISIBLE
            // Name and ID number come from the first authenticated certification record of type 1.
            // If there is none, findCertification returns null and the safe call sets the text to
            // null.
            fv<TextView>(ViewIds.tv_real_name).text = findCertification(bean, 1)?.content
            fv<TextView>(ViewIds.tv_id_number).visibility = View.VISIBLE
            fv<TextView>(ViewIds.tv_id_number).text = findCertification(bean, 1)?.content2
        }

        fv<ConstraintLayout>(ViewIds.cl_2).setOnClickListener(this)
        // Gender, age, income, marriage time and city are always added. Education is added only
        // when it is non-blank, so the list has five or six tags.
        val list = mutableListOf<String>()
        list.add("性别：${UserDataUtils.genderToText(userInfo.sex)}")
        list.add("年龄：${userInfo.age}岁")
        val education = userInfo.education
        if (!education.isNullOrBlank()) {
            list.add("学历：$education")
        }
        list.add("年收入：${userInfo.annual_income}")
        list.add("期望结婚时间：${userInfo.mar_time}")
        list.add("工作生活在：${userInfo.city}")
        fv<TagFlowLayout>(ViewIds.tfl_basic_info).apply {
            adapter = BasicInfoTagAdapter(this@UserInfoActivity, list, list.toMutableList())
        }

        if (userInfo.autograph.isNullOrBlank()) {
            fv<ExpandableTextView>(ViewIds.tv_love_declaration).visibility = View.GONE
        } else {
            fv<ExpandableTextView>(ViewIds.tv_love_declaration).visibility = View.VISIBLE
            fv<ExpandableTextView>(ViewIds.tv_love_declaration).text = userInfo.autograph
        }



        // Each album's img_url is used as both the big and the thumbnail URL of its ImageInfo.
        // When albums is null or empty, the whole album section is hidden and the grid adapter is
        // left as it was.
        var albumImgUrl = mutableListOf<String>()
        val albums = bean.albums
        if (albums.isNullOrEmpty()) {
            fv<ConstraintLayout>(ViewIds.cl_4).visibility = View.GONE
        } else {
            fv<ConstraintLayout>(ViewIds.cl_4).visibility = View.VISIBLE
            albums.forEach { album ->
                albumImgUrl.add(album.img_url)
            }
            val imageInfos = mutableListOf<ImageInfo>()
            albumImgUrl.forEach { album ->
                ImageInfo().apply {
                    bigImageUrl = album
                    thumbnailUrl = album
                }.let {
                    imageInfos.add(it)
                }
            }
            fv<NineGridView>(ViewIds.ngv).setAdapter(ImagePreviewGridAdapter(this, imageInfos))
        }



        val comment = bean.comment
        // A total of zero or less hides the moments block. Otherwise the count is drawn as a
        // click-spanned run followed by the label text.
        if (comment.total > 0) {
            fv<ConstraintLayout>(ViewIds.cl_5).visibility = View.VISIBLE
            SpanUtils.with(fv<TextView>(ViewIds.tv_moment))
                .append(comment.total.toString())
                .setClickSpan(PlainHighlightSpan())
                .append("  条动态")
                .create()
            // Only the first moment's imgs field is used. It is a single string whose URLs are
            // separated by semicolons.
            if (comment.data.isNotEmpty()) {
                val imgs = comment.data[0].imgs // 字符串
                val momentList = imgs.split(";")
                if (momentList.isNotEmpty()) {
                    fv<PileLayout>(ViewIds.pl).visibility = View.VISIBLE
                    // The pile is cleared before images are added so that a repeated bind does not
                    // stack old thumbnails under new ones.
                    fv<PileLayout>(ViewIds.pl).removeAllViews()
                    // At most the first three images are shown
                    (collections.ListUtilsKt.safeSubList(momentList, 0, 3) as List<String>).toList().forEach {
                        // Inflating with the pile as parent but attachToRoot false gives the
                        // ImageView the pile's layout params. It is then added explicitly below,
                        // after Glide has been given it.
                        val img = LayoutInflater.from(Utils.getApp())
                            .inflate(
                                R.layout.item_user_info_moment,
                                fv<PileLayout>(ViewIds.pl),
                                false
                            ) as ImageView
                        com.bumptech.glide.Glide.with(Utils.getApp())
                            .load(it)
                            .apply(
                                com.bumptech.glide.request.RequestOptions().transform(
                                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    RoundedCornersTransformation(com.blankj.utilcode.util.SizeUtils.dp2px(4.0f), 0)
                                )
                            )
                            .into(img)
                        fv<PileLayout>(ViewIds.pl).addView(img)
                    }

                } else {
                    fv<PileLayout>(ViewIds.pl).visibility = View.GONE
                }
            }
        } else {
            fv<ConstraintLayout>(ViewIds.cl_5).visibility = View.GONE
        }

        val rzXl = userInfo.rz_xl
        // Not-applied and under-review share one display, and failed shows the same display again.
        // Any code outside these four ordinals matches no branch and leaves the row as it was.
        if (rzXl == AuthStatus.NOT_APPLIED.ordinal || rzXl == AuthStatus.UNDER_REVIEW.ordinal) {
            fv<ImageView>(ViewIds.iv_identification_info_education).setImageResource(R.mipmap.ic_user_info_identification_info_education_not)
            fv<TextView>(ViewIds.tv_identification_info_education_status).text = "未完成学历认证"
            fv<TextView>(ViewIds.tv_identification_info_education_status)
                .setTextColor(Color.parseColor("#ff666666"))
            fv<TextView>(ViewIds.tv_identification_info_education).visibility = View.GONE
            fv<TextView>(ViewIds.tv_identification_info_education_not_certified).visibility = View.VISIBLE
        } else if (rzXl == AuthStatus.AUTHENTICATED.ordinal) {
            fv<ImageView>(ViewIds.iv_identification_info_education).setImageResource(R.mipmap.ic_user_info_identification_info_education_yes)
            fv<TextView>(ViewIds.tv_identification_info_education_status).text = "已完成学历认证"
            fv<TextView>(ViewIds.tv_identification_info_education_status)
                .setTextColor(Color.parseColor("#ffcfaa71"))
            fv<TextView>(ViewIds.tv_identification_info_education).visibility = View.VISIBLE
            fv<TextView>(ViewIds.tv_identification_info_education_not_certified).visibility = View.GONE
            // Only the text of a matching authenticated record is filled in. With no match, the
            // view is made visible but keeps whatever text it already had.
            findCertification(bean, 4)?.let {
                fv<TextView>(ViewIds.tv_identification_info_education).text = it.content
            }
        } else if (rzXl == AuthStatus.AUTHENTICATION_FAILED.ordinal) {
            fv<ImageView>(ViewIds.iv_identification_info_education).setImageResource(R.mipmap.ic_user_info_identification_info_education_not)
            fv<TextView>(ViewIds.tv_identification_info_education_status).text = "未完成学历认证"
            fv<TextView>(ViewIds.tv_identification_info_education_status)
                .setTextColor(Color.parseColor("#ff666666"))
            fv<TextView>(ViewIds.tv_identification_info_education).visibility = View.GONE
            fv<TextView>(ViewIds.tv_identification_info_education_not_certified).visibility = View.VISIBLE
        }

        val rzFz = userInfo.rz_fz
        // Follows the same four-way mapping as the education row, using rz_fz and the house views.
        if (rzFz == AuthStatus.NOT_APPLIED.ordinal || rzFz == AuthStatus.UNDER_REVIEW.ordinal) {
            fv<ImageView>(ViewIds.iv_identification_info_house).setImageResource(R.mipmap.ic_user_info_identification_info_house_not)
            fv<TextView>(ViewIds.tv_identification_info_house_status).text = "未完成房产认证"
            fv<TextView>(ViewIds.tv_identification_info_house_status)
                .setTextColor(Color.parseColor("#ff666666"))
            fv<TextView>(ViewIds.tv_identification_info_house).visibility = View.GONE
            fv<TextView>(ViewIds.tv_authentication_info_house_not_certified).visibility = View.VISIBLE
        } else if (rzFz == AuthStatus.AUTHENTICATED.ordinal) {
            fv<ImageView>(ViewIds.iv_identification_info_house).setImageResource(R.mipmap.ic_user_info_identification_info_house_yes)
            fv<TextView>(ViewIds.tv_identification_info_house_status).text = "已完成房产认证"
            fv<TextView>(ViewIds.tv_identification_info_house_status)
                .setTextColor(Color.parseColor("#ffcfaa71"))
            fv<TextView>(ViewIds.tv_identification_info_house).visibility = View.VISIBLE
            fv<TextView>(ViewIds.tv_authentication_info_house_not_certified).visibility = View.GONE
            findCertification(bean, 3)?.let {
                fv<TextView>(ViewIds.tv_identification_info_house).text = it.content
            }
        } else if (rzFz == AuthStatus.AUTHENTICATION_FAILED.ordinal) {
            fv<ImageView>(ViewIds.iv_identification_info_house).setImageResource(R.mipmap.ic_user_info_identification_info_house_not)
            fv<TextView>(ViewIds.tv_identification_info_house_status).text = "未完成房产认证"
            fv<TextView>(ViewIds.tv_identification_info_house_status)
                .setTextColor(Color.parseColor("#ff666666"))
            fv<TextView>(ViewIds.tv_identification_info_house).visibility = View.GONE
            fv<TextView>(ViewIds.tv_authentication_info_house_not_certified).visibility = View.VISIBLE
        }

        // Follows the same four-way mapping again, using rz_cz and the car views.
        val rzCz = userInfo.rz_cz
        if (rzCz == AuthStatus.NOT_APPLIED.ordinal || rzCz == AuthStatus.UNDER_REVIEW.ordinal) {
            fv<ImageView>(ViewIds.iv_identification_info_car).setImageResource(R.mipmap.ic_user_info_identification_info_car_not)
            fv<TextView>(ViewIds.tv_identification_info_car_status).text = "未完成车辆认证"
            fv<TextView>(ViewIds.tv_identification_info_car_status)
                .setTextColor(Color.parseColor("#ff666666"))
            fv<TextView>(ViewIds.tv_identification_info_car).visibility = View.GONE
            fv<TextView>(ViewIds.tv_authentication_info_car_not_certified).visibility = View.VISIBLE
        } else if (rzCz == AuthStatus.AUTHENTICATED.ordinal) {
            fv<ImageView>(ViewIds.iv_identification_info_car).setImageResource(R.mipmap.ic_user_info_identification_info_car_yes)
            fv<TextView>(ViewIds.tv_identification_info_car_status).text = "已完成车辆认证"
            fv<TextView>(ViewIds.tv_identification_info_car_status)
                .setTextColor(Color.parseColor("#ffcfaa71"))
            fv<TextView>(ViewIds.tv_identification_info_car).visibility = View.VISIBLE
            fv<TextView>(ViewIds.tv_authentication_info_car_not_certified).visibility = View.GONE
            findCertification(bean, 5)?.let {
                fv<TextView>(ViewIds.tv_identification_info_car).text = it.content
            }
        } else if (rzCz == AuthStatus.AUTHENTICATION_FAILED.ordinal) {
            fv<ImageView>(ViewIds.iv_identification_info_car).setImageResource(R.mipmap.ic_user_info_identification_info_car_not)
            fv<TextView>(ViewIds.tv_identification_info_car_status).text = "未完成车辆认证"
            fv<TextView>(ViewIds.tv_identification_info_car_status)
                .setTextColor(Color.parseColor("#ff666666"))
            fv<TextView>(ViewIds.tv_identification_info_car).visibility = View.GONE
            fv<TextView>(ViewIds.tv_authentication_info_car_not_certified).visibility = View.VISIBLE
        }


        // Each string criterion has every "不限" removed before the blank check, so a value made
        // only of that marker is dropped. For example, zo_age "25-30" becomes "年龄：25-30岁", while
        // "不限" leaves "" and adds nothing.
        val spouseList = mutableListOf<String>()
        if (userInfo.zo_age.replace("不限", "").isNotBlank()) {
            spouseList.add("年龄：${userInfo.zo_age.replace("不限", "")}岁")
        }
        if (userInfo.zo_work_area.replace("不限", "").isNotBlank()) {
            spouseList.add("工作生活在：${userInfo.zo_work_area.replace("不限", "")}")
        }
        if (userInfo.zo_income.replace("不限", "").isNotBlank()) {
            spouseList.add("年收入：${userInfo.zo_income.replace("不限", "")}")
        }
        if (userInfo.zo_education.replace("不限", "").isNotBlank()) {
            spouseList.add("学历：${userInfo.zo_education.replace("不限", "")}")
        }
        if (userInfo.zo_height.replace("不限", "").isNotBlank()) {
            spouseList.add("身高：${userInfo.zo_height.replace("不限", "")}cm")
        }
        if (userInfo.zo_hometown.replace("不限", "").isNotBlank()) {
            spouseList.add("户籍所在地：${userInfo.zo_hometown.replace("不限", "")}")
        }
        // Zero or negative codes for marital history and for children are skipped. Only positive
        // codes are turned into text through UserDataUtils.
        if (userInfo.zo_mar_history > 0) {
            spouseList.add("情感状态：${UserDataUtils.maritalStatusToText(userInfo.zo_mar_history)}")
        }
        if (userInfo.zo_have_children > 0) {
            spouseList.add("${UserDataUtils.ownershipToText(userInfo.zo_have_children)}小孩")
        }
        // The spouse-standard block and its tap-through are enabled only when at least one
        // criterion survived the filtering above.
        if (spouseList.isNotEmpty()) {
            fv<ConstraintLayout>(ViewIds.cl_7).visibility = View.VISIBLE
            fv<ConstraintLayout>(ViewIds.cl_7).setOnClickListener(this)
            fv<TagFlowLayout>(ViewIds.tfl_spouse_selection_standard).apply {
                adapter = SpouseTagAdapter(this@UserInfoActivity, spouseList, spouseList.toMutableList())
            }
        } else {
            fv<ConstraintLayout>(ViewIds.cl_7).visibility = View.GONE
        }


        if (!userInfo.pers_label.isNullOrBlank()) {
            // Labels arrive as one comma-separated string, and each piece becomes one tag.
            val personalityList = userInfo.pers_label.split(",")
            if (personalityList.isNotEmpty()) {
                fv<ConstraintLayout>(ViewIds.cl_8).visibility = View.VISIBLE
                fv<TagFlowLayout>(ViewIds.tfl_personality_label).apply {
                    adapter = PersonalityTagAdapter(this@UserInfoActivity, personalityList, personalityList.toMutableList())
                }
            } else {
                fv<ConstraintLayout>(ViewIds.cl_8).visibility = View.GONE
            }
        } else {
            fv<ConstraintLayout>(ViewIds.cl_8).visibility = View.GONE
        }

        // The beckon icon sits in the start (left) slot. It shows the "yes" drawable only when
        // is_beck is exactly 1.
        fv<TextView>(ViewIds.tv_beckon).setCompoundDrawablesWithIntrinsicBounds(
            androidx.core.content.ContextCompat.getDrawable(Utils.getApp(), if (1 == userInfo.is_beck) R.mipmap.ic_user_info_beckon_yes else R.mipmap.ic_user_info_beckon_no),
            null,
            null,
            null
        )

    }

    /**
     * Scans renzheng in order and returns the first record whose type matches and whose status
     * equals AuthStatus.AUTHENTICATED's ordinal. Records of that type with any other status are
     * skipped, and null means none qualified.
     */
    private fun findCertification(bean: UserBean, certificationType: Int): UserBean.RenzhengBean? {
        bean.renzheng.forEach {
            if (certificationType == it.type && AuthStatus.AUTHENTICATED.ordinal == it.status) {
                return it
            }
        }
        return null
    }


    /**
     * Sends the opposite of the current state. When is_beck is 1 the type is "0", otherwise it is
     * "1". The callback passed in runs inside UserInfoResultCallback, and is_beck itself is not
     * changed here.
     */
    private fun requestBeckon(callback: () -> Unit) {
        showLoading()
        val map = buildBasicMap().apply {
            val userInfo = mUserBean.user_info
            put("type", (if (1 == userInfo.is_beck) 0 else 1).toString())
        }
        ApiProvider.createAppApi().beckoning(map).enqueue(
            UserInfoResultCallback(
                this, callback
            )
        )
    }

    /**
     * The listener is handed to UserOnlineCallback, which delivers the parsed online status. The
     * loading state set here is left for that callback to handle.
     */
    private fun requestOnlineStatus(listener: (UserOnlineBean) -> Unit) {
        showLoading()
        val map = buildBasicMap()
        ApiProvider.createAppApi().seeUserActive(map).enqueue(
            UserOnlineCallback(
                this, listener
            )
        )
    }

    /**
     * Public so that UserInfoRetryCallback, which receives its result, can be handed this
     * activity.
     */
    fun requestWechatExchange() {
        showLoading()
        val map = buildBasicMap()
        ApiProvider.createAppApi().ecWx(map).enqueue(UserInfoRetryCallback(this))
    }

    /**
     * Builds a fresh map on each call. It throws NullPointerException if loginBean has no value,
     * because of the non-null assertions. The values are the caller's own uid and token plus the
     * profile's to_uid.
     */
    private fun buildBasicMap(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            this["uid"] = UserManager.loginBean.value!!.uid.toString()
            this["token"] = UserManager.loginBean.value!!.token
            this["to_uid"] = targetUid.toString()
        }
    }

    /**
     * Set in initView from the Intent. It is read by buildBasicMap and by the album, moment and
     * chat launches.
     */
    var targetUid = 0

    companion object {
        /**
         * The "uid" extra written here is the key initView reads back.
         */
        fun start(context: Context, uid: Int) {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because fv looks views up in this content.
        setContentView(R.layout.activity_user_info)
        initView()
        // Runs after the listeners are attached. Data-dependent taps made before the response
        // arrives do nothing.
        requestUserDetail()
    }

    /**
     * Created on the first fv call. It maps view ids to the views found for them.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks up a view by id, caching the result for later calls.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> fv(id: Int): T {
        // An id whose lookup returned null is stored as null but looked up again on the next call,
        // because only non-null entries skip findViewById.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = findViewById<View>(id)
            cache[id] = view
        }
        // The cast is unchecked. Asking for the wrong type fails with ClassCastException where the
        // result is used, not here.
        return view as T
    }
}
