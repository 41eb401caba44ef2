/*
 * Lets the user choose personality tags. onCreate sets the title and submit listener, then
 * fetchTagList sends uid and token to getLabel with a TagListCallback. bindTagBean, the static
 * entry for a loaded TagBean, appends its labels to tagLabels, shows them in the TagFlowLayout and
 * preselects those already in the user's comma-separated pers_label. On submit, the selected
 * positions are mapped back through tagLabels, joined with commas and sent to setUserInfo with an
 * EditTagCallback that also gets the joined string. Positions in the layout index into tagLabels,
 * so the two must stay in the same order.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.bean.TagBean;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;
import com.marry.gdhl.zh.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EditTagActivity extends BaseActivity {
    /**
     * applyTagBean appends to this list with addAll rather than replacing it; submitTags reads
     * labels from it by selected position.
     */
    private final List<String> tagLabels = new ArrayList<>();

    private HashMap viewCache;

    public static final void bindTagBean(EditTagActivity activity, TagBean dataBean) {
        activity.applyTagBean(dataBean);
    }

    private void applyTagBean(TagBean dataBean) {
        UserBean.UserInfoBean it = UserManager.INSTANCE.getUserInfoBean().getValue();
        if (it == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(it, "UserManager.userInfoBean.value!!");
        String pers_label = it.getPers_label();
        Intrinsics.checkNotNullExpressionValue(pers_label, "UserManager.userInfoBean.value!!.pers_label");
        // Splits the stored labels on commas, e.g. "kind,calm" gives ["kind", "calm"]; the
        // matching below compares whole strings.
        List personalityTags = StringsKt.split(pers_label, new String[]{","}, false, 0);
        List<String> label = dataBean.getLabel();
        Intrinsics.checkNotNullExpressionValue(label, "dataBean.label");
        this.tagLabels.addAll(label);
        // positions of the tags the user already has, preselected in the layout
        Set preselect = (Set) new LinkedHashSet();
        int index = 0;
        for (String item : this.tagLabels) {
            int nextIndex = index + 1;
            // Kotlin's guard against an int index wrapping negative after more than
            // Integer.MAX_VALUE items.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (personalityTags.contains(item)) {
                preselect.add(Integer.valueOf(index));
            }
            index = nextIndex;
        }
        TagFlowLayout tfl = (TagFlowLayout) findCachedView(ViewIds.tfl);
        Intrinsics.checkNotNullExpressionValue(tfl, "tfl");
        // toMutableList passes the adapter a copy, so later changes to tagLabels do not change the
        // items it shows.
        tfl.setAdapter(new EditTagAdapter(this, CollectionsKt.toMutableList((Iterable) this.tagLabels)));
        // Preselection is set only when at least one stored label matched a loaded one.
        if (!preselect.isEmpty()) {
            tfl.getAdapter().setSelectedList(preselect);
        }
        tfl.setOnTagClickListener(new TagSelectListener(this));
    }

    private void submitTags() {
        ArrayList selectedTags = new ArrayList();
        TagFlowLayout tfl = (TagFlowLayout) findCachedView(ViewIds.tfl);
        Intrinsics.checkNotNullExpressionValue(tfl, "tfl");
        // The layout reports selected positions, not strings, so each one is mapped back through
        // tagLabels.
        Iterable selectedList = tfl.getSelectedList();
        Intrinsics.checkNotNullExpressionValue(selectedList, "tfl.selectedList");
        Iterator it = selectedList.iterator();
        while (it.hasNext()) {
            Integer i = (Integer) it.next();
            Intrinsics.checkNotNullExpressionValue(i, "i");
            selectedTags.add(this.tagLabels.get(i.intValue()));
        }

        BaseActivity.showLoading$default(this, null, false, 3, null);
        Map map = new HashMap();
        LoginBean it2 = UserManager.INSTANCE.getLoginBean().getValue();
        if (it2 == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(it2, "UserManager.loginBean.value!!");
        map.put("uid", String.valueOf(it2.getUid()));
        LoginBean it3 = UserManager.INSTANCE.getLoginBean().getValue();
        if (it3 == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(it3, "UserManager.loginBean.value!!");
        String token = it3.getToken();
        Intrinsics.checkNotNullExpressionValue(token, "UserManager.loginBean.value!!.token");
        map.put("token", token);
        // Selected labels are joined in iteration order, e.g. ["A", "C"] becomes "A,C"; with
        // nothing selected the value sent is an empty string.
        String pers_label = TextUtils.join(",", selectedTags);
        Intrinsics.checkNotNullExpressionValue(pers_label, "persLabel");
        map.put("pers_label", pers_label);
        // The joined string is also passed to the callback, so the same value that was sent can be
        // used when the reply arrives.
        ApiProvider.INSTANCE.createAppApi().setUserInfo(map).enqueue(new EditTagCallback(this, pers_label));
    }

    private void fetchTagList() {
        BaseActivity.showLoading$default(this, null, false, 3, null);
        Map map = new HashMap();
        LoginBean it = UserManager.INSTANCE.getLoginBean().getValue();
        if (it == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(it, "UserManager.loginBean.value!!");
        map.put("uid", String.valueOf(it.getUid()));
        LoginBean it2 = UserManager.INSTANCE.getLoginBean().getValue();
        if (it2 == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(it2, "UserManager.loginBean.value!!");
        String token = it2.getToken();
        Intrinsics.checkNotNullExpressionValue(token, "UserManager.loginBean.value!!.token");
        map.put("token", token);
        ApiProvider.INSTANCE.createAppApi().getLabel(map).enqueue(new TagListCallback(this));
    }

    private void initView() {
        TextView tv_title = (TextView) findCachedView(ViewIds.tv_title);
        Intrinsics.checkNotNullExpressionValue(tv_title, "tv_title");
        tv_title.setText("标签管理");
        ((TextView) findCachedView(ViewIds.tv_submit)).setOnClickListener(this);
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onClick(v);
        if (v.getId() == R.id.tv_submit) {
            submitTags();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tag);
        initView();
        // The list request starts only after initView has wired the title and submit button.
        fetchTagList();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, EditTagActivity.class));
        }

    }

    public static final Companion companion = new Companion(null);
}
