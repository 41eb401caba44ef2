/*
 * Drives the countdown shown in one home-list row. Each tick writes the remaining time as mm:ss
 * plus a caption into the row's tv_time view and records it in the adapter's millis array under
 * this row's position. On finish it drops that position from the adapter's millis and timer
 * collections, removes the row, re-enables load-more and calls the adapter's timeout listener if
 * one is set. The adapter owns those shared collections; this timer only updates them under its
 * position key.
 */
package com.android.dos.adapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.android.dos.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marry.gdhl.zh.R;

public final class HomeCountDownTimer extends CountDownTimer {
    final int position;
    final BaseViewHolder holder;
    final HomeAdapter adapter;
    final Long timeRef;

    /**
     * @param adapter the adapter
     * @param holder the view holder
     * @param position position index
     */
    HomeCountDownTimer(
            HomeAdapter adapter,
            BaseViewHolder holder,
            int position,
            Long timeRef,
            long millisInFuture,
            long countDownInterval
    ) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.timeRef = timeRef;
    }


    @Override
    public void onFinish() {
        this.cancel();
        // These collections are keyed by the position captured at construction, unlike the row
        // removal below, which uses the live layout position.
        adapter.getMillisArray().remove(position);
        adapter.getTimers().remove(position);
        // rows above may have gone since this timer started, so the row's current place is used
        adapter.remove(holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
        adapter.setEnableLoadMore(true);
        HomeAdapter.TimeoutListener listener = adapter.getListener();
        if (listener != null) {
            listener.onTimeout();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String millisFormat = TimeUtils.millis2String(millisUntilFinished, "mm:ss");
        SpanUtils builder = SpanUtils.with(holder.<TextView>getView(R.id.tv_time));
        builder.append(millisFormat + "\n");
        // Each font size applies to the text appended just before it: 40sp for the time, 13sp for
        // the caption.
        builder.setFontSize(SizeUtils.sp2px(40.0F));
        builder.append("后刷新");
        builder.setFontSize(SizeUtils.sp2px(13.0F));
        builder.create();
        // Remaining time is stored so it can be read back later; for example 65000 ms is displayed
        // as "01:05".
        adapter.getMillisArray().put(position, millisUntilFinished);
    }
}
