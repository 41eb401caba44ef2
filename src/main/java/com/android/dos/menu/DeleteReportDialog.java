package com.android.dos.menu;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.marry.gdhl.zh.R;

/**
 * Anchored to the bottom and centered horizontally.
 */
public class DeleteReportDialog extends i.a.l {

    public DeleteReportDialog(Context context) {
        super(context);
        n(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        b(R.id.bt_cancel).setOnClickListener(view -> c());
    }

    @Override
    public View a() {
        View view = a(R.layout.dialog_delete_report);
        return view;
    }


    /**
     * Each call makes the button visible and replaces its listener. For bt_cancel this also
     * replaces the handler set in the constructor.
     */
    public DeleteReportDialog setButton(int id, String content, View.OnClickListener listener) {
        Button button = (Button) b(id);
        button.setVisibility(View.VISIBLE);
        button.setText(content);
        button.setOnClickListener(listener);

        return this;
    }

    @Override
    protected Animation l() {
        return b(false);
    }

    protected Animator o() {
        return f();
    }

}
