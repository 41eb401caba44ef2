/*
 * Handles the result of a conversation list load and makes sure that a conversation with id
 * "admin", built by the message fragment, is in the list before the provider goes to the list
 * adapter. A null or empty list is replaced by a new list that holds only that conversation. A
 * non-empty list is scanned and gets the admin conversation at the front only when no entry
 * already has that id. In both cases the admin conversation is then pinned to the top and the
 * provider is set on the list view's adapter. A failed load only shows a long toast.
 */
package com.android.dos.fragment;

import android.text.TextUtils;

import com.android.dos.ViewIds;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConversationLoadCallback implements IUIKitCallBack {
    final MessageFragment fragment;

    ConversationLoadCallback(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        ToastUtil.toastLongMessage("加载消息失败");
    }

    @Override
    public void onSuccess(Object data) {
        ConversationProvider provider = (ConversationProvider) data;
        List<ConversationInfo> conversationDataSource = provider.getDataSource();
        boolean hasAdmin = false;
        // The whole null or empty source is swapped for a fresh list, so the provider never keeps
        // a null data source here.
        if (conversationDataSource == null || conversationDataSource.size() == 0) {
            List dataSource = new ArrayList();
            dataSource.add(0, this.fragment.createAdminConversation());
            provider.setDataSource(dataSource);
        } else {
            // Make sure the admin conversation is always in the list.
            Iterator<ConversationInfo> it = conversationDataSource.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ConversationInfo conversationInfo = it.next();
                if (TextUtils.equals(conversationInfo.getId(), "admin")) {
                    hasAdmin = true;
                    break;
                }
            }
            // Example: ids [a, b] become [admin, a, b], while [a, admin] stay as they are, because
            // the scan above stops at the first match.
            if (!hasAdmin) {
                conversationDataSource.add(0, this.fragment.createAdminConversation());
            }
        }
        // Pinning runs on every successful load, including when admin was already in the list.
        ConversationManagerKit.getInstance().setConversationTop("admin", true);
        // requireView throws if the fragment's view is gone, so a load that finishes after the
        // view is destroyed fails at this line.
        ConversationListLayout cll = (ConversationListLayout) this.fragment.requireView().findViewById(ViewIds.cll);
        ConversationListAdapter adapter = cll.getAdapter();
        adapter.setDataProvider(provider);
    }
}
