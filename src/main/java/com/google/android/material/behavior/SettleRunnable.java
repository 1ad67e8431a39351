package com.google.android.material.behavior;

import android.view.View;


import j0.f0_2;
import j0.w0_2;

import java.util.WeakHashMap;

import androidx.customview.widget.ViewDragHelper;

public final class SettleRunnable implements Runnable {

    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public SettleRunnable(final SwipeDismissBehavior behavior, final View view, final boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public final void run() {
        final ViewDragHelper dragHelper = this.behavior.viewDragHelper;
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            final WeakHashMap viewMap = w0_2.a;
            f0_2.m(this.view, this);
        }
        else if (this.dismiss && this.behavior.listener != null) {
            this.behavior.listener.onDismiss(this.view);
        }
    }
}
