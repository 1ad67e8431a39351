package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import j0.f0_2;
import j0.w0_2;

import java.util.WeakHashMap;

import q0.e_2;

public final class SettleRunnable implements Runnable {

    public final SwipeDismissBehavior behavior;
    public final View view;

    public SettleRunnable(final SwipeDismissBehavior behavior, final View view, final boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void run() {
        final e_2 dragHelper = this.behavior.a_3;
        if (dragHelper != null && dragHelper.f()) {
            final WeakHashMap viewMap = w0_2.a;
            f0_2.m(this.view, this);
        }
    }
}
