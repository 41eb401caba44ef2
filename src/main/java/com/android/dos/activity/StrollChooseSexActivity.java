/*
 * Sex picker for browsing without a login. Tapping either button marks it selected and colours it,
 * and greys the other button. It then opens StrollActivity with sex 1 for the man button or 2 for
 * the woman button, and closes this screen. The onCreate step only inflates the layout and
 * attaches this activity as the click listener of both buttons.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.dos.ViewIds;
import com.android.dos.base.BaseActivity;
import com.marry.gdhl.zh.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 逛逛 选择性别
 */
public final class StrollChooseSexActivity extends BaseActivity {

    public static final Companion companion = new StrollChooseSexActivity.Companion(null);
    private HashMap views;

    /**
     * selectMan and selectWoman mirror each other: each sets both the selected state and the text
     * colour on both buttons, so only one button ever looks chosen.
     */
    private final void selectMan() {
        Button bt_man = (Button) this.findCachedView(ViewIds.bt_man);
        bt_man.setSelected(true);
        ((Button) this.findCachedView(ViewIds.bt_man)).setTextColor(Color.parseColor("#ffcfaa71"));
        Button bt_woman = (Button) this.findCachedView(ViewIds.bt_woman);
        bt_woman.setSelected(false);
        ((Button) this.findCachedView(ViewIds.bt_woman)).setTextColor(Color.parseColor("#ff999999"));
    }

    private final void selectWoman() {
        Button button = (Button) this.findCachedView(ViewIds.bt_man);
        button.setSelected(false);
        ((Button) this.findCachedView(ViewIds.bt_man)).setTextColor(Color.parseColor("#ff999999"));
        button = (Button) this.findCachedView(ViewIds.bt_woman);
        button.setSelected(true);
        ((Button) this.findCachedView(ViewIds.bt_woman)).setTextColor(Color.parseColor("#ffcfaa71"));
    }

    private final void initView() {
        ((Button) this.findCachedView(ViewIds.bt_man)).setOnClickListener(this);
        ((Button) this.findCachedView(ViewIds.bt_woman)).setOnClickListener(this);
    }

    /**
     * Remembers findViewById results by id; an id that was not found is searched again on the next
     * call.
     */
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
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_man:
                // The highlight is applied just before StrollActivity starts and this screen
                // finishes.
                this.selectMan();
                // The values 1 and 2 become the "sex" extra that StrollActivity reads; 1 is also
                // its default there.
                StrollActivity.companion.start(this, 1);
                break;
            case R.id.bt_woman:
                this.selectWoman();
                StrollActivity.companion.start(this, 2);
                break;
            default:
                break;
        }

        // finish runs after every click, including ids that match no case, so any click that
        // reaches here closes the picker.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_stroll_choose_sex);
        this.initView();
    }


    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, StrollChooseSexActivity.class));
        }
    }
}
