/*
 * Launch screen. onCreate tries to restore a saved login through UserManager; when that works, it
 * forwards to basic-info setup or the main screen and finishes. Otherwise it reveals the entrance
 * layout with an animation, wires the login and browse buttons and requests location.
 * findCachedView remembers findViewById results by id.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.dos.ViewIds;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.session.UserManager;
import com.android.dos.util.LocationHelper;
import com.marry.gdhl.zh.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 启动页
 */
public final class SplashActivity extends BaseActivity {

    public static final Companion companion = new SplashActivity.Companion(null);
    private HashMap views;

    /**
     * Makes the container visible and animates its alpha and scale to 1 over 500 ms, starting from
     * the values set in the layout. The button listeners are set only here, so they exist only on
     * the not-logged-in path.
     */
    private final void animateEntrance() {
        ViewGroup container = (ConstraintLayout) this.findCachedView(ViewIds.cl);
        container.setVisibility(View.VISIBLE);
        ((ConstraintLayout) this.findCachedView(ViewIds.cl)).animate()
                .alpha(1.0F)
                .scaleX(1.0F)
                .scaleY(1.0F)
                .setDuration(500L)
                .setListener(new SplashAnimatorListener(this))
                .start();
        ((Button) this.findCachedView(ViewIds.bt_login)).setOnClickListener(this);
        ((Button) this.findCachedView(ViewIds.bt_stroll)).setOnClickListener(this);
    }

    @Override
    public View findCachedView(int id) {

        if (this.views == null) {
            this.views = new HashMap();
        }

        View view = (View) this.views.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.views.put(id, view);
        }

        return view;
    }


    @Override
    public void onClick(View v) {
        // Clicks are matched by object identity against the cached buttons rather than by id.
        if (v == this.findCachedView(ViewIds.bt_login)) {
            LoginActivity.Launcher.start(this);
        } else if (v == this.findCachedView(ViewIds.bt_stroll)) {
            StrollChooseSexActivity.companion.start(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        // When restoreLogin reports true, the login bean's value is read directly, without a null
        // check.
        if (UserManager.INSTANCE.restoreLogin()) {
            LoginBean loginBean = (LoginBean) UserManager.INSTANCE.getLoginBean().getValue();

            // users without a sex still have to fill in their basic info
            if (loginBean.getSex() == 0){
                // A sex of 0 opens basic-info setup; any other value opens the main screen.
                FillBasicInfoActivity.Companion.start(this);
            } else {
                MainActivity.launcher.start(this);
            }
            // Finishing removes the splash from the back stack, so pressing back from the next
            // screen does not return here.
            this.finish();
        } else {
            animateEntrance();
            // Location is requested only when no login was restored.
            LocationHelper.requestLocation$default(this, null, 1, null);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, SplashActivity.class));
        }
    }
}
