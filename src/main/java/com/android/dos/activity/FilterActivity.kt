/*
 * Shows six filter rows (age, height, work city, education, income and hometown), fills each from
 * SessionCache and lets the user change it through an option picker. Each picker is built on the
 * row's first tap and then reused. All pickers are built by ThemedLoadingConfig around a listener
 * that is given the row's TextView. Single pickers take one list; linked pickers take a province
 * list and a parallel city list. The row text is the state that the pickers, reset and submit
 * share: a picker's starting position is parsed from it, reset overwrites it, and submit copies it
 * into SessionCache through getValidText, returns RESULT_OK and finishes.
 */
package com.android.dos.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.dos.ViewIds
import com.android.dos.base.BaseActivity
import com.android.dos.config.SessionCache
import com.android.dos.data.LocalData
import com.android.dos.session.UserManager
import com.android.dos.util.UserDataUtils
import com.android.dos.util.UserDataUtils.getValidText
import com.android.dos.widget.ThemedLoadingConfig
import com.blankj.utilcode.util.AppUtils
import com.marry.gdhl.zh.R
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * Filter screen. Each row's choice is kept in the SessionCache field of the same name.
 * The screen reads these fields on open and writes them back only on submit.
 */
class FilterActivity : BaseActivity() {

    companion object {
        /**
         * Because the fragment's own startActivityForResult is used, the result comes back to that
         * fragment's onActivityResult under requestCode.
         */
        fun start(activity: Fragment, requestCode: Int) {
            val intent = Intent(activity.requireActivity(), FilterActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val localData = LocalData.getInstance()

    // 各选择器（延迟初始化）
    private var ageSelector: OptionsPickerView<String>? = null
    private var heightSelector: OptionsPickerView<String>? = null
    private var workCitySelector: OptionsPickerView<String>? = null

    /**
     * Every selector stays null until its row is first tapped, so resetFilters only repositions
     * pickers that already exist.
     */
    private var educationSelector: OptionsPickerView<String>? = null
    private var incomeSelector: OptionsPickerView<String>? = null
    private var hometownSelector: OptionsPickerView<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        initView()
    }

    //初始化界面
    private fun initView() {
        findViewById<TextView>(ViewIds.tv_title).text="筛选"
        // The reset button, the six rows and submit all use this activity as their click listener
        // and are told apart by view id in onClick.
        findViewById<TextView>(ViewIds.tv_reset).setOnClickListener(this)

        // The rows start from the last submitted values, so reopening the screen shows the current
        // filter. A null or blank field shows the grey placeholder instead.
        setTextOrDefault(findViewById(ViewIds.tv_age), SessionCache.ageRange)
        findViewById<TextView>(ViewIds.tv_age).setOnClickListener(this)

        setTextOrDefault(findViewById(ViewIds.tv_height), SessionCache.heightRange)
        findViewById<TextView>(ViewIds.tv_height).setOnClickListener(this)

        setTextOrDefault(findViewById(ViewIds.tv_work_city), SessionCache.workCity)
        findViewById<TextView>(ViewIds.tv_work_city).setOnClickListener(this)

        setTextOrDefault(findViewById(ViewIds.tv_education), SessionCache.education)
        findViewById<TextView>(ViewIds.tv_education).setOnClickListener(this)

        setTextOrDefault(findViewById(ViewIds.tv_income), SessionCache.income)
        findViewById<TextView>(ViewIds.tv_income).setOnClickListener(this)

        setTextOrDefault(findViewById(ViewIds.tv_hometown), SessionCache.hometown)
        findViewById<TextView>(ViewIds.tv_hometown).setOnClickListener(this)
        findViewById<Button>(ViewIds.bt_submit).setOnClickListener(this)
        // UserManager.userInfoBean is observed for as long as this activity's lifecycle lasts.
        UserManager.userInfoBean.observe(this, FilterStatusObserver(this))
    }
    /**
     * 通用方法：设置 TextView 的默认状态或已有状态
     * @param textView 目标 TextView
     * @param savedText 已保存的文本（可为 null）
     * @param defaultText 默认提示文字（默认 "请选择"）
     * @param defaultColor 默认文字颜色（灰色）
     * @param selectedColor 已选文字颜色（金色）
     */
    private fun setTextOrDefault(
        textView: TextView,
        savedText: String?,
        defaultText: String = "请选择",
        defaultColor: Int = Color.parseColor("#ff676976"),
        selectedColor: Int = Color.parseColor("#ffcfaa71")
    ) {
        // isNullOrBlank also treats whitespace-only text as unset, so "  " shows "请选择" in grey
        // rather than spaces in gold.
        if (savedText.isNullOrBlank()) {
            textView.text = defaultText
            textView.setTextColor(defaultColor)
        } else {
            textView.text = savedText
            textView.setTextColor(selectedColor)
        }
    }

    /**
     * Only the screen changes here. SessionCache keeps the old filter until submitFilter runs, so
     * leaving without submitting discards the reset.
     */
    private fun resetFilters() {
        val defaultColor = Color.parseColor("#ff676976")
        val defaultText = "请选择"

        findViewById<TextView>(ViewIds.tv_age).apply {
            text = defaultText
        }
        findViewById<TextView>(ViewIds.tv_height).apply {
            text = defaultText
        }
        findViewById<TextView>(ViewIds.tv_work_city).apply {
            text = defaultText
        }
        findViewById<TextView>(ViewIds.tv_education).apply {
            text = defaultText
        }
        findViewById<TextView>(ViewIds.tv_income).apply {
            text = defaultText
        }
        findViewById<TextView>(ViewIds.tv_hometown).apply {
            text = defaultText
        }



        // The colour must go back to grey as well, because a selected row was gold.
        findViewById<TextView>(ViewIds.tv_age).setTextColor(defaultColor)
        findViewById<TextView>(ViewIds.tv_height).setTextColor(defaultColor)
        findViewById<TextView>(ViewIds.tv_work_city).setTextColor(defaultColor)
        findViewById<TextView>(ViewIds.tv_education).setTextColor(defaultColor)
        findViewById<TextView>(ViewIds.tv_income).setTextColor(defaultColor)
        findViewById<TextView>(ViewIds.tv_hometown).setTextColor(defaultColor)

        // 重置选择器状态（初始化为默认选项）
        ageSelector?.apply {
            // The three two-level pickers take a pair of indexes; the single-column pickers below
            // take one.
            setSelectOptions(0, 0)
        }
        heightSelector?.apply {
            setSelectOptions(0, 0)
        }
        workCitySelector?.apply {
            setSelectOptions(0, 0)
        }

            educationSelector?.apply {
                setSelectOptions(0)
            }
            incomeSelector?.apply {
                setSelectOptions(0)
            }
            hometownSelector?.apply {
                setSelectOptions(0)
            }

    }
    /**
     * The wheel's starting position comes from the row's current text at build time only; the
     * placeholder text skips that lookup.
     */
    private fun createSinglePicker(
        textView: TextView,
        dataList: List<String>
    ): OptionsPickerView<String> {
        val listener = SingleOptionPickListener(textView, dataList)
        val picker = ThemedLoadingConfig(this, listener).build<String>()

        val currentText = textView.text.toString()
        // This placeholder check only works while the text matches the literal that
        // setTextOrDefault and resetFilters write.
        if (currentText != "请选择") {
            val index = dataList.indexOf(currentText)
            picker.setSelectOptions(index)
        }

        picker.setPicker(dataList)
        return picker
    }

    /**
     * Builds a two-wheel picker where cityList[i] holds the cities of provinceList[i], and starts
     * it at the position parsed from the row's "province-city" text.
     */
    private fun createLinkedPicker(
        textView: TextView,
        provinceList: List<String>,
        cityList: List<List<String>>
    ): OptionsPickerView<String> {
        // 创建联动监听器
        val listener = PairedOptionPickListener(
            textView,
            cityList,
            provinceList
        )
        // 通过监听器构建器生成选择器
        val picker = ThemedLoadingConfig(this, listener).build<String>()

        val currentText = textView.text.toString()
        if (currentText != "请选择") {
            // For example, if "X-Y" splits into two parts, X is found at index 3 and Y at index 5
            // of cityList[3], the wheels start at (3, 5). If either lookup fails, no position is
            // set. One part sets only the province wheel; three or more parts reset it to 0.
            val parts = currentText.split("-")
            if (parts.size == 2) {
                val provinceIndex = provinceList.indexOf(parts[0])
                if (provinceIndex != -1) {
                    val cityIndex = cityList[provinceIndex].indexOf(parts[1])
                    if (cityIndex != -1) {
                        picker.setSelectOptions(provinceIndex, cityIndex)
                    }
                }
            } else if (parts.size == 1) {
                val index = provinceList.indexOf(parts[0])
                picker.setSelectOptions(index)
            } else {
                picker.setSelectOptions(0)
            }
        }

        picker.setPicker(provinceList, cityList)
        return picker
    }

    /**
     * Every row is written back, including unchanged ones, so SessionCache ends up matching the
     * screen exactly.
     */
    private fun submitFilter() {
        SessionCache.ageRange=getValidText(findViewById<TextView>(ViewIds.tv_age))
        SessionCache.heightRange=getValidText(findViewById<TextView>(ViewIds.tv_height))
        SessionCache.workCity=getValidText(findViewById<TextView>(ViewIds.tv_work_city))
        SessionCache.education=getValidText(findViewById<TextView>(ViewIds.tv_education))
        SessionCache.income=getValidText(findViewById<TextView>(ViewIds.tv_income))
        SessionCache.hometown=getValidText(findViewById<TextView>(ViewIds.tv_hometown))
        // RESULT_OK tells the calling fragment to apply the new filter.
        setResult(RESULT_OK)
        // Finishing here is what delivers RESULT_OK to the fragment that called start.
        finish()
    }



    /**
     * super.onClick runs first, so any handling in BaseActivity happens before the branches below.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_age -> {
                // Only the first tap creates the picker. Later taps show the same instance, so its
                // wheels keep the last position instead of being parsed again from the text.
                if (ageSelector == null) {
                    val tvAge = findViewById<TextView>(ViewIds.tv_age)
                    val ageList = localData.ageRanges
                    ageSelector = createSinglePicker(tvAge, ageList)
                }
                ageSelector!!.show()
            }
            R.id.tv_height -> {
                if (heightSelector == null) {
                    val tvHeight = findViewById<TextView>(ViewIds.tv_height)
                    val heightList = localData.heightRanges
                    heightSelector = createSinglePicker(tvHeight, heightList)
                }
                heightSelector!!.show()
            }
            R.id.tv_work_city -> {
                if (workCitySelector == null) {
                    val tvCity = findViewById<TextView>(ViewIds.tv_work_city)
                    // Work city and hometown read the same province and city data but keep
                    // separate pickers, so each keeps its own wheel position.
                    val provinces = localData.getSelfSelectData(localData.provinces)
                    val cities = localData.getSelfSelectData(localData.cities)
                    workCitySelector = createLinkedPicker(tvCity, provinces, cities)
                }
                workCitySelector!!.show()
            }

            R.id.tv_education -> {
                if (educationSelector == null) {
                    val tvEdu = findViewById<TextView>(ViewIds.tv_education)
                    val eduList = localData.getSelfSelectData(localData.educations)
                    educationSelector = createSinglePicker(tvEdu, eduList)
                }
                educationSelector!!.show()
            }
            R.id.tv_income -> {
                if (incomeSelector == null) {
                    val tvIncome = findViewById<TextView>(ViewIds.tv_income)
                    val incomeList = localData.getSelfSelectData(localData.incomes)
                    incomeSelector = createSinglePicker(tvIncome, incomeList)
                }
                incomeSelector!!.show()
            }
            R.id.tv_hometown -> {
                if (hometownSelector == null) {
                    val tvHometown = findViewById<TextView>(ViewIds.tv_hometown)
                    val provinces = localData.getSelfSelectData(localData.provinces)
                    val cities = localData.getSelfSelectData(localData.cities)
                    hometownSelector = createLinkedPicker(tvHometown, provinces, cities)
                }
                hometownSelector!!.show()
            }
            R.id.tv_reset -> {
                // 重置筛选选项描述为默认值
                resetFilters()

            }

            // 提交筛选
            R.id.bt_submit -> {
                submitFilter()
            }
            // 用户认证
            R.id.view_rz_click ->
                if (!UserDataUtils.isRealNameVerified()) {
                    CertificationActivity.companion.start(this)
                } else {
                    showCertifyDialog("您还未完成实名认证！为大家打造一个真实的婚恋平台，在${AppUtils.getAppName()}，每个人都必须完成实名认证")
                }
            // 会员购买
            R.id.view_vip_click -> showBuyVipDialog("高级筛选仅对VIP会员用户开放，成为会员解锁高级筛选等多项会员权益")

        }
    }
}
