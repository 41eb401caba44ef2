/*
 * Lets the user view and edit partner-match criteria, keeping the edited values only in the
 * on-screen TextViews. initView fills each field's TextView from the cached user info, adding 岁 or
 * cm units, and registers this activity as the click handler. Tapping a field builds an
 * OptionsPickerView through ThemedLoadingConfig on first use, caches it in the matching field, and
 * positions it from the TextView's current text. The select listeners are given that TextView.
 * Submit reads the TextViews again, strips the units, maps marital-history and children text to
 * ids, and sends them with uid and token to setUserInfo, passing the values on to
 * SpouseCriteriaUpdateCallback.
 */
package com.android.dos.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.dos.ViewIds.tv_age
import com.android.dos.ViewIds.tv_education
import com.android.dos.ViewIds.tv_have_children
import com.android.dos.ViewIds.tv_height
import com.android.dos.ViewIds.tv_hometown
import com.android.dos.ViewIds.tv_income
import com.android.dos.ViewIds.tv_marry_history
import com.android.dos.ViewIds.tv_submit
import com.android.dos.ViewIds.tv_title
import com.android.dos.ViewIds.tv_work_city
import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.data.LocalData
import com.android.dos.session.UserManager
import com.android.dos.util.UserDataUtils
import com.android.dos.widget.ThemedLoadingConfig
import com.marry.gdhl.zh.R
import com.bigkoo.pickerview.view.OptionsPickerView

class SelectSpouseStandardActivity : BaseActivity() {
    private val localData = LocalData.getInstance()
    /**
     * One picker per field, created on the first tap in onClick and reused afterwards, so its
     * starting selection is computed from the TextView only once.
     */
    private var ageDialog: OptionsPickerView<String>? = null
    private var heightDialog: OptionsPickerView<String>? = null
    private var workCityDialog: OptionsPickerView<String>? = null
    private var hometownDialog: OptionsPickerView<String>? = null
    private var educationDialog: OptionsPickerView<String>? = null
    private var incomeDialog: OptionsPickerView<String>? = null
    private var marryHistoryDialog: OptionsPickerView<String>? = null
    private var haveChildrenDialog: OptionsPickerView<String>? = null

    /**
     * Builds a one-column picker over models. When the TextView holds anything other than the 请选择
     * placeholder, the picker starts at that text's position in models; for example, text equal to
     * models[2] selects index 2.
     */
    private fun createSinglePicker(textView: TextView, models: List<String>): OptionsPickerView<String> {
        val picker = ThemedLoadingConfig(this, SingleOptionPickerSelectListener(textView, models)).build<String>()
        val text = textView.text.toString()
        if (text != "请选择") {
            val index = models.indexOf(text)
            picker.setSelectOptions(index)
        }
        picker.setPicker(models)
        return picker
    }

    /**
     * Builds a two-column picker in which cities[i] is the second-column list for provinces[i], so
     * the two lists must line up by index for the lookup below.
     */
    private fun createLinkedPicker(
        textView: TextView, provinces: List<String>, cities: List<MutableList<String>>
    ): OptionsPickerView<String> {
        val picker = ThemedLoadingConfig(this, CascadePickerSelectListener(textView, cities, provinces)).build<String>()
        val text = textView.text.toString()
        if (text != "请选择") {
            // Text of the form "A-B" is split into first- and second-column values. With A at
            // provinces[3] and B at cities[3][1], the picker opens at (3, 1); a miss in either
            // column leaves the default selection.
            val temp = text.split("-")
            if (temp.size == 2) {
                val index1 = provinces.indexOf(temp[0])
                if (index1 != -1) {
                    val index2 = cities[index1].indexOf(temp[1])
                    if (index2 != -1) {
                        picker.setSelectOptions(index1, index2)
                    }
                }
            } else if (temp.size == 1) {
                // Text with no dash selects only the first column.
                picker.setSelectOptions(provinces.indexOf(temp[0]))
            } else {
                // Text with more than one dash cannot be mapped, so the picker starts at the first
                // entry.
                picker.setSelectOptions(0)
            }
        }
        picker.setPicker(provinces, cities)
        return picker
    }

