/*
 * Edits the user's "love declaration" text, which is stored as the autograph field. On open, the
 * field is filled with any saved autograph that is not blank. Tapping submit sends the text, the
 * uid and the token to setUserInfo, and passes the same text to AutographUpdateCallback. Views are
 * looked up through a per-activity cache.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.session.UserManager;
import com.marry.gdhl.zh.R;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public final class LoveDeclarationActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    /** Static form for Kotlin callers, which cannot reach the Companion field by name. */
    public static void start(Context context) {
        // Delegates to the Companion so that both entry points start the activity the same way.
        Companion.start(context);
    }

    private HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_declaration);
        initView();
    }

    private final void initView() {
        TextView title = (TextView) findCachedView(ViewIds.tv_title);
        title.setText("爱情宣言");
        ((TextView) findCachedView(ViewIds.tv_submit)).setOnClickListener(this);
        String autograph = UserManager.INSTANCE.getUserInfoBean().getValue().getAutograph();
        // A blank saved autograph leaves the input empty.
        if (!StringsKt.isBlank(autograph)) {
            EditText et = (EditText) findCachedView(ViewIds.et);
            et.setText(UserManager.INSTANCE.getUserInfoBean().getValue().getAutograph());
        }
    }

    @Override
    public View findCachedView(int id) {
        // The map is created on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A lookup that returns null is cached as null and tried again on the next call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Other clicks fall through to the base class handling above.
        if (v.getId() == R.id.tv_submit) {
            submitDeclaration();
        }
    }

    private final void submitDeclaration() {
        // Loading is shown before the request starts.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(UserManager.INSTANCE.getLoginBean().getValue().getUid()));
        params.put("token", UserManager.INSTANCE.getLoginBean().getValue().getToken());
        EditText et = (EditText) findCachedView(ViewIds.et);
        // The text is read once, so the value sent is the same one handed to the callback.
        String autograph = et.getText().toString();
        params.put("autograph", autograph);
        // The callback receives the exact autograph that was sent.
        ApiProvider.INSTANCE.createAppApi().setUserInfo(params)
                .enqueue(new AutographUpdateCallback(this, autograph));
    }

    public static final class Companion {
        private Companion() {}

        public final void start(Context context) {
            context.startActivity(new Intent(context, LoveDeclarationActivity.class));
        }
    }
}
