/*
 * Collects a new user's basic profile (gender, age, education, income, expected marriage time and
 * work city) and submits it to the server. Each field is a TextView whose tap in onClick builds
 * and caches an options picker, and each picker's listener is given that same TextView. submitInfo
 * later reads the answers back from those TextViews, rejects any that is blank, and sends them
 * with the login uid and token. On create, a cached location or a fresh location request may
 * prefill the work city through showLocation.
 */
package com.android.dos.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.android.dos.ViewIds
import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.data.LocalData
import com.android.dos.menu.TwoBtnDialog
import com.android.dos.session.UserManager
import com.android.dos.util.LocationHelper
import com.android.dos.util.UserDataUtils
import com.android.dos.widget.ThemedLoadingConfig
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.marry.gdhl.zh.R
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * 完善基本资料
 */
class FillBasicInfoActivity : BaseActivity() {
    /**
     * Pickers start null, are built on the first tap of their field in onClick, and are reused on
     * later taps.
     */
    private var sexPicker: OptionsPickerView<String>? = null
    private var agePicker: OptionsPickerView<String>? = null
    var genderConfirmDialog: TwoBtnDialog? = null
    private var educationPicker: OptionsPickerView<String>? = null
    private var incomePicker: OptionsPickerView<String>? = null
    private var marriageTimePicker: OptionsPickerView<String>? = null
    private var cityPicker: OptionsPickerView<String>? = null
    private val localData: LocalData = LocalData.getInstance()

    companion object {
        // Starts this screen with a plain intent and no extras; the login and location it needs
        // are read from UserManager.
        fun start(context: Context) {
            context.startActivity(Intent(context, FillBasicInfoActivity::class.java))
        }
    }

    /**
     * 创建单层级选择器
     */
    private fun createSinglePicker(view: TextView, data: List<String>): OptionsPickerView<String> {
        // The listener receives both the option list and the target TextView, so it can map a
        // selection back to that view.
        val picker = ThemedLoadingConfig(this, GenderPickListener(this, data, view)).build<String>()
        val selected = view.text.toString()
        // '请选择' is the unselected placeholder; any other text is looked up in data so the wheel
        // opens on it, e.g. text equal to data[3] preselects index 3.
        if (selected != "请选择") {
            picker.setSelectOptions(data.indexOf(selected))
        }
        picker.setPicker(data)
        return picker
    }

    /**
     * 创建双层级选择器
     */
    private fun createLinkedPicker(view: TextView, first: List<String>, second: List<List<String>>): OptionsPickerView<String> {
        // OptionsSelectListener gets both levels of options and the TextView, so the two wheels
        // report to the same field.
        val picker = ThemedLoadingConfig(this, OptionsSelectListener(view, second, first)).build<String>()
        val selected = view.text.toString()
        if (selected != "请选择") {
            // Existing text is parsed as 'first-second', the form showLocation writes; e.g. 'A-B'
            // with A at index 2 of first and B at index 5 of second[2] restores (2, 5).
            val split = selected.split("-").toTypedArray()
            if (split.size == 2) {
                val firstIndex = first.indexOf(split[0])
                // If either part is missing from its list, no preselection is set and the wheels
                // keep their defaults.
                if (firstIndex != -1) {
                    val secondIndex = second[firstIndex].indexOf(split[1])
                    if (secondIndex != -1) {
                        picker.setSelectOptions(firstIndex, secondIndex)
                    }
                }
            } else if (split.size == 1) {
                picker.setSelectOptions(first.indexOf(split[0]))
            } else {
                picker.setSelectOptions(0)
            }
        }

        // second must be parallel to first: second[i] holds the options listed under first[i].
        picker.setPicker(first, second)
        return picker
    }

    fun showLocation(location: AMapLocation?) {
        // A null location, or one with a blank province or city, leaves the field untouched.
        if (location != null) {
            val province = location.province
            val city = location.city
            if (province.isBlank() || city.isBlank()) {
                return
            }
            // Drops the last character of both province and city and joins them with '-', matching
            // what createLinkedPicker parses; e.g. names 'Abc' and 'Xyz' give 'Ab-Xy'.
            findViewById<TextView>(ViewIds.tv_work_city).text = province.substring(0, province.length - 1) + "-" + city.substring(0, city.length - 1)
            findViewById<TextView>(ViewIds.tv_work_city).setTextColor(Color.WHITE)
        }
    }

