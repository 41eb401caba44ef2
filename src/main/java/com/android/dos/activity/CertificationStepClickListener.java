package com.android.dos.activity;

import android.view.View;

import com.android.dos.menu.TwoBtnDialog;
import com.marry.gdhl.zh.R;

final class CertificationStepClickListener implements View.OnClickListener {
    final TwoBtnDialog dialog;
    final CertificationActivity activity;

    CertificationStepClickListener(TwoBtnDialog dialog, CertificationActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each click shows a further retention prompt; the third one closes the dialog
        int step = CertificationActivity.getRetainStep(this.activity);
        // Step 0 moves the index to 1, and step 1 moves it to 2 before redrawing. Step 2 calls dismiss()
        // and resets it to 0, so the sequence starts over. Any other value does nothing.
        switch (step) {
            case 0:
                this.dialog.playEntranceAnimation();
                this.dialog.setTitle("往前一步是幸福");
                TwoBtnDialog.setContent$default(this.dialog, "进行严格的实名认证，需要大量的人力成本，我们只收取最低的认证费，以保障平台持续稳定运营。\n仅仅少喝一杯奶茶的价格，您确定因此放弃找到优质伴侣和幸福的机会？", 0, 2, null);
                TwoBtnDialog.setButton$default(this.dialog, R.id.bt_confirm, "我要幸福", null, null, 12, null);
                CertificationActivity.setRetainStep(this.activity, CertificationActivity.getRetainStep(this.activity) + 1);
                break;
            case 1:
                CertificationActivity.setRetainStep(this.activity, CertificationActivity.getRetainStep(this.activity) + 1);
                this.dialog.playEntranceAnimation();
                this.dialog.setTitle("温馨提示");
                TwoBtnDialog.setContent$default(this.dialog, "仅仅是少喝一杯奶茶的价格,你是觉得贵了？还是只是随便逛逛？", 0, 2, null);
                // Step 1 relabels both buttons, with the cancel button now carrying the stay
                // option.
                TwoBtnDialog.setButton$default(this.dialog, R.id.bt_cancel, "不贵，我要脱单", null, null, 12, null);
                TwoBtnDialog.setButton$default(this.dialog, R.id.bt_confirm, "我随便逛逛的", null, null, 12, null);
                break;
            case 2:
                this.dialog.dismiss();
                CertificationActivity.setRetainStep(this.activity, 0);
        }

    }
}
