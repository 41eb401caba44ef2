/*
 * Shows the logged-in user's own profile page and sends taps on it to the editing, settings, VIP,
 * album and verification screens. Each time the fragment resumes or is shown again,
 * requestMineData posts the login uid and token to seeUserInfo. UserInfoCallback then stores the
 * decrypted result in UserManager's LiveData, which this view observes for its own view lifecycle
 * through UserInfoObserver. bindUserInfo and bindAlbums refill each section from a UserInfoBean
 * and an album list, showing a hint view in place of any section that has no data. Listeners and
 * the observer are set up in onViewCreated because every step reads views through requireView,
 * which throws before the view exists.
 */
package com.android.dos.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.android.dos.AuthStatus
import com.android.dos.ViewIds
import com.android.dos.activity.AuthenticationCenterActivity
import com.android.dos.activity.BuyVipActivity
import com.android.dos.activity.CertificationActivity
import com.android.dos.activity.CompleteInfoActivity
import com.android.dos.activity.EditMyAllInfoActivity
import com.android.dos.activity.EditTagActivity
import com.android.dos.activity.LoveDeclarationActivity
import com.android.dos.activity.PhotoAlbumActivity
import com.android.dos.activity.SelectSpouseStandardActivity
import com.android.dos.activity.SettingActivity
import com.android.dos.adapter.ImagePreviewGridAdapter
import com.android.dos.api.ApiProvider
import com.android.dos.bean.UserBean
import com.android.dos.session.UserManager
import com.android.dos.util.PlaceholderImages
import com.android.dos.util.UserDataUtils
import com.android.dos.widget.RoundedCornersTransformation
import com.android.dos.widget.ninegridview.ImageInfo
import com.android.dos.widget.ninegridview.NineGridView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.marry.gdhl.zh.R
import com.ms.square.android.expandabletextview.ExpandableTextView
import com.zhy.view.flowlayout.TagFlowLayout
import collections.ListUtilsKt
import java.util.HashMap

/**
 * Also serves as the one click listener for all its tappable views, dispatching on the view id in
 * onClick.
 */
class MineFragment : Fragment(), View.OnClickListener {