    private fun submitInfo() {
        // Each value comes through UserDataUtils.getValidText, and the check below treats a blank
        // result as an unanswered field.
        val gender = UserDataUtils.getValidText(findViewById<TextView>(ViewIds.tv_sex))
        val age = UserDataUtils.getValidText(findViewById<TextView>(ViewIds.tv_age))
        val education = UserDataUtils.getValidText(findViewById<TextView>(ViewIds.tv_education))
        val income = UserDataUtils.getValidText(findViewById<TextView>(ViewIds.tv_income))
        val time = UserDataUtils.getValidText(findViewById<TextView>(ViewIds.tv_expect_marriage_time))
        val city = UserDataUtils.getValidText(findViewById<TextView>(ViewIds.tv_work_city))
        // All six fields are required; loading and the request start only after every one is
        // non-blank.
        if (gender.isBlank()
                || age.isBlank()
                || education.isBlank()
                || income.isBlank()
                || time.isBlank()
                || city.isBlank()) {
            ToastUtils.showShort("请正确填写完整信息")
            return
        }
        showLoading()
        val params: MutableMap<String, String> = HashMap()
        // Assumes a logged-in user: loginBean.value is dereferenced with !!, so a null login
        // throws here.
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token
        // Gender is sent as whatever parseGender returns for the shown text, while the other
        // fields are sent as their text.
        params["sex"] = UserDataUtils.parseGender(gender).toString()
        params["age"] = age
        params["city"] = city
        params["mar_time"] = time
        params["annual_income"] = income
        params["education"] = education
        // Coordinates are optional and added only when UserManager already holds a location;
        // otherwise only the city text is sent.
        val location = UserManager.location
        if (location != null) {
            params["longitude"] = location.longitude.toString()
            params["latitude"] = location.latitude.toString()
        }
        // The request runs asynchronously and SaveSexCallback receives this activity and the
        // gender text; showLoading above is not undone in this method.
        ApiProvider.createAppApi().setUserInfo(params).enqueue(SaveSexCallback(this,gender))
    }

    private fun initView() {
        findViewById<TextView>(ViewIds.tv_title).text = "填写基本资料"
        //性别，添加副标题
        val genderFormatter = SpanUtils.with(findViewById<TextView>(ViewIds.tv_sex_title))
        genderFormatter.append("性别")
        genderFormatter.setFontSize(SizeUtils.sp2px(15f))
        genderFormatter.append("（性别选择后不可更改）")
        genderFormatter.setFontSize(SizeUtils.sp2px(13f))
        genderFormatter.create()
        // This activity listens to every field, and onClick dispatches by view id.
        findViewById<TextView>(ViewIds.tv_sex).setOnClickListener(this)
        //年龄，添加副标题
        val ageFormatter = SpanUtils.with(findViewById<TextView>(ViewIds.tv_age_title))
        ageFormatter.append("年龄")
        ageFormatter.setFontSize(SizeUtils.sp2px(15f))
        ageFormatter.append("（不低于18岁）")
        ageFormatter.setFontSize(SizeUtils.sp2px(13f))
        ageFormatter.create()
        findViewById<TextView>(ViewIds.tv_age).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_education).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_income).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_expect_marriage_time).setOnClickListener(this)
        //工作城市
        findViewById<TextView>(ViewIds.tv_work_city).setOnClickListener(this)
        // A location already held in UserManager fills the city at once, before the request
        // started in onCreate returns.
        UserManager.location?.let {
            showLocation(it)
        }

        findViewById<Button>(ViewIds.bt_submit).setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fill_basic_info)
        initView()
        // Asks for a fresh position, and WorkCityLocationCallback receives the result for this
        // activity.
        LocationHelper.requestLocation(this, WorkCityLocationCallback(this) as (com.amap.api.location.AMapLocation) -> Unit)
    }

    override fun onBackPressed() {
        //清登录信息
        UserManager.loginBean.value = null
        SplashActivity.companion.start(this)
        ActivityUtils.finishAllActivities()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The back icon takes the same logout path as the system back key.
            R.id.iv_back -> onBackPressed()
            R.id.tv_sex -> {
                if (sexPicker == null) {
                    val sexTextView = findViewById<TextView>(ViewIds.tv_sex)
                    sexPicker = createSinglePicker(sexTextView, localData.sex)
                }
                sexPicker!!.show()
            }
            R.id.tv_age -> {
                if (agePicker == null) {
                    val ageTextView = findViewById<TextView>(ViewIds.tv_age)
                    // Age, education, income and city options go through
                    // localData.getSelfSelectData, while gender and marriage time use their lists
                    // directly.
                    agePicker = createSinglePicker(ageTextView, localData.getSelfSelectData(localData.firstAge))
                }
                agePicker!!.show()
            }
            R.id.tv_education -> {
                if (educationPicker == null) {
                    val educationTextView = findViewById<TextView>(ViewIds.tv_education)
                    educationPicker = createSinglePicker(educationTextView, localData.getSelfSelectData(localData.education))
                }
                educationPicker!!.show()
            }
            R.id.tv_income -> {
                if (incomePicker == null) {
                    val incomeTextView = findViewById<TextView>(ViewIds.tv_income)
                    incomePicker = createSinglePicker(incomeTextView, localData.getSelfSelectData(localData.income))
                }
                incomePicker!!.show()
            }
            R.id.tv_expect_marriage_time -> {
                if (marriageTimePicker == null) {
                    val marriageTextView = findViewById<TextView>(ViewIds.tv_expect_marriage_time)
                    marriageTimePicker = createSinglePicker(marriageTextView, localData.maritalTime)
                }
                marriageTimePicker!!.show()
            }
            R.id.tv_work_city -> {
                // Built once from the text at that moment; if showLocation rewrites the city
                // afterwards, the cached picker keeps the selection it computed at creation.
                if (cityPicker == null) {
                    val tvCity = findViewById<TextView>(ViewIds.tv_work_city)
                    val provinces = localData.getSelfSelectData(localData.firstCity)
                    // cities must line up with provinces by index for the linked wheels.
                    val cities = localData.getSelfSelectData(localData.selfSecondCity)
                    cityPicker = createLinkedPicker(tvCity, provinces, cities)
                }
                cityPicker!!.show()
            }

            R.id.bt_submit -> submitInfo()
        }
    }
}
