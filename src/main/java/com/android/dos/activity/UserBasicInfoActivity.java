/*
 * Shows one user's basic profile as a read-only list of labelled fields. Launcher.launch puts a
 * UserBean.UserInfoBean into an Intent under "user.basic_info", and onCreate sets the layout
 * before initView reads that bean back. initView then writes each value into its own TextView. A
 * field is filled only when it has data: numbers must be positive, and strings must be non-null
 * and not blank. A filled field's text turns white, while an empty one keeps the layout's own text
 * and color. Every view lookup goes through findCachedView, a lazily created map from view id to
 * View.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.UserBean;
import com.android.dos.util.UserDataUtils;
import com.marry.gdhl.zh.R;

import java.util.HashMap;

import kotlin.text.StringsKt;

/**
 * Description:用户详情－基本资料
 */
public final class UserBasicInfoActivity extends BaseActivity {
    /**
     * The only instance, since the Launcher constructor is private, so callers open this screen
     * through launcher.launch.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Set once in initView from the intent extra, and read for every field after that.
     */
    private UserBean.UserInfoBean userInfoBean;
    /**
     * Maps a boxed view id to its View and is created on the first findCachedView call.
     */
    private HashMap viewCache;
    
    private final void initView() {
        TextView tv_title = (TextView)findCachedView(ViewIds.tv_title);
        tv_title.setText("基本资料");
        // The key must match the one Launcher.launch writes, or the extra comes back absent.
        Parcelable parcelableExtra = this.getIntent().getParcelableExtra("user.basic_info");
        this.userInfoBean = (UserBean.UserInfoBean)parcelableExtra;
        
        int intValue = this.userInfoBean.getUid();
        String text;
        TextView textView;
        boolean blank;
        // The uid is shown only when positive, so a uid of 0 leaves the layout's default text.
        if(intValue > 0) {
            ((TextView)this.findCachedView(ViewIds.tv_id)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_id);
            textView.setText(String.valueOf(intValue));
        }
        
        text = this.userInfoBean.getNickname();
        // isBlank is also true for a string that is empty or only whitespace, so a nickname of " "
        // counts as missing.
        if(text != null && !StringsKt.isBlank(text)) {
            blank = false;
        } else {
            blank = true;
        }
        
        if(!blank) {
            ((TextView)this.findCachedView(ViewIds.tv_nickname)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_nickname);
            textView.setText(text);
        }
        
        intValue = this.userInfoBean.getAge();
        if(intValue > 0) {
            ((TextView)this.findCachedView(ViewIds.tv_age)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_age);
            // The unit is appended to the number, so an age of 28 is shown as "28岁".
            textView.setText(intValue + "岁");
        }
        
        text = this.userInfoBean.getConstell();
        if(text != null && !StringsKt.isBlank(text)) {
            blank = false;
        } else {
            blank = true;
        }
        
        if(!blank) {
            ((TextView)this.findCachedView(ViewIds.tv_constellation)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_constellation);
            textView.setText(text);
        }
        
        text = this.userInfoBean.getCity();
        if(text != null && !StringsKt.isBlank(text)) {
            blank = false;
        } else {
            blank = true;
        }
        
        if(!blank) {
            ((TextView)this.findCachedView(ViewIds.tv_work_city)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_work_city);
            textView.setText(text);
        }
        
        int height = this.userInfoBean.getHeight();
        if(height > 0) {
            ((TextView)this.findCachedView(ViewIds.tv_height)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_height);
            // A height of 170 is shown as "170cm", and 0 or less leaves the field untouched.
            textView.setText(height + "cm");
        }
        
        // The income string is shown as received, with no formatting or unit added.
        text = this.userInfoBean.getAnnual_income();
        if(text != null && !StringsKt.isBlank(text)) {
            blank = false;
        } else {
            blank = true;
        }
        
        if(!blank) {
            ((TextView)this.findCachedView(ViewIds.tv_income)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_income);
            textView.setText(text);
        }
        
        text = this.userInfoBean.getEducation();
        if(text != null && !StringsKt.isBlank(text)) {
            blank = false;
        } else {
            blank = true;
        }
        
        if(!blank) {
            ((TextView)this.findCachedView(ViewIds.tv_education)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_education);
            textView.setText(text);
        }
        
        text = this.userInfoBean.getJob();
        if(text != null && !StringsKt.isBlank(text)) {
            blank = false;
        } else {
            blank = true;
        }
        
        if(!blank) {
            ((TextView)this.findCachedView(ViewIds.tv_job)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_job);
            textView.setText(text);
        }
        
        text = this.userInfoBean.getHometown();
        if(text != null && !StringsKt.isBlank(text)) {
            blank = false;
        } else {
            blank = true;
        }
        
        if(!blank) {
            ((TextView)this.findCachedView(ViewIds.tv_hometown)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_hometown);
            textView.setText(text);
        }
        
        // Only a positive code is passed to UserDataUtils, which turns it into display text, and 0
        // or a negative value leaves the layout default.
        if(this.userInfoBean.getMar_history() > 0) {
            ((TextView)this.findCachedView(ViewIds.tv_emotional_state)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_emotional_state);
            textView.setText(UserDataUtils.maritalStatusToText(Integer.valueOf(this.userInfoBean.getMar_history())));
        }
        
        text = this.userInfoBean.getMar_time();
        // This is the same not-null, not-blank test the blank flag does above, written inline.
        if(!(text == null || StringsKt.isBlank(text))) {
            ((TextView)this.findCachedView(ViewIds.tv_expect_marriage_time)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_expect_marriage_time);
            textView.setText(text);
        }
        
        // The has-children code goes through UserDataUtils.ownershipToText under the same rule
        // that it must be greater than 0.
        if(this.userInfoBean.getHave_children() > 0) {
            ((TextView)this.findCachedView(ViewIds.tv_have_children)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_have_children);
            textView.setText(UserDataUtils.ownershipToText(Integer.valueOf(this.userInfoBean.getHave_children())));
        }
        
        if(this.userInfoBean.getIs_smoke() > 0) {
            ((TextView)this.findCachedView(ViewIds.tv_smoke)).setTextColor(Color.WHITE);
            textView = (TextView)this.findCachedView(ViewIds.tv_smoke);
            textView.setText(UserDataUtils.smokingLevelToText(Integer.valueOf(this.userInfoBean.getIs_smoke())));
        }
        
    }
    
    @Override
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        
        // A stored null cannot be told apart from a miss, so an id with no view in the layout is
        // looked up again on every call.
        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        
        return view;
    }
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView, because findViewById only searches the current
        // content view.
        this.setContentView(R.layout.activity_user_basic_info);
        this.initView();
    }
    
    public static final class Launcher {
        private Launcher() {
        }
        
        /**
         * The bean is stored as a Parcelable under "user.basic_info", which is the key initView
         * reads.
         */
        public final void launch(Context context, UserBean.UserInfoBean userinfoBean) {
            Intent intent = new Intent(context, UserBasicInfoActivity.class);
            intent.putExtra("user.basic_info", (Parcelable)userinfoBean);
            context.startActivity(intent);
        }
    }
}
