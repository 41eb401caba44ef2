package com.android.dos.menu;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.marry.gdhl.zh.R;

public class ShieldReportDialog extends i.a.l {

    public ShieldReportDialog(Context context) {
        super(context);
        n(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        b(R.id.bt_cancel).setOnClickListener(v -> c());
    }

    @Override
    public View a() {
        return a(R.layout.dialog_shield_report);
    }

    public ShieldReportDialog setButton(int id, String text, View.OnClickListener listener) {
        Button button = (Button) b(id);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
        return this;
    }

    @Override
    protected Animation l() {
        return b(false);
    }

    @Override
    protected Animator o() {
        return f();
    }

}
