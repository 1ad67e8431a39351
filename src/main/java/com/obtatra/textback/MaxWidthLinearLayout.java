package com.obtatra.textback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class MaxWidthLinearLayout extends LinearLayout {
    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onMeasure(int ww, int hh) {
        int widthMode = View.MeasureSpec.getMode(ww);
        int sourceWidth = View.MeasureSpec.getSize(ww);

        int widthPixels = getResources().getDimensionPixelSize(R.dimen.onboarding_content_max_width);

        int cappedWidth = widthMode == 0 ? widthPixels : Math.min(sourceWidth, widthPixels);
        int correctedMode = widthMode != 0 ? widthMode : Integer.MIN_VALUE;

        int newMeasuredWidth = View.MeasureSpec.makeMeasureSpec(cappedWidth, correctedMode);

        super.onMeasure(newMeasuredWidth, hh);
    }
}
