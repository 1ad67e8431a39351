/*
 * Lets a ViewDragHelper drag a view sideways, fades the view as it moves, and on release settles
 * it either off to one side or back to where the drag began. onViewCaptured records the pointer
 * and the starting left edge, and every later callback measures from that edge. onViewReleased
 * clears the pointer and picks the target, then SettleRunnable animates there and fires the
 * dismiss listener. Swipe direction, fade distances and the drag threshold are read from the
 * shared SwipeDismissBehavior.
 */
package com.google.android.material.behavior;

import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import androidx.core.view.ViewCompat;


// Swipe callback: the view drags sideways, and past the threshold it is dismissed, else it springs back.
public final class SwipeDismissCallback extends ViewDragHelper.Callback {
    public final SwipeDismissBehavior behavior;
    public int activePointerId;
    public int startLeft;
    public SwipeDismissCallback(final SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = ViewDragHelper.INVALID_POINTER;
    }

    @Override
    public final int clampViewPositionHorizontal(final View view, final int left, final int dx) {
        final boolean rtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
        int min;
        int max;
        int width;
        // The allowed range is one view width on the permitted side, mirrored in RTL. Example:
        // startLeft 0, width 300 and START_TO_END in LTR give 0 to 300, so a drag to -50 clamps to
        // 0. Any direction other than the two named ones allows -300 to 300.
        if (this.behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
            if (rtl) {
                min = this.startLeft - view.getWidth();
                max = this.startLeft;
            }
            else {
                min = this.startLeft;
                max = min + view.getWidth();
            }
        }
        else if (this.behavior.swipeDirection != SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
            min = this.startLeft - view.getWidth();
            max = this.startLeft + view.getWidth();
        }
        else if (rtl) {
            min = this.startLeft;
            width = view.getWidth();
            max = width + min;
        }
        else {
            min = this.startLeft - view.getWidth();
            max = this.startLeft;
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(final View view, final int top, final int dy) {
        // Returning the current top pins the view vertically.
        return view.getTop();
    }

    @Override
    public final boolean tryCaptureView(final View view, final int pointerId) {
        final int activePointerId = this.activePointerId;
        boolean canCapture;
        // While a pointer is already tracked, only that same pointer may recapture the view;
        // otherwise the behavior decides.
        if (activePointerId != ViewDragHelper.INVALID_POINTER) {
            canCapture = false;
            if (activePointerId != pointerId) {
                return canCapture;
            }
        }
        canCapture = this.behavior.canSwipeDismissView(view);
        return canCapture;
    }

    @Override
    public final void onViewCaptured(final View view, final int activePointerId) {
        this.activePointerId = activePointerId;
        this.startLeft = view.getLeft();
        final ViewParent parent = view.getParent();
        if (parent != null) {
            setRequestingDisallowIntercept(this.behavior, true);
            // Stopping the parent from intercepting keeps the rest of this gesture with the drag.
            parent.requestDisallowInterceptTouchEvent(true);
            setRequestingDisallowIntercept(this.behavior, false);
        }
    }

    @Override
    public final void onViewDragStateChanged(final int state) {
    }

    @Override
    public final void onViewPositionChanged(final View view, final int left, final int top, final int dx, final int dy) {
        final float alphaStart = view.getWidth() * this.behavior.alphaStartSwipeDistance;
        final float alphaEnd = view.getWidth() * this.behavior.alphaEndSwipeDistance;
        // The fade uses the distance from startLeft in either direction. Example: width 200 with
        // fractions 0.1 and 0.6 gives 20 and 120, so at 70 px the alpha is 1 - 50/100 = 0.5.
        final float abs = Math.abs(left - this.startLeft);
        if (abs <= alphaStart) {
            view.setAlpha(1.0F);
        }
        else if (abs >= alphaEnd) {
            view.setAlpha(0.0F);
        }
        else {
            view.setAlpha(Math.min(Math.max(0.0F, 1.0F - (abs - alphaStart) / (alphaEnd - alphaStart)), 1.0F));
        }
    }

    @Override
    public final void onViewReleased(final View view, final float xVelocity, final float yVelocity) {
        // Clearing the pointer lets any pointer capture the view again.
        this.activePointerId = ViewDragHelper.INVALID_POINTER;
        final int width = view.getWidth();
        boolean dismiss = true;
        final SwipeDismissBehavior behavior = this.behavior;
        int targetLeft;
        decide: {
            if (xVelocity != 0.0f) {
                final boolean rtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
                final int d = behavior.swipeDirection;
                // A fling dismisses only when it points in an allowed swipe direction.
                if (d != SwipeDismissBehavior.SWIPE_DIRECTION_ANY && (d == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END ? (rtl ? !(xVelocity < 0.0f) : !(xVelocity > 0.0f))
                        : d != SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START || (rtl ? !(xVelocity > 0.0f) : !(xVelocity < 0.0f)))) {
                    // Springs back when a fling goes against the allowed direction, or when the
                    // direction setting is anything other than ANY, START_TO_END or END_TO_START.
                    targetLeft = this.startLeft;
                    dismiss = false;
                    break decide;
                }
            }
            else {
                // Without a fling, the view must have been dragged past the threshold share of its width.
                final int distance = view.getLeft() - this.startLeft;
                // Example: width 200 and a threshold of 0.5 give 100 px, so a release 80 px from
                // the start springs back and one 120 px away dismisses.
                final int threshold = Math.round(view.getWidth() * behavior.dragDismissThreshold);
                if (Math.abs(distance) < threshold) {
                    targetLeft = this.startLeft;
                    dismiss = false;
                    break decide;
                }
            }
            // With zero or positive velocity, the view's current position picks the side, and it
            // leaves one full width past startLeft on that side. A leftward fling always exits to
            // the left.
            if (!(xVelocity < 0.0f)) {
                if (view.getLeft() >= this.startLeft) {
                    targetLeft = this.startLeft + width;
                }
                else {
                    targetLeft = this.startLeft - width;
                }
            }
            else {
                targetLeft = this.startLeft - width;
            }
        }
        // settleCapturedViewAt returns false when the view is already at the target. In that case
        // no animation is posted and a dismissal is reported at once.
        if (behavior.viewDragHelper.settleCapturedViewAt(targetLeft, view.getTop())) {
            final SettleRunnable settleRunnable = new SettleRunnable(behavior, view, dismiss);
            ViewCompat.postOnAnimation(view, settleRunnable);
        }
        else if (dismiss && behavior.listener != null) {
            behavior.listener.onDismiss(view);
        }
    }

    @Override
    public final int getViewHorizontalDragRange(final View view) {
        // A nonzero horizontal range lets the drag helper treat the view as draggable sideways.
        return view.getWidth();
    }

    /** The behavior's own flag that the disallow-intercept request comes from its drag, which Material keeps private. */
    private static void setRequestingDisallowIntercept(final SwipeDismissBehavior behavior, final boolean requesting) {
        try {
            final java.lang.reflect.Field field = SwipeDismissBehavior.class.getDeclaredField("requestingDisallowInterceptTouchEvent");
            field.setAccessible(true);
            field.setBoolean(behavior, requesting);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