    /**
     * Collects the criteria from the TextViews into form parameters and sends one update request;
     * the loading indicator shown here is not hidden in this method.
     */
    private fun submit() {
        showLoading()

        val params = HashMap<String, String>()
        // Throws if no login is cached; uid and token accompany every update.
        val loginBean = UserManager.loginBean.value!!
        params["uid"] = loginBean.uid.toString()
        params["token"] = loginBean.token

        // Optional criteria are sent only when the helper returns non-blank text, so an untouched
        // field leaves its key out of the request.
        var criteriaAge = UserDataUtils.getValidText(findViewById<TextView>(tv_age))
        if (criteriaAge.isNotBlank()) {
            // initView shows age with a 岁 suffix, so the suffix is stripped to send the bare
            // value.
            criteriaAge = criteriaAge.replace("岁", "")
            params["zo_age"] = criteriaAge
        }
        val zoWorkArea = UserDataUtils.getValidText(findViewById<TextView>(tv_work_city))
        if (zoWorkArea.isNotBlank()) {
            params["zo_work_area"] = zoWorkArea
        }
        val zoIncome = UserDataUtils.getValidText(findViewById<TextView>(tv_income))
        if (zoIncome.isNotBlank()) {
            params["zo_income"] = zoIncome
        }
        val zoEducation = UserDataUtils.getValidText(findViewById<TextView>(tv_education))
        if (zoEducation.isNotBlank()) {
            params["zo_education"] = zoEducation
        }
        var zoHeight = UserDataUtils.getValidText(findViewById<TextView>(tv_height))
        if (zoHeight.isNotBlank()) {
            // Height gets the same treatment for the cm suffix that initView appends.
            zoHeight = zoHeight.replace("cm", "")
            params["zo_height"] = zoHeight
        }
        val zoHometown = UserDataUtils.getValidText(findViewById<TextView>(tv_hometown))
        if (zoHometown.isNotBlank()) {
            params["zo_hometown"] = zoHometown
        }
        val zoMarHistory = UserDataUtils.getValidText(findViewById<TextView>(tv_marry_history))
        // Unlike the text criteria, marital history and children are always sent, as numeric ids
        // parsed from the displayed text.
        val zoMarHistoryId = UserDataUtils.parseMaritalStatus(zoMarHistory)
        params["zo_mar_history"] = zoMarHistoryId.toString()
        val zoHaveChildren = UserDataUtils.getValidText(findViewById<TextView>(tv_have_children))
        val zoHaveChildrenId = UserDataUtils.parseOwnership(zoHaveChildren)
        params["zo_have_children"] = zoHaveChildrenId.toString()

        // The callback receives the cleaned values rather than the raw TextView text.
        ApiProvider.createAppApi().setUserInfo(params)
            .enqueue(
                SpouseCriteriaUpdateCallback(
                    this,
                    criteriaAge,
                    zoWorkArea,
                    zoIncome,
                    zoEducation,
                    zoHeight,
                    zoHometown,
                    zoMarHistoryId,
                    zoHaveChildrenId,
                )
            )
    }

