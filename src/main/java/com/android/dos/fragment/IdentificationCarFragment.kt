/*
 * Collects a car identification from two inputs: a car name chosen in an option picker filled from
 * `LocalData.car`, and one photo chosen through `PhotoPicker`. Picked photos return through
 * `onActivityResult` under `RC_SELECTED_IMAGES`; they are kept in `selectedImages` and previewed
 * in the picker group. Submitting checks both inputs, shows the activity's loading indicator, and
 * uploads the first photo under `UploadType.RZ`. `CarUploadCallback` receives this fragment and
 * the car name to carry on after the upload. Click listeners for the four interactive views are
 * attached in `onViewCreated`.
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
import app.image.core.ImageLoader
import lib.common.ui.util.PhotoPicker
import app.oss.upload.OssUploader
import app.oss.upload.UploadType
import com.bigkoo.pickerview.view.OptionsPickerView as OptionPicker
import com.android.dos.ViewIds
import com.android.dos.base.BaseActivity
import com.android.dos.data.LocalData
import com.android.dos.util.LocalMediaUtils
import com.android.dos.util.UserDataUtils
import com.android.dos.widget.ThemedLoadingConfig
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.marry.gdhl.zh.R

class IdentificationCarFragment : Fragment(), View.OnClickListener {
    /**
     * Created on the first tap of `tv_select` and reused afterwards, so the option list it holds
     * comes from that first creation.
     */
    private var carPicker: OptionPicker<*>? = null
    /**
     * Replaced wholesale by each picker result and cleared by the delete button; it is also handed
     * back to `PhotoPicker` as the current selection.
     */
    private var selectedImages: MutableList<LocalMedia> = ArrayList()
    private val localData = LocalData.getInstance()

    private fun createCarPicker(
        target: TextView,
        list: List<String>
    ): OptionPicker<String> {
        // The listener is given the target view and the option list, and the picker is then themed
        // and built by `ThemedLoadingConfig`.
        val picker: OptionPicker<String> = ThemedLoadingConfig(
            this.requireActivity(), OptionPickerListener(
                target, list
            )
        ).build()
        val current = target.getText().toString()
        // While the label still shows its placeholder text, no option is preselected; otherwise
        // the label's position in `list` is used, and `indexOf` gives -1 for text not in the list.
        if (current != "请选择") {
            picker.setSelectOptions(list.indexOf(current))
        }
        picker.setPicker(list)
        return picker
    }

    private fun submitCarInfo() {
        val carName =
            UserDataUtils.getValidText(requireView().findViewById<TextView>(ViewIds.tv_select))
        // Blank names stop submission before any upload or loading state starts.
        if (carName.isBlank()) {
            ToastUtils.showShort("请正确填写车辆信息")
            return
        }

        if (selectedImages.isEmpty()) {
            ToastUtils.showShort("请添加图片")
            return
        }

        (this.requireActivity() as BaseActivity).showLoading()
        // Only the first selected image is uploaded, which matches the limit of 1 passed to
        // `pickPhotos`.
        val imageList = ArrayList<String>()
        imageList.add(LocalMediaUtils.getEffectivePath(selectedImages.get(0)))
        OssUploader.uploadFiles(UploadType.RZ, imageList, CarUploadCallback(this, carName))
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the earlier selection and preview unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            RC_SELECTED_IMAGES -> {
                // The previous selection is replaced; an empty result hides the preview group.
                selectedImages = PictureSelector.obtainMultipleResult(data)

                if (selectedImages.isEmpty()) {
                    requireView().findViewById<Group>(ViewIds.group_picker).setVisibility(
                        View.GONE
                    )
                } else {
                    requireView().findViewById<Group>(ViewIds.group_picker).setVisibility(
                        View.VISIBLE
                    )
                    ImageLoader.withView(requireView().findViewById<ImageView>(ViewIds.iv_upload))
                        .load(LocalMediaUtils.getEffectivePath(selectedImages.get(0)))
                        .into(requireView().findViewById<ImageView>(ViewIds.iv_upload))
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_select -> {
                if (null == carPicker) {
                    carPicker = this.createCarPicker(
                        this.requireView().findViewById<TextView>(ViewIds.tv_select),
                        localData.car
                    )
                }
                carPicker!!.show()
            }

            R.id.cl_upload -> {
                // Allows at most one photo and passes the current selection so the picker can show
                // it as already chosen.
                PhotoPicker.pickPhotos(
                    this.activity, 1,
                    selectedImages, RC_SELECTED_IMAGES
                )
            }

            R.id.iv_delete -> {
                requireView().findViewById<Group>(ViewIds.group_picker).setVisibility(
                    View.GONE
                )
                // Once cleared, `submitCarInfo` refuses to submit until a new photo is picked.
                selectedImages.clear()
            }

            R.id.bt_submit -> {
                submitCarInfo()
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_identification_car, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.tv_select).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(ViewIds.cl_upload).setOnClickListener(
            this
        )
        requireView().findViewById<ImageView>(ViewIds.iv_delete).setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.bt_submit).setOnClickListener(this)
    }

    companion object {
        /**
         * Identifies photo-picker results in `onActivityResult`; other request codes are ignored.
         */
        private const val RC_SELECTED_IMAGES = 2

        fun newInstance(): IdentificationCarFragment {
            return IdentificationCarFragment()
        }
    }
}
