/*
 * Constraint layout that inflates R.layout.view_c_exposure into itself; its only constructor takes
 * an AttributeSet, which suits creation from XML.
 */
package com.android.dos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.marry.gdhl.zh.R;

public final class CExposureView extends ConstraintLayout {

    public CExposureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_c_exposure, this);
    }
}
