/*
 * Shows a user's partner-preference screen, built from a UserBean.UserInfoBean passed in the
 * launch intent. Companion.start, or the static start wrapper, puts the bean under the key
 * "user.select_spouse_standard". onCreate then inflates the layout and calls initView, which reads
 * the bean back under that same key and fills one TextView per criterion. Every view lookup goes
 * through findCachedView, which memoises views by id in viewCache. Text criteria that are blank
 * keep the layout's own text and colour, while the marital-history and children rows are always
 * written.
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 择偶标准
 */
public final class UserSelectSpouseStandardActivity extends BaseActivity {
    /**
     * Only holder of the start logic; it is built with a null marker through the public
     * constructor.
     */
    public static final Companion Companion = new Companion(null);

    /** Static form for Kotlin callers, which cannot reach the Companion field by name. */
    public static void start(Context context, UserBean.UserInfoBean userinfoBean) {
        Companion.start(context, userinfoBean);
    }

    /**
     * Set once in initView from the intent extra; every later read re-checks it and throws if it
     * is still unset.
     */
    private UserBean.UserInfoBean userInfoBean;

    /**
     * Created lazily by findCachedView; maps boxed view ids to the View found for each.
     */
    private HashMap viewCache;

    /**
     * 初始化控件
     */
    private void initView() {
        // The title is fixed text; only the rows below depend on the bean.
        TextView tv_title = (TextView)findCachedView(ViewIds.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(tv_title, "tv_title");
        tv_title.setText("择偶标准");
        // The key must match the one written in Companion.start. A missing extra makes the check
        // on the next line throw, so userInfoBean is never left null.
        Parcelable parcelableExtra = getIntent().getParcelableExtra("user.select_spouse_standard");
        Intrinsics.checkExpressionValueIsNotNull(parcelableExtra, "intent.getParcelableExtr…R_SELECT_SPOUSE_STANDARD)");
        // The cast throws ClassCastException if the extra is some other Parcelable type.
        this.userInfoBean = (UserBean.UserInfoBean)parcelableExtra;
        UserBean.UserInfoBean userinfobean = this.userInfoBean;
        TextView tv;
        String text;
        if(userinfobean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
            throw null;
        }
        // Each string field follows the same rule. A null value throws. A blank value leaves the
        // row with its layout text and colour. Any other value turns the text white and is shown.
        String age = userinfobean.getZo_age();
        Intrinsics.checkExpressionValueIsNotNull(age, "userInfoBean.zo_age");
        // isBlank ^ true means "not blank", so an empty or whitespace-only age skips this whole
        // block.
        if((StringsKt.isBlank(age) ^ true)) {
            ((TextView)findCachedView(ViewIds.tv_age)).setTextColor(Color.WHITE);
            userinfobean = this.userInfoBean;
            if(userinfobean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
                throw null;
            }
            // Example: "25-30" is shown as "25-30" followed by the unit character, while the exact
            // text "不限" is shown unchanged with no unit.
            if(!Intrinsics.areEqual("不限", userinfobean.getZo_age())) {
                tv = (TextView)findCachedView(ViewIds.tv_age);
                Intrinsics.checkExpressionValueIsNotNull(tv, "tv_age");
                StringBuilder stringbuilder = new StringBuilder();
                userinfobean = this.userInfoBean;
                if(userinfobean != null) {
                    stringbuilder.append(userinfobean.getZo_age());
                    stringbuilder.append('\u5c81');
                    text = stringbuilder.toString();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
                    throw null;
                }
            } else {
                tv = (TextView)findCachedView(ViewIds.tv_age);
                Intrinsics.checkExpressionValueIsNotNull(tv, "tv_age");
                userinfobean = this.userInfoBean;
                if(userinfobean != null) {
                    text = userinfobean.getZo_age();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
                    throw null;
                }
            }
            tv.setText(text);
        }
        userinfobean = this.userInfoBean;
        if(userinfobean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
            throw null;
        }
        // Work area, income, education and hometown are shown exactly as stored, with no suffix or
        // special case.
        String workArea = userinfobean.getZo_work_area();
        Intrinsics.checkExpressionValueIsNotNull(workArea, "userInfoBean.zo_work_area");
        if((StringsKt.isBlank(workArea) ^ true)) {
            ((TextView)findCachedView(ViewIds.tv_work_city)).setTextColor(Color.WHITE);
            tv = (TextView)findCachedView(ViewIds.tv_work_city);
            Intrinsics.checkExpressionValueIsNotNull(tv, "tv_work_city");
            userinfobean = this.userInfoBean;
            if(userinfobean != null) {
                tv.setText(userinfobean.getZo_work_area());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
                throw null;
            }
        }
        userinfobean = this.userInfoBean;
        if(userinfobean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
            throw null;
        }
        String income = userinfobean.getZo_income();
        Intrinsics.checkExpressionValueIsNotNull(income, "userInfoBean.zo_income");
        if((StringsKt.isBlank(income) ^ true)) {
            ((TextView)findCachedView(ViewIds.tv_income)).setTextColor(Color.WHITE);
            tv = (TextView)findCachedView(ViewIds.tv_income);
            Intrinsics.checkExpressionValueIsNotNull(tv, "tv_income");
            userinfobean = this.userInfoBean;
            if(userinfobean != null) {
                tv.setText(userinfobean.getZo_income());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
                throw null;
            }
        }
        userinfobean = this.userInfoBean;
        if(userinfobean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
            throw null;
        }
        String education = userinfobean.getZo_education();
        Intrinsics.checkExpressionValueIsNotNull(education, "userInfoBean.zo_education");
        if((StringsKt.isBlank(education) ^ true)) {
            ((TextView)findCachedView(ViewIds.tv_education)).setTextColor(Color.WHITE);
            tv = (TextView)findCachedView(ViewIds.tv_education);
            Intrinsics.checkExpressionValueIsNotNull(tv, "tv_education");
            userinfobean = this.userInfoBean;
            if(userinfobean != null) {
                tv.setText(userinfobean.getZo_education());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
                throw null;
            }
        }
        userinfobean = this.userInfoBean;
        if(userinfobean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
            throw null;
        }
        String height = userinfobean.getZo_height();
        Intrinsics.checkExpressionValueIsNotNull(height, "userInfoBean.zo_height");
        // true ^ isBlank is the same test as at the age row, with the operands swapped.
        if((true ^ StringsKt.isBlank(height))) {
            ((TextView)findCachedView(ViewIds.tv_height)).setTextColor(Color.WHITE);
            userinfobean = this.userInfoBean;
            if(userinfobean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
                throw null;
            }
            // Example: "170" becomes "170cm"; "不限" is shown without the suffix.
            if(!Intrinsics.areEqual("不限", userinfobean.getZo_height())) {
                tv = (TextView)findCachedView(ViewIds.tv_height);
                Intrinsics.checkExpressionValueIsNotNull(tv, "tv_height");
                StringBuilder stringbuilder2 = new StringBuilder();
                userinfobean = this.userInfoBean;
                if(userinfobean != null) {
                    stringbuilder2.append(userinfobean.getZo_height());
                    stringbuilder2.append("cm");
                    text = stringbuilder2.toString();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
                    throw null;
                }
            } else {
                tv = (TextView)findCachedView(ViewIds.tv_height);
                Intrinsics.checkExpressionValueIsNotNull(tv, "tv_height");
                userinfobean = this.userInfoBean;
                if(userinfobean != null) {
                    text = userinfobean.getZo_height();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
                    throw null;
                }
            }
            tv.setText(text);
        }
        userinfobean = this.userInfoBean;
        if(userinfobean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
            throw null;
        }
        String hometown = userinfobean.getZo_hometown();
        Intrinsics.checkExpressionValueIsNotNull(hometown, "userInfoBean.zo_hometown");
        if((true ^ StringsKt.isBlank(hometown))) {
            ((TextView)findCachedView(ViewIds.tv_hometown)).setTextColor(Color.WHITE);
            tv = (TextView)findCachedView(ViewIds.tv_hometown);
            Intrinsics.checkExpressionValueIsNotNull(tv, "tv_hometown");
            userinfobean = this.userInfoBean;
            if(userinfobean != null) {
                tv.setText(userinfobean.getZo_hometown());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
                throw null;
            }
        }
        userinfobean = this.userInfoBean;
        if(userinfobean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
            throw null;
        }
        // Marital history is an int, not a string, so the blank rule does not apply. Any value
        // above zero is turned into text by UserDataUtils.maritalStatusToText, and zero or a
        // negative number shows "不限".
        if(userinfobean.getZo_mar_history() > 0) {
            ((TextView)findCachedView(ViewIds.tv_marry_history)).setTextColor(Color.WHITE);
            tv = (TextView)findCachedView(ViewIds.tv_marry_history);
            Intrinsics.checkExpressionValueIsNotNull(tv, "tv_marry_history");
            userinfobean = this.userInfoBean;
            if(userinfobean != null) {
                text = UserDataUtils.maritalStatusToText(Integer.valueOf(userinfobean.getZo_mar_history()));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
                throw null;
            }
        } else {
            ((TextView)findCachedView(ViewIds.tv_marry_history)).setTextColor(Color.WHITE);
            tv = (TextView)findCachedView(ViewIds.tv_marry_history);
            Intrinsics.checkExpressionValueIsNotNull(tv, "tv_marry_history");
            text = "不限";
        }
        // One setText serves both branches; tv and text were assigned in whichever branch ran.
        tv.setText(text);
        userinfobean = this.userInfoBean;
        if(userinfobean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
            throw null;
        }
        // Same scheme as marital history, with UserDataUtils.ownershipToText for values above
        // zero; for example, 0 shows "不限".
        if(userinfobean.getZo_have_children() > 0) {
            ((TextView)findCachedView(ViewIds.tv_have_children)).setTextColor(Color.WHITE);
            tv = (TextView)findCachedView(ViewIds.tv_have_children);
            Intrinsics.checkExpressionValueIsNotNull(tv, "tv_have_children");
            userinfobean = this.userInfoBean;
            if(userinfobean != null) {
                text = UserDataUtils.ownershipToText(Integer.valueOf(userinfobean.getZo_have_children()));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userInfoBean");
                throw null;
            }
        } else {
            ((TextView)findCachedView(ViewIds.tv_have_children)).setTextColor(Color.WHITE);
            tv = (TextView)findCachedView(ViewIds.tv_have_children);
            Intrinsics.checkExpressionValueIsNotNull(tv, "tv_have_children");
            text = "不限";
        }
        tv.setText(text);
    }

    @Override
    public View findCachedView(int id) {
        // The map is created on first use rather than in a constructor.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A null from findViewById is stored, but get returns null for it again, so a missing id
        // is searched on every call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView, because its lookups search this content view.
        setContentView(R.layout.activity_user_select_spouse_standard);
        initView();
    }


    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Both arguments are null-checked and throw before any intent is built; the bean travels
         * under the same key initView reads.
         */
        public final void start(Context context, UserBean.UserInfoBean userinfoBean) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(userinfoBean, "userinfoBean");
            Intent intent = new Intent(context, UserSelectSpouseStandardActivity.class);
            intent.putExtra("user.select_spouse_standard", userinfoBean);
            context.startActivity(intent);
        }
    }
}