    companion object {
        private val TAG = MineFragment::class.java.simpleName

        /**
         * Takes no arguments, so the fragment carries no Bundle state of its own.
         */
        fun newInstance() = MineFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so changes made in the screens opened from onClick are loaded
        // again when the user comes back.
        requestMineData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment switched by show and hide does not get onResume, so becoming visible again
        // triggers the same refetch.
        if (!hidden) {
            requestMineData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 绑定用户资料到界面
     */
    fun bindUserInfo(userInfo: UserBean.UserInfoBean) {
        // 用户头像
        Glide.with(Utils.getApp()).load(userInfo.header_url)
            .placeholder(PlaceholderImages.getDefaultAvatarThumb())
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCornersTransformation(SizeUtils.dp2px(4.0f), 0)
                )
            )
            .into(requireView().findViewById<ImageView>(ViewIds.iv_avatar))
        // 头像认证
        val tvAvatarAuthenticationFailed =
            requireView().findViewById<TextView>(ViewIds.tv_avatar_authentication_failed)
        // rz_header is compared with the ordinal of AuthStatus.AUTHENTICATION_FAILED, so the
        // declaration order of that enum must line up with the server's status codes; the click
        // listener is attached only while the label is visible.
        if (AuthStatus.AUTHENTICATION_FAILED.ordinal == userInfo.rz_header) {
            tvAvatarAuthenticationFailed.visibility = View.VISIBLE
            tvAvatarAuthenticationFailed.setOnClickListener(this)
        } else {
            tvAvatarAuthenticationFailed.visibility = View.GONE
        }
        // 第一行昵称
        val tvNickname = requireView().findViewById<TextView>(ViewIds.tv_nickname)
        tvNickname.text = userInfo.nickname
        // The badge goes in the right compound drawable slot; the else branch clears that slot so
        // a badge from an earlier bind does not stay after VIP status is lost.
        if (UserDataUtils.isVip()) {
            val vipDrawable =
                ContextCompat.getDrawable(Utils.getApp(), R.mipmap.ic_vip)
            tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, vipDrawable, null)
        } else {
            tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        // 第二行信息
        requireView().findViewById<TextView>(ViewIds.tv_uid).text = "ID：${userInfo.uid}"
        requireView().findViewById<TextView>(ViewIds.tv_user_info).text =
            UserDataUtils.buildProfileSummary(
                userInfo.age,
                userInfo.height,
                userInfo.city
            )
        val tvVipTime = requireView().findViewById<TextView>(ViewIds.tv_vip_time)
        if (UserDataUtils.isVip()) {
            // vip_exprie is multiplied by 1000 because millis2String takes milliseconds, so the
            // field is read as seconds; VIP state itself comes from UserDataUtils, not from this
            // bean.
            tvVipTime.text =
                "会员到期时间：" + TimeUtils.millis2String(userInfo.vip_exprie * 1000, "yyyy-MM-dd")
        } else {
            tvVipTime.text = "立即开通"
        }
        // 实名认证
        val tvIdentificationRealName =
            requireView().findViewById<TextView>(ViewIds.tv_identification_real_name)
        // Only the AUTHENTICATED code shows the encouragement text; every other status, failed
        // included, asks the user to verify.
        if (AuthStatus.AUTHENTICATED.ordinal == userInfo.rz_sf) {
            tvIdentificationRealName.text = "完成认证越多，曝光越多"
        } else {
            tvIdentificationRealName.text = "需完善实名认证"
        }
        // 爱情宣言
        val autograph = userInfo.autograph
        val tvLoveDeclaration: ExpandableTextView =
            requireView().findViewById(ViewIds.tv_love_declaration)
        val tvLoveDeclarationHint: TextView =
            requireView().findViewById(ViewIds.tv_love_declaration_hint)
        // A null, empty or whitespace-only declaration hides the expandable text and shows the
        // hint instead.
        if (autograph.isNullOrBlank()) {
            tvLoveDeclaration.visibility = View.GONE
            tvLoveDeclarationHint.visibility = View.VISIBLE
        } else {
            tvLoveDeclaration.visibility = View.VISIBLE
            tvLoveDeclarationHint.visibility = View.GONE
            tvLoveDeclaration.text = userInfo.autograph
        }
        // 选伴标准
        val list = mutableListOf<String>()
        // Removing "不限" turns a no-preference value into an empty string that is skipped; for
        // example "不限" adds nothing, while "25-30" becomes the tag "年龄：25-30岁".
        var standard = userInfo.zo_age.replace("不限", "")
        if (standard.isNotBlank()) {
            list.add("年龄：" + standard + "岁")
        }
        standard = userInfo.zo_work_area.replace("不限", "")
        if (standard.isNotBlank()) {
            list.add("工作生活在：" + standard)
        }
        standard = userInfo.zo_income.replace("不限", "")
        if (standard.isNotBlank()) {
            list.add("年收入：" + standard)
        }
        standard = userInfo.zo_education.replace("不限", "")
        if (standard.isNotBlank()) {
            list.add("学历：" + standard)
        }
        standard = userInfo.zo_height.replace("不限", "")
        if (standard.isNotBlank()) {
            list.add("身高：" + standard + "cm")
        }
        standard = userInfo.zo_hometown.replace("不限", "")
        if (standard.isNotBlank()) {
            list.add("户籍所在地：" + standard)
        }
        val marHistory = userInfo.zo_mar_history
        // Marital history and children preference are numeric codes; 0 or below counts as no
        // preference and adds no tag.
        if (marHistory > 0) {
            list.add("情感状态：" + UserDataUtils.maritalStatusToText(marHistory))
        }
        val haveChildren = userInfo.zo_have_children
        if (haveChildren > 0) {
            list.add(UserDataUtils.ownershipToText(haveChildren) + "小孩")
        }
        if (list.isNotEmpty()) {
            requireView().findViewById<TagFlowLayout>(ViewIds.tfl_spouse_selection_standard)
                .visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.tv_spouse_selection_standard_hint).visibility =
                View.GONE
            // The adapter gets the tag list and a separate copy of it.
            requireView().findViewById<TagFlowLayout>(ViewIds.tfl_spouse_selection_standard)
                .adapter = SpouseTagAdapter(this, list, list.toMutableList())
        } else {
            requireView().findViewById<TagFlowLayout>(ViewIds.tfl_spouse_selection_standard)
                .visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.tv_spouse_selection_standard_hint).visibility =
                View.VISIBLE
        }
        // 个性标签
        val personalityStr = userInfo.pers_label
        if (!personalityStr.isNullOrBlank()) {
            // Tags are stored comma-separated; for example "a,b" becomes the two tags "a" and "b".
            val personalityList = personalityStr.split(",")
            if (personalityList.isNotEmpty()) {
                requireView().findViewById<TagFlowLayout>(ViewIds.tfl_personality_label).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.tv_personality_label_hint).visibility =
                    View.GONE
                requireView().findViewById<TagFlowLayout>(ViewIds.tfl_personality_label).adapter =
                    PersonalityTagAdapter(
                        this@MineFragment,
                        personalityList,
                        personalityList
                    )
                // This return ends the method, so the hide steps below run only when pers_label is
                // null or blank; any section added after this block would be skipped whenever tags
                // exist.
                return
            }
        }
        requireView().findViewById<TagFlowLayout>(ViewIds.tfl_personality_label).visibility =
            View.GONE
        requireView().findViewById<TextView>(ViewIds.tv_personality_label_hint).visibility =
            View.VISIBLE
    }

    /**
     * 相册
     */
    fun bindAlbums(albums: List<UserBean.AlbumsBean>?) {
        // A null or empty list hides the grid and shows the add-photo hint.
        if (albums.isNullOrEmpty()) {
            requireView().findViewById<NineGridView>(ViewIds.ngv).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(ViewIds.cl_album_hint).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<NineGridView>(ViewIds.ngv).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(ViewIds.cl_album_hint).visibility =
                View.GONE
            val images = mutableListOf<String>()
            // The list passes through safeSubList with the range 0 to 6 before the grid is built.
            for (albumsBean in ListUtilsKt.safeSubList(albums, 0, 6) as List<UserBean.AlbumsBean>) {
                albumsBean.img_url.let {
                    images.add(it)
                }
            }
            val imageInfo = mutableListOf<ImageInfo>()
            for (url in images) {
                // Each photo uses the same URL for its thumbnail and its full-size image.
                val info = ImageInfo()
                info.setThumbnailUrl(url)
                info.setBigImageUrl(url)
                imageInfo.add(info)
            }
            requireView().findViewById<NineGridView>(ViewIds.ngv)
                .setAdapter(ImagePreviewGridAdapter(requireActivity(), imageInfo))
        }
    }

    /**
     * 处理用户数据和相册数据绑定v层UI
     */
    private fun observeUserInfo() {
        // Bound to viewLifecycleOwner, so observation stops at onDestroyView and a re-created view
        // registers a fresh observer instead of piling up old ones.
        UserManager.userInfoBean.observe(viewLifecycleOwner, UserInfoObserver<Any>(this))
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(ViewIds.iv_setting).setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.bt_edit).setOnClickListener(this)
        requireView().findViewById<View>(ViewIds.v1).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(ViewIds.cl_identification)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tv_edit_love_declaration)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tv_album_view_all).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(ViewIds.cl_album_add).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tv_edit_spouse_selection_standard)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tv_edit_tfl_personality_label)
            .setOnClickListener(this)
        // Posting queues ImageGridSizer on the main thread to run after the current pass, once the
        // grid is attached.
        requireView().findViewById<NineGridView>(ViewIds.ngv).post(ImageGridSizer(this))
    }

    private fun requestMineData() {
        val params = HashMap<String, String>()
        // Needs a login already in UserManager.loginBean, since each !! throws when it is null;
        // to_uid equals uid, so the request asks for the user's own profile.
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token
        params["to_uid"] = UserManager.loginBean.value!!.uid.toString()
        // The call is asynchronous; the view changes only after UserInfoCallback writes the
        // response into UserManager.
        ApiProvider.createAppApi().seeUserInfo(params).enqueue(UserInfoCallback())
    }

    override fun onClick(v: View) {
        when (v.id) {
            // 头像认证失败，完善资料
            R.id.tv_avatar_authentication_failed -> {
                CompleteInfoActivity.start(requireActivity())
            }
            // 编辑资料
            R.id.bt_edit -> {
                EditMyAllInfoActivity.start(requireActivity())
            }
            // 设置
            R.id.iv_setting -> {
                SettingActivity.companion.start(requireActivity())
            }
            // 立即开通贵族用户
            R.id.v1 -> {
                BuyVipActivity.start(requireActivity())
            }
            // 爱情宣言
            R.id.tv_edit_love_declaration -> {
                LoveDeclarationActivity.start(requireActivity())
            }
            // 相册
            R.id.cl_album_add, R.id.tv_album_view_all -> {
                // Needs the profile to be loaded already, because !! throws if userInfoBean has no
                // value yet.
                val userInfo = UserManager.userInfoBean.value!!
                PhotoAlbumActivity.launcher.launch(requireActivity(), userInfo.uid)
            }
            // 选伴标准
            R.id.tv_edit_spouse_selection_standard -> {
                SelectSpouseStandardActivity.start(requireActivity())
            }
            // 个性标签
            R.id.tv_edit_tfl_personality_label -> {
                EditTagActivity.companion.start(requireActivity())
            }
            // 身份认证
            R.id.cl_identification -> {
                // Which screen opens depends on UserDataUtils.isRealNameVerified, not on the rz_sf
                // value shown in the label.
                if (UserDataUtils.isRealNameVerified()) {
                    AuthenticationCenterActivity.companion.start(requireActivity())
                } else {
                    CertificationActivity.companion.start(requireActivity())
                }
            }
        }
    }
}
