/*
 * Signs a user in by phone number in two steps: the user asks for a verification code, then
 * submits the number together with that code. Each request is sent asynchronously, and its result
 * goes to a separate callback object built with this activity. initView has to run after
 * setContentView because it looks up views in the layout, makes the activity the click listener
 * for the code and login buttons, and builds the agreement text with clickable spans.
 * countDownTimer rewrites the code button once a second and restores it when time runs out. The
 * navigate methods are public and finish this screen after starting the next one.
 */
package com.android.dos.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.android.base.http.RetrofitRequest
import com.android.dos.ViewIds
import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.data.DesCipher
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.marry.gdhl.zh.R
import java.util.Locale

class LoginActivity : BaseActivity() {
    /**
     * The timer runs 60000 ms in 1000 ms ticks. With 59400 ms left, onTick shows "59s" because the
     * integer division drops the fraction.
     */
    val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val tvCode = findViewById<TextView>(ViewIds.tv_code)
            val format = String.format(Locale.getDefault(), "%ds", millisUntilFinished / 1000)
            tvCode.text = format
        }

        // When the countdown ends, the code button becomes clickable again with the green
        // background and the resend text.
        override fun onFinish() {
            val tvCode = findViewById<TextView>(ViewIds.tv_code)
            tvCode.isEnabled = true
            tvCode.setBackgroundResource(R.drawable.shape_bg_green_oval)
            tvCode.text = "重新发送"
        }
    }

    /**
     * 隐私政策
     */
    fun openPrivacyPolicy() {
        // The relative path is joined straight onto the Retrofit base URL with no separator added.
        WebActivity.start(this, RetrofitRequest.baseUrl() + "v1/privacy_agreement", "隐私政策")
    }

    /**
     * 用户协议
     */
    fun openUserAgreement() {
        WebActivity.start(this, RetrofitRequest.baseUrl() + "v1/agreement", "用户协议")
    }

    /**
     * 提交登录
     */
    private fun submitLogin() {
        val etPhone = findViewById<EditText>(ViewIds.et_username)
        val phone = etPhone.text.toString()
        val etCode = findViewById<EditText>(ViewIds.et_password)
        val code = etCode.text.toString()

        // 电话号码字段验证
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        showLoading()
        // Login sends mobile and code as plain map entries, while the code request also adds a
        // data entry produced by DesCipher.encrypt.
        val data = HashMap<String, String>()
        data["mobile"] = phone
        data["code"] = code
        ApiProvider.createAppApi().phoneLogin(data).enqueue(LoginCallback(this))
    }

    /**
     * 请求验证码
     */
    private fun sendVerificationCode() {
        val etPhone = findViewById<EditText>(ViewIds.et_username)
        val phone = etPhone.text.toString()
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }
        showLoading()
        val apiKey = "YOUR_SIGN_SALT"
        val params = HashMap<String, String>()
        params["mobile"] = phone
        // The same timestamp is sent as time and also feeds secret_key, so both have to come from
        // this one value.
        val timeMillis = System.currentTimeMillis()
        params["time"] = timeMillis.toString()
        // secret_key is the lowercase hex MD5 of phone, time and apiKey joined in that order. For
        // example, phone 13800000000 at time 1700000000000 hashes "138000000001700000000000"
        // followed by the key.
        params["secret_key"] = EncryptUtils.encryptMD5ToString(phone + timeMillis + apiKey).lowercase()
        // The three fields are serialized to JSON and encoded as UTF-8 before being passed to
        // DesCipher.encrypt. The result is sent as data alongside the same fields in plain form.
        val dataJsonObject = JsonObject()
        dataJsonObject.addProperty("mobile", params["mobile"])
        dataJsonObject.addProperty("time", params["time"])
        dataJsonObject.addProperty("secret_key", params["secret_key"])
        val json = dataJsonObject.toString()
        val jsonBytes = json.toByteArray(Charsets.UTF_8)
        params["data"] = DesCipher.encrypt(jsonBytes)
        ApiProvider.createAppApi().sendCode(params).enqueue(LoginCodeRequestCallback(this))
    }

    fun navigateToFillBasicInfo() {
        FillBasicInfoActivity.start(this)
        // Finishing removes the login screen, so pressing back from the next screen does not
        // return here.
        finish()
    }

    /**
     * 导航至主页
     */
    fun navigateToMain() {
        MainActivity.launcher.start(this)
        finish()
    }

    private fun initView() {
        //获取验证码
        val tvCode = findViewById<TextView>(ViewIds.tv_code)
        tvCode.setOnClickListener(this)

        //登录
        val btLogin = findViewById<Button>(ViewIds.bt_login)
        btLogin.setOnClickListener(this)

        //登录即代表您同意
        val tvUserProtocol = findViewById<TextView>(ViewIds.tv_user_protocol)
        val builder = SpanUtils.with(tvUserProtocol)
        builder.append("登录即代表您同意")
        builder.append("《用户协议》")
        // SpanUtils applies setClickSpan to the most recently appended text, so each span covers
        // only its bracketed title.
        builder.setClickSpan(LoginUserAgreementSpan(this))
        builder.append("及")
        builder.append("《隐私政策》")
        builder.setClickSpan(LoginPrivacyPolicySpan(this))
        // create builds the spanned text and sets it on tvUserProtocol.
        builder.create()
    }

    override fun onClick(v: View) {
        // The base class sees every click first, and ids other than the two buttons fall through
        // to the empty branch.
        super.onClick(v)
        when (v.id) {
            R.id.bt_login -> submitLogin()
            R.id.tv_code -> sendVerificationCode()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initView()
    }

    companion object Launcher {
        val TAG = LoginActivity::class.java.simpleName

        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

}
