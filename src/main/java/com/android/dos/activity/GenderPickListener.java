/*
 * Handles a choice from a one-column options picker on the basic-info screen. A pick for the sex
 * field is not written at once. It opens a two-button dialog that is cached on the activity and
 * asks the user to confirm, and GenderConfirmListener fills in the field. A pick for any other
 * field is written straight away in white.
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.android.dos.menu.TwoBtnDialog;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.blankj.utilcode.util.SpanUtils;
import com.marry.gdhl.zh.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

final class GenderPickListener implements OnOptionsSelectListener {
    final FillBasicInfoActivity activity;
    final List options;
    final TextView textView;

    GenderPickListener(FillBasicInfoActivity activity, List options, TextView textView) {
        this.activity = activity;
        this.options = options;
        this.textView = textView;
    }

    @Override
    public final void onOptionsSelect(int options1, int options2, int options3, View view) {
        // options1 is the index of the picked row, so options must hold strings in picker order.
        String sex = (String) this.options.get(options1);
        if (this.textView.getId() == R.id.tv_sex) {
            // 性别选择需二次确认，弹窗只创建一次
            if (this.activity.getGenderConfirmDialog() == null) {
                // The dialog and its cancel button are set up only on the first sex pick. Later
                // picks reuse the cached instance.
                TwoBtnDialog dialog = new TwoBtnDialog(this.activity);
                dialog.setTitle("温馨提示");
                // 12：后两个参数取默认值
                TwoBtnDialog.setButton$default(dialog, R.id.bt_cancel, "返回更改", null, null, 12, null);
                dialog.setButtonListener(R.id.bt_cancel, new GenderCancelListener(this));
                this.activity.setGenderConfirmDialog(dialog);
            }

            TwoBtnDialog confirmDialog = this.activity.getGenderConfirmDialog();
            if (confirmDialog == null) {
                throw new NullPointerException();
            }

            // The message is rebuilt on every pick. The picked value sits between chars 8220 and
            // 8221, and setForegroundColor applies to that appended segment.
            SpanUtils span = SpanUtils.with(confirmDialog.getContentView());
            span.append("性别填写后不可更改,确认您的性别为");
            StringBuilder quoted = new StringBuilder();
            quoted.append((char) 8220);
            quoted.append(sex);
            quoted.append((char) 8221);
            span.append(quoted.toString());
            span.setForegroundColor(Color.parseColor("#ffd9b77f"));
            span.append("吗");
            SpannableStringBuilder message = span.create();
            // The dialog is read again from the activity before each use, and every read is
            // checked for null.
            confirmDialog = this.activity.getGenderConfirmDialog();
            if (confirmDialog == null) {
                throw new NullPointerException();
            }

            // 2：第二个参数取默认值
            TwoBtnDialog.setContent$default(confirmDialog, message, 0, 2, null);
            TwoBtnDialog.setButton$default(confirmDialog, R.id.bt_confirm, "确定提交", null, null, 12, null);
            // A new confirm listener replaces the old one on each pick, so the button always
            // applies the value picked last.
            confirmDialog.setButtonListener(R.id.bt_confirm, new GenderConfirmListener(this, sex));
            BasePopupWindow popup = this.activity.getGenderConfirmDialog();
            if (popup == null) {
                throw new NullPointerException();
            }

            popup.showPopupWindow();
        } else {
            this.textView.setTextColor(Color.WHITE);
            this.textView.setText(sex);
        }

    }
}
