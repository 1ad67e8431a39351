package ui.motion;

import android.animation.TimeInterpolator;

/** When and how one property of a MotionSpec animates. */
public final class Timing {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;
}