    /**
     * Work city and hometown use the same city lists but separate pickers, because each picker is
     * bound to its own TextView.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_age -> {
                if (ageDialog == null) {
                    ageDialog = createLinkedPicker(findViewById(tv_age), localData.firstAge, localData.secondAge)
                }
                ageDialog!!.show()
            }

            R.id.tv_height -> {
                if (heightDialog == null) {
                    heightDialog = createLinkedPicker(
                        findViewById(tv_height),
                        localData.firstHeight, localData.secondHeight
                    )
                }
                heightDialog!!.show()
            }

            R.id.tv_work_city -> {
                if (workCityDialog == null) {
                    workCityDialog = createLinkedPicker(
                        findViewById(tv_work_city),
                        localData.firstCity,
                        localData.secondCity
                    )
                }
                workCityDialog!!.show()
            }

            R.id.tv_hometown -> {
                if (hometownDialog == null) {
                    hometownDialog = createLinkedPicker(
                        findViewById(tv_hometown),
                        localData.firstCity,
                        localData.secondCity
                    )
                }
                hometownDialog!!.show()
            }

            R.id.tv_education -> {
                if (educationDialog == null) {
                    educationDialog = createSinglePicker(
                        findViewById(tv_education),
                        localData.education
                    )
                }
                educationDialog!!.show()
            }

            R.id.tv_income -> {
                if (incomeDialog == null) {
                    incomeDialog = createSinglePicker(findViewById(tv_income), localData.income)
                }
                incomeDialog!!.show()
            }

            R.id.tv_marry_history -> {
                if (marryHistoryDialog == null) {
                    marryHistoryDialog = createSinglePicker(
                        findViewById(tv_marry_history),
                        localData.emotionalStateList
                    )
                }
                marryHistoryDialog!!.show()
            }

            R.id.tv_have_children -> {
                if (haveChildrenDialog == null) {
                    haveChildrenDialog = createSinglePicker(
                        findViewById(tv_have_children),
                        localData.haveChildren
                    )
                }
                haveChildrenDialog!!.show()
            }

            // Submit uses whatever the TextViews show at the moment of the tap.
            R.id.tv_submit -> submit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_spouse_standard)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(tv_title).text = "择偶标准"
        findViewById<TextView>(tv_submit).setOnClickListener(this)

        // Throws if user info was not loaded before this screen opened.
        val userInfo = UserManager.userInfoBean.value!!
        //年龄
        if (userInfo.zo_age.isNotBlank()) {
            findViewById<TextView>(tv_age).setTextColor(Color.WHITE)
            // 不限 is shown as it is; any other value gets the unit, which submit removes again.
            findViewById<TextView>(tv_age).text = if ("不限" == userInfo.zo_age) {
                userInfo.zo_age
            } else {
                "${userInfo.zo_age}岁"
            }
        }
        findViewById<TextView>(tv_age).setOnClickListener(this)
        //工作城市
        if (userInfo.zo_work_area.isNotBlank()) {
            findViewById<TextView>(tv_work_city).setTextColor(Color.WHITE)
            findViewById<TextView>(tv_work_city).text = userInfo.zo_work_area
        }
        findViewById<TextView>(tv_work_city).setOnClickListener(this)
        //收入
        if (userInfo.zo_income.isNotBlank()) {
            findViewById<TextView>(tv_income).setTextColor(Color.WHITE)
            findViewById<TextView>(tv_income).text = userInfo.zo_income
        }
        findViewById<TextView>(tv_income).setOnClickListener(this)
        //学历
        if (userInfo.zo_education.isNotBlank()) {
            findViewById<TextView>(tv_education).setTextColor(Color.WHITE)
            findViewById<TextView>(tv_education).text = userInfo.zo_education
        }
        findViewById<TextView>(tv_education).setOnClickListener(this)
        //身高
        if (userInfo.zo_height.isNotBlank()) {
            findViewById<TextView>(tv_height).setTextColor(Color.WHITE)
            findViewById<TextView>(tv_height).text = if ("不限" == userInfo.zo_height) {
                userInfo.zo_height
            } else {
                "${userInfo.zo_height}cm"
            }
        }
        findViewById<TextView>(tv_height).setOnClickListener(this)
        //家乡
        if (userInfo.zo_hometown.isNotBlank()) {
            findViewById<TextView>(tv_hometown).setTextColor(Color.WHITE)
            findViewById<TextView>(tv_hometown).text = userInfo.zo_hometown
        }
        findViewById<TextView>(tv_hometown).setOnClickListener(this)
        //婚史
        if (userInfo.zo_mar_history > 0) {
            findViewById<TextView>(tv_marry_history).setTextColor(Color.WHITE)
            findViewById<TextView>(tv_marry_history).text =
                UserDataUtils.maritalStatusToText(userInfo.zo_mar_history)
        } else {
            findViewById<TextView>(tv_marry_history).setTextColor(Color.WHITE)
            findViewById<TextView>(tv_marry_history).text = "不限"
        }
        findViewById<TextView>(tv_marry_history).setOnClickListener(this)
        //有无子女
        if (userInfo.zo_have_children > 0) {
            findViewById<TextView>(tv_have_children).setTextColor(Color.WHITE)
            findViewById<TextView>(tv_have_children).text =
                UserDataUtils.ownershipToText(userInfo.zo_have_children)
        } else {
            findViewById<TextView>(tv_have_children).setTextColor(Color.WHITE)
            findViewById<TextView>(tv_have_children).text = "不限"
        }
        findViewById<TextView>(tv_have_children).setOnClickListener(this)
    }

    companion object {
        /**
         * Opens this screen with no extras, since all its data comes from UserManager and
         * LocalData.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SelectSpouseStandardActivity::class.java))
        }
    }
}
