/*
 * Runs a chat screen on top of the chat layout `ccl` and adds app-specific actions around it.
 * `onCreate` inflates the layout, then `initView` reads the `ChatInfo` extra and styles the
 * layout. For the id "admin" it makes the conversation read-only; for any other id it adds a top
 * bar and a title-bar menu. `sendMessage`, `requestWechatExchange` and `blockUser` each build a
 * form map from the logged-in user's uid and token, then enqueue an API call with a callback that
 * is given this activity. `chatInfo` is set in `initView`, so clicks and handlers rely on that
 * having run.
 */
package com.android.dos.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.android.dos.PopupType
import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.chat.ChatStyle
import com.android.dos.menu.ShieldReportDialog
import com.android.dos.menu.ChatTipDialog
import com.android.dos.session.MmkvHolder
import com.android.dos.session.UserManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.marry.gdhl.zh.R
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import kotlinx.android.synthetic.main.activity_chat.*

class ChatActivity : BaseActivity() {

    companion object {}

    // Assigned only in `initView`; reading it earlier throws
    // `UninitializedPropertyAccessException`.
    lateinit var chatInfo : ChatInfo

    var menuDialog : ShieldReportDialog? = null

    fun sendMessage(uid: Int, content: String, callback : (Boolean)->Unit) {
        val map : HashMap<String, String?> = HashMap<String, String?>()
        // `loginBean.value!!` throws if no user is logged in, and the same holds in the other two
        // request methods.
        map["uid"] = UserManager.loginBean.value!!.uid.toString()
        map["token"] = UserManager.loginBean.value!!.token
        map["to_uid"] = uid.toString()
        map["cont"] = content
        ApiProvider.createAppApi()
            .sendMsgFirst(map)
            .enqueue(ChatResultCallback(this, callback))

    }

    // Inflates a 50dp bar whose two buttons route to this activity's `onClick`. It inserts the bar
    // into the message list's parent `RelativeLayout` below the notice layout, then re-anchors the
    // message list between the bar and the input layout.
    private fun addTopView(){
        val topView = View.inflate(this, R.layout.view_chat_top, null)
        topView.findViewById<View>(R.id.cl_see_user_info).setOnClickListener(this)
        topView.findViewById<View>(R.id.cl_exchange_wechat).setOnClickListener(this)

        val messageList = ccl.messageLayout
        val topViewParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
        topViewParams.addRule(RelativeLayout.BELOW, ccl.noticeLayout.id)
        // fixed id so the message list can be placed below the top view
        topView.id = 2147482636

        (messageList.parent as RelativeLayout).addView(topView, topViewParams)

        // Without the BELOW rule the message list would be drawn under the new bar and hide its
        // top rows.
        val messageListLayoutParams = messageList.layoutParams as RelativeLayout.LayoutParams
        messageListLayoutParams.addRule(RelativeLayout.ABOVE, ccl.inputLayout.id)
        messageListLayoutParams.addRule(RelativeLayout.BELOW, topView.id)
        messageList.layoutParams = messageListLayoutParams

    }




    // Shows the tip popup at most once. The flag is stored in the default MMKV under the
    // `TIP_POPUP` name and set right after the first display, so later visits skip it.
    private fun showTipPopup(){
        if(!MmkvHolder.defaultMmkv.decodeBool(PopupType.TIP_POPUP.name, false)){
            ChatTipDialog(this)
                .showPopupWindow()
            MmkvHolder.defaultMmkv.encode(PopupType.TIP_POPUP.name, true)
        }
    }

    fun requestWechatExchange(targetUid : Int){
        showLoading()
        val map : HashMap<String, String?> = HashMap<String, String?>()
        map["uid"] = UserManager.loginBean.value!!.uid.toString()
        map["token"] = UserManager.loginBean.value!!.token
        map["to_uid"] = targetUid.toString()
        ApiProvider.createAppApi().ecWx(map)
            .enqueue(ChatRetryCallback(this, targetUid))
    }

    fun blockUser(targetUid : Int){
        showLoading()
        val map : HashMap<String, String?> = HashMap<String, String?>()
        map["uid"] = UserManager.loginBean.value!!.uid.toString()
        map["token"] = UserManager.loginBean.value!!.token
        map["to_uid"] = targetUid.toString()
        map["type"] = 1.toString()
        ApiProvider.createAppApi().shield(map).enqueue(ChatBlockUserCallback(this))
    }

    private fun initView(){
        // Both `!!` throw if the intent has no extras or no "chatInfo" entry, so callers must
        // always pass it.
        chatInfo = (intent.extras!!.getSerializable("chatInfo") as ChatInfo?)!!
        ccl.initDefault()
        ChatStyle.applyStyle(this, ccl)
        // The "admin" conversation gets no top bar, because it has no user profile or exchange
        // action.
        if("admin" != chatInfo.id){
            addTopView()
        }
        ccl.chatInfo = chatInfo

        // handle title bar
        val titleBar = ccl.titleBar
        // For "admin", hiding the input layout and right icon leaves a fixed-title, read-only
        // message view.
        if(TextUtils.equals(chatInfo.id, "admin")){
            titleBar.setTitle("系统消息", ITitleBarLayout.POSITION.MIDDLE)
            ccl.inputLayout.visibility = View.GONE
            titleBar.rightIcon.visibility = View.GONE
        } else {
            titleBar.setRightIcon(R.mipmap.ic_moment_more)
            titleBar.setOnRightClickListener(ChatMenuClickListener(this))

        }



        ccl.inputLayout.setMessageHandler(
            ChatMessageHandler(this)
        )

        ccl.messageLayout.setOnItemClickListener(
            ChatItemClickListener(this)
        )
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        initView()
        showTipPopup()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Closes the soft keyboard before a loading state or a new screen appears.
        KeyboardUtils.hideSoftInput(this)
        // For example, an id of "lm_123" gives "123", then 123 after `toInt`. An id whose
        // remainder is not numeric throws `NumberFormatException` when a button is tapped.
        val uid = chatInfo.id.replace("lm_", "")
        when (v.id) {
            R.id.cl_exchange_wechat -> requestWechatExchange(uid.toInt())
            R.id.cl_see_user_info -> UserInfoActivity.start(this, uid.toInt())
        }
    }
}
