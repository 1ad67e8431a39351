/*
 * Runs the settle animation of a released swipe. On each frame it advances the drag helper and
 * reposts itself, and once settling ends it reports a dismissal to the behavior's listener if this
 * run was a dismiss.
 */
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.core.view.ViewCompat;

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
        // continueSettling(true) moves the view one step and returns true while it still has
        // distance to cover.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            ViewCompat.postOnAnimation(this.view, this);
        }
        else if (this.dismiss && this.behavior.listener != null) {
            this.behavior.listener.onDismiss(this.view);
        }
    }
}
