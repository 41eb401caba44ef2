/*
 * Switches MainActivity's pages when a tab is selected. Selecting tab index 3 may send the user to
 * CompleteInfoActivity. That prompt depends on a per-user stored flag, which defaults to true, and
 * on the stored user's rz_header status. Once the prompt is shown the flag is set to false, so it
 * does not appear again.
 */
package com.android.dos.activity;

import com.android.dos.AuthStatus;
import com.android.dos.GuideType;
import com.android.dos.bean.UserBean;
import com.android.dos.session.MmkvHolder;
import com.android.dos.session.UserManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * 主页Tab的监听器
 *
 */
public final class MainTabListener implements com.flyco.tablayout.listener.OnTabSelectListener {


    final MainActivity activity;
    
    MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    public void onTabSelect(int position) {
        lib.common.ui.util.MainPagerAdapter pagerAdapter = MainActivity.getPagerAdapter(activity);
        if (pagerAdapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        pagerAdapter.showFragment(position);
        boolean complete = MmkvHolder.INSTANCE.getUserMmkv().decodeBool(GuideType.USER_COMPLETE_INFO.name(), true);
        boolean isMe = 3 == position;
        if (isMe && complete) {
            UserBean.UserInfoBean userInfoBean = (UserBean.UserInfoBean) UserManager.INSTANCE.getUserInfoBean().getValue();
            if (userInfoBean == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (userInfoBean.getRz_header() < AuthStatus.UNDER_REVIEW.ordinal()) {
                CompleteInfoActivity.Companion.start(activity);
                MmkvHolder.INSTANCE.getUserMmkv().encode(GuideType.USER_COMPLETE_INFO.name(), false);
            }
        }
    }
}
