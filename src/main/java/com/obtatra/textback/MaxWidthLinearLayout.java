/*
 * Caps this LinearLayout's width at the onboarding_content_max_width dimension, while height is
 * measured as the parent asks.
 */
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
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int sourceWidth = View.MeasureSpec.getSize(widthMeasureSpec);

        int widthPixels = getResources().getDimensionPixelSize(R.dimen.onboarding_content_max_width);

        // EXACTLY or AT_MOST keeps its mode with the smaller size, e.g. 1200 px offered against a
        // 600 px cap gives 600; UNSPECIFIED becomes AT_MOST at the cap, so children can still be
        // narrower.
        int cappedWidth = widthMode == View.MeasureSpec.UNSPECIFIED ? widthPixels : Math.min(sourceWidth, widthPixels);
        int correctedMode = widthMode != View.MeasureSpec.UNSPECIFIED ? widthMode : View.MeasureSpec.AT_MOST;

        int newMeasuredWidth = View.MeasureSpec.makeMeasureSpec(cappedWidth, correctedMode);

        super.onMeasure(newMeasuredWidth, heightMeasureSpec);
    }
}
