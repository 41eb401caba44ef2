/*
 * Collects one house option and one photo for verification, then sends them in two stages. Every
 * click goes through onClick. The chosen option is shown in tv_select by a picker that is built on
 * first use. The photo list in selectedMedia is filled by onActivityResult and emptied by the
 * delete button. Submitting checks both, shows the loading indicator and uploads the first photo's
 * path through OssUploader. HouseUploadCallback then posts the form, and HouseSubmitCallback
 * handles the reply.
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
import lib.common.ui.util.PhotoPicker
import app.oss.upload.OssUploader
import app.oss.upload.UploadType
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
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * Screen for house verification. The user picks one house option and one image. Submitting uploads
 * the image first, and HouseUploadCallback then sends the form.
 */
class HouseIdentificationFragment : Fragment(), View.OnClickListener {
    /**
     * Supplies the house option list that the picker shows.
     */
    private val localData = LocalData.getInstance()
    /**
     * Holds the media chosen in the photo picker. onActivityResult replaces it wholesale,
     * iv_delete clears it, and submitting reads only its first entry.
     */
    private var selectedMedia: MutableList<LocalMedia> = ArrayList()
    /**
     * Built on the first tap of tv_select and reused afterwards, so its option list and initial
     * selection are fixed at that first build.
     */
    private var picker: OptionsPickerView<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_identification_house, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All four clickable views share this fragment as their listener, and onClick tells them
        // apart by id.
        requireView().findViewById<TextView>(ViewIds.tv_select).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(ViewIds.cl_upload).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.iv_delete).setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.bt_submit).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_select -> {
                if (picker == null) {
                    picker = createPicker(requireView().findViewById<TextView>(ViewIds.tv_select), localData.house)
                }
                picker!!.show()
            }

            R.id.cl_upload -> {
                // The 2 passed here is the requestCode that onActivityResult checks for. The
                // current selection list is passed in with it.
                PhotoPicker.pickPhotos(
                    activity,
                    1, selectedMedia, 2
                )
            }

            R.id.iv_delete -> {
                // Hiding the preview and clearing the list together means submitting is refused
                // until a new photo is picked.
                requireView().findViewById<Group>(ViewIds.group_picker).visibility = View.GONE
                selectedMedia.clear()
            }

            R.id.bt_submit -> uploadHouseInfo()
        }
    }

    /**
     * Binds an OptionPickerListener to the target text view. If the view already shows a real
     * option instead of the placeholder text, that option's index in list is preselected.
     */
    private fun createPicker(view: TextView, list: List<String>): OptionsPickerView<String> {
        val picker = ThemedLoadingConfig(requireActivity(), OptionPickerListener(view, list)).build<String>()

        val viewText = view.text.toString()
        if (viewText != "请选择") {
            picker.setSelectOptions(list.indexOf(viewText))
        }
        picker.setPicker(list)
        return picker
    }

    private fun uploadHouseInfo() {
        val selectTv = requireView().findViewById<TextView>(ViewIds.tv_select)
        // A blank result counts as nothing chosen, so the flow stops here with a toast.
        val content = UserDataUtils.getValidText(selectTv)
        if (content.isBlank()) {
            ToastUtils.showShort("请正确填写房产信息")
            return
        }

        if (selectedMedia.isEmpty()) {
            ToastUtils.showShort("请添加图片")
            return
        }
        (requireActivity() as BaseActivity).showLoading()

        // Only the first selected photo is uploaded, and its resulting URL becomes img1 in
        // HouseUploadCallback.
        val imagePaths:MutableList<String> = ArrayList()
        imagePaths.add(LocalMediaUtils.getEffectivePath(selectedMedia[0]))
        // The loading indicator shown above is hidden later, by HouseUploadCallback's error path
        // or by HouseSubmitCallback.
        OssUploader.uploadFiles(UploadType.RZ,imagePaths, HouseUploadCallback(this, content))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 结果回调
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                // 获取选择器返回的数据
                selectedMedia = PictureSelector.obtainMultipleResult(data)
                // An empty result hides the preview. Otherwise Glide loads the first item's path
                // into iv_upload.
                if (selectedMedia.isEmpty()) {
                    requireView().findViewById<Group>(ViewIds.group_picker).visibility = View.GONE
                }else {
                    requireView().findViewById<Group>(ViewIds.group_picker).visibility = View.VISIBLE
                    Glide.with(requireView().findViewById<ImageView>(ViewIds.iv_upload)).load(LocalMediaUtils.getEffectivePath(selectedMedia[0])).into(requireView().findViewById<ImageView>(ViewIds.iv_upload))
                }
            }
        }
    }

    companion object {
        fun newInstance() = HouseIdentificationFragment()
    }
}
