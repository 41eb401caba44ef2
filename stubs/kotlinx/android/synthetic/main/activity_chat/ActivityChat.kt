// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_chat
// (kotlinx.android.synthetic.main.activity_chat), which the removed compiler plugin used to
// generate. Written from the app's caller (ChatActivity reads `ccl`): each property looks the
// view up by its id in the activity.
package kotlinx.android.synthetic.main.activity_chat

import android.app.Activity
import com.android.dos.chat.CustomChatLayout
import com.marry.gdhl.zh.R

val Activity.ccl: CustomChatLayout
    get() = findViewById(R.id.ccl)
