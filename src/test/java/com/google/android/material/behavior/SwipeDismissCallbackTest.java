package com.google.android.material.behavior;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.customview.widget.ViewDragHelper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissCallbackTest {
    private static void touch(ViewDragHelper helper, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 10f, 0);
        helper.processTouchEvent(event);
        event.recycle();
    }

    private final List<View> dismissed = new ArrayList<>();
    private View card;
    private SwipeDismissCallback callback;

    /** A 200-wide card that swipes from start to end, its dismissals recorded. */
    private SwipeDismissBehavior<View> swipeableCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        card = new View(activity);
        parent.addView(card, new FrameLayout.LayoutParams(200, 50));
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                dismissed.add(view);
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });
        callback = new SwipeDismissCallback(behavior);
        behavior.viewDragHelper = ViewDragHelper.create(parent, callback);
        return behavior;
    }

    @Test
    public void dragIsClampedToTheDirectionAndSettlesAwayPastTheThreshold() {
        SwipeDismissBehavior<View> behavior = swipeableCard();

        callback.onViewCaptured(card, 0);
        assertEquals(0, callback.clampViewPositionHorizontal(card, -80, -80));
        assertEquals(150, callback.clampViewPositionHorizontal(card, 150, 150));
        assertEquals(0, callback.clampViewPositionVertical(card, 30, 30));

        touch(behavior.viewDragHelper, MotionEvent.ACTION_DOWN, 20f);
        touch(behavior.viewDragHelper, MotionEvent.ACTION_MOVE, 150f);
        touch(behavior.viewDragHelper, MotionEvent.ACTION_UP, 150f);
        // Past half the width, released without a fling: it settles off to the end.
        for (int i = 0; i < 100 && behavior.viewDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE; i++) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(200, card.getLeft());
        assertEquals(List.of(card), dismissed);
    }

    @Test
    public void cardDraggedAllTheWayIsDismissedWithoutSettling() {
        SwipeDismissBehavior<View> behavior = swipeableCard();
        touch(behavior.viewDragHelper, MotionEvent.ACTION_DOWN, 20f);
        touch(behavior.viewDragHelper, MotionEvent.ACTION_MOVE, 260f);
        touch(behavior.viewDragHelper, MotionEvent.ACTION_UP, 260f);
        assertEquals(200, card.getLeft());
        assertEquals(List.of(card), dismissed);
    }
}
