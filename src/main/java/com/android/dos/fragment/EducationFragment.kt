/*
 * Collects an education level and one photo, then submits them for education verification. Tapping
 * the select field opens an option picker that is built on first use. Tapping the upload area
 * starts a photo picker, and its result comes back in onActivityResult, where it fills
 * selectedMedia and the thumbnail. The submit button checks both inputs, shows loading and uploads
 * the first photo through OssUploader. CertUploadCallback then posts the verification request, and
 * its reply finishes the activity.
 */
package com.android.dos.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.android.dos.ViewIds
import com.android.dos.base.BaseActivity
import com.android.dos.data.LocalData
import com.android.dos.util.LocalMediaUtils
import com.android.dos.util.UserDataUtils
import com.android.dos.widget.ThemedLoadingConfig
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.marry.gdhl.zh.R
import lib.common.ui.util.PhotoPicker
import app.oss.upload.OssUploader
import app.oss.upload.UploadType
import com.bigkoo.pickerview.view.OptionsPickerView as OptionPicker

class EducationFragment : Fragment(), View.OnClickListener {
    companion object {
        fun newInstance(): EducationFragment = EducationFragment()
    }

    /**
     * Built on the first tap of the select field and then reused, so later taps keep the last
     * selection.
     */
    private var picker: OptionPicker<*>? = null
    /**
     * Photos chosen in the picker. Each picker result replaces this list, and the delete button
     * clears it.
     */
    private var selectedMedia: MutableList<LocalMedia> = ArrayList<LocalMedia>()
    private val localData = LocalData.getInstance()

    /**
     * Builds a themed picker over list that writes the choice into view through
     * OptionPickerListener.
     */
    private fun createPicker(view: TextView, list: List<String?>): OptionPicker<String?> {
        val picker = ThemedLoadingConfig(
            requireActivity(),
            OptionPickerListener(view, list)
        ).build<String>()

        //选中当前内容
        val current = view.text.toString()
        // The placeholder text means nothing is chosen yet, so the picker keeps its default.
        // Otherwise the current value is preselected; for example, text equal to list[2] selects
        // index 2.
        if (current != "请选择") {
            picker.setSelectOptions(list.indexOf(current))
        }
        picker.setPicker(list)
        return picker
    }

    private fun submit() {
        //验证参数
        val tvSelect = requireView()
            .findViewById<TextView>(ViewIds.tv_select)
        //文本框
        val content = UserDataUtils.getValidText(tvSelect)
        // A blank value stops submission before any loading is shown or any upload begins.
        if (content.isBlank()) {
            ToastUtils.showShort("请正确填写学历信息")
            return
        }

        //验证相片
        if (selectedMedia.isEmpty()) {
            ToastUtils.showShort("请添加图片")
            return
        }

        (requireActivity() as BaseActivity).showLoading()
        val list = ArrayList<String>().apply {
            add(LocalMediaUtils.getEffectivePath(selectedMedia[0]))
        }
        OssUploader
            .uploadFiles(
                UploadType.RZ,
                list,
                CertUploadCallback(this, content)
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Matches the request code 2 passed to PhotoPicker.pickPhotos in onClick.
            2 -> {
                //照片
                selectedMedia = PictureSelector
                    .obtainMultipleResult(data) as MutableList<LocalMedia>
                // An empty result hides the preview group. Otherwise Glide loads the first photo
                // into the thumbnail.
                if (selectedMedia.isEmpty()) {
                    requireView().findViewById<Group>(ViewIds.group_picker).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<Group>(ViewIds.group_picker).visibility =
                        View.VISIBLE
                    val ivUpload = requireView().findViewById<ImageView>(ViewIds.iv_upload)
                    Glide.with(ivUpload)
                        .load(LocalMediaUtils.getEffectivePath(selectedMedia[0]))
                        .into(ivUpload)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_select -> {

                // The options come from localData's education data and are read only once, when
                // the picker is first built.
                if (null == picker) {
                    picker = createPicker(
                        requireView().findViewById<TextView>(ViewIds.tv_select), localData
                            .getSelfSelectData(localData.education)
                    )
                }
                picker!!.show()
            }
            R.id.cl_upload -> {
                PhotoPicker.pickPhotos(
                    activity, 1, selectedMedia,
                    2
                )
            }
            R.id.iv_delete -> {
                requireView().findViewById<Group>(ViewIds.group_picker).visibility =
                    View.GONE
                // Clearing the list makes submit reject the form until a new photo is picked.
                selectedMedia.clear()
            }
            R.id.bt_submit -> {
                submit()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_identification_education, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every clickable view routes to onClick, which tells them apart by id.
        requireView().findViewById<TextView>(ViewIds.tv_select).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(ViewIds.cl_upload).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.iv_delete).setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.bt_submit).setOnClickListener(this)
    }
}
