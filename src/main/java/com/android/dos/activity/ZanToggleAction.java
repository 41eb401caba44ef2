/*
 * Updates the moment detail screen locally after a like is toggled, without fetching it again. It
 * flips is_zan on the activity's comment bean, adds or removes the current user in the zan list,
 * changes the total to match, and then rebinds the header. It implements Function0 so that it can
 * be passed as a no-argument success action.
 */
package com.android.dos.activity;

import com.android.dos.bean.MomentDetailBean;
import com.android.dos.session.UserManager;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ZanToggleAction implements Function0<Unit> {
    final MomentDetailActivity activity;

    ZanToggleAction(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        toggleZan();
        return Unit.INSTANCE;
    }

    public final void toggleZan() {
        // A value of 1 means the user has already liked the moment, so this branch undoes the
        // like.
        if (1 == activity.getCommentBean().getIs_zan()) {
            activity.getCommentBean().setIs_zan(0);
            Iterator<MomentDetailBean.ZanBean.DataBeanX> iterator =
                    activity.getZanBean().getData().iterator();
            // Every entry with the current user's uid is removed, and the total falls by one for
            // each, so a total of 5 with one match becomes 4.
            while (iterator.hasNext()) {
                MomentDetailBean.ZanBean.DataBeanX zanUser = iterator.next();
                if (zanUser.getUid() == UserManager.INSTANCE.getUserInfoBean().getValue().getUid()) {
                    // Removing through the iterator avoids a concurrent-modification error during
                    // the loop.
                    iterator.remove();
                    MomentDetailBean.ZanBean zanBean = activity.getZanBean();
                    zanBean.setTotal(zanBean.getTotal() - 1);
                }
            }
        } else {
            activity.getCommentBean().setIs_zan(1);
            // The new entry carries only the uid and the avatar URL.
            MomentDetailBean.ZanBean.DataBeanX zanUser = new MomentDetailBean.ZanBean.DataBeanX();
            zanUser.setUid(UserManager.INSTANCE.getUserInfoBean().getValue().getUid());
            zanUser.setHeader_url(UserManager.INSTANCE.getUserInfoBean().getValue().getHeader_url());
            activity.getZanBean().getData().add(zanUser);
            MomentDetailBean.ZanBean zanBean = activity.getZanBean();
            // A total of 5 becomes 6.
            zanBean.setTotal(zanBean.getTotal() + 1);
        }
        // The header is rebuilt from the updated beans so that the like count and the avatars are
        // shown again.
        activity.bindHeader(activity.getCommentBean(),
                activity.getZanBean());
    }
}
