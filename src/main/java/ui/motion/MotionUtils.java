/*
 * Supplies shared interpolator instances and linear interpolation helpers for floats and ints.
 */
package ui.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class MotionUtils {
    
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    
    public static float lerp(float startValue, float endValue, float fraction) {
        // At fraction 0.25 from 10 to 20 this gives 12.5; fractions outside 0 to 1 extrapolate.
        return (endValue - startValue) * fraction + startValue;
    }
    
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float currentFraction) {
        // Clamps outside the window and rescales inside it: a window of 0.2 to 0.6 at 0.4 maps to
        // fraction 0.5.
        if (currentFraction <= startFraction) {
            return startValue;
        }
        // When both fractions are equal, any non-NaN input hits one of the two clamps, so the
        // division below never sees a zero width.
        if (currentFraction >= endFraction) {
            return endValue;
        }
        return lerp(startValue, endValue, (currentFraction - startFraction) / (endFraction - startFraction));
    }
    
    public static int lerp(int startValue, int endValue, float fraction) {
        // Math.round rounds halves up, so going from 0 to 3 at 0.5 gives round(1.5) = 2.
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
