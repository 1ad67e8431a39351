/*
 * Builds a per-property motion description from an animator resource or a list of ObjectAnimators.
 * Each property's timing and its value holders are stored in two maps keyed by property name.
 * fromResource flattens the loaded animator into a list and hands it to fromAnimators, which maps
 * standard platform interpolators onto the androidx fast-out and slow-in curves. Equality, hashing
 * and toString consider only the timings, not the value holders.
 */
package ui.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;
import android.animation.ValueAnimator;

public final class MotionSpec {
    
    /**
     * Maps property name to Timing; a later animator for the same property replaces the earlier
     * entry.
     */
    public final SimpleArrayMap timings = new SimpleArrayMap();
    
    /**
     * Maps property name to that animator's PropertyValuesHolder array, stored as getValues
     * returns it.
     */
    public final SimpleArrayMap propertyValues = new SimpleArrayMap();
    
    public static MotionSpec fromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            // A set contributes only its direct children, so a nested set reaches fromAnimators as
            // a non-ObjectAnimator and is rejected, which the catch below turns into a logged
            // null.
            if (animator instanceof AnimatorSet) {
                return MotionSpec.fromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList<Animator> arrayList = new ArrayList<Animator>();
                arrayList.add(animator);
                return MotionSpec.fromAnimators(arrayList);
            }
            return null;
        }
        catch (Exception exception) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), exception);
            return null;
        }
    }
    
    public static MotionSpec fromAnimators(ArrayList<Animator> arrayList) {
        MotionSpec motionSpec = new MotionSpec();
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            TimeInterpolator timeInterpolator;
            Animator animator = arrayList.get(index);
            if (!(animator instanceof ObjectAnimator)) {
                // Rejects the whole list on the first non-ObjectAnimator, because only
                // ObjectAnimators carry a property name.
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator)animator;
            String valuesPropertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            motionSpec.propertyValues.put(valuesPropertyName, values);
            String timingPropertyName = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator sourceInterpolator = objectAnimator.getInterpolator();
            // Null and AccelerateDecelerateInterpolator both become fastOutSlowIn. Accelerate
            // becomes fastOutLinearIn, Decelerate becomes linearOutSlowIn, and any other
            // interpolator is kept as it is.
            if (!(sourceInterpolator instanceof AccelerateDecelerateInterpolator) && sourceInterpolator != null) {
                if (sourceInterpolator instanceof AccelerateInterpolator) {
                    timeInterpolator = MotionUtils.fastOutLinearInInterpolator;
                } else if (sourceInterpolator instanceof DecelerateInterpolator) {
                    timeInterpolator = MotionUtils.linearOutSlowInInterpolator;
                } else {
                    timeInterpolator = sourceInterpolator;
                }
            } else {
                timeInterpolator = MotionUtils.fastOutSlowInInterpolator;
            }
            Timing timing = new Timing();
            timing.repeatCount = 0;
            timing.repeatMode = ValueAnimator.RESTART;
            timing.delay = startDelay;
            timing.duration = duration;
            timing.interpolator = timeInterpolator;
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(timingPropertyName, timing);
            ++index;
        }
        return motionSpec;
    }
    
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MotionSpec)) {
            return false;
        }
        MotionSpec motionSpec = (MotionSpec)object;
        // propertyValues is left out, so two specs with equal timings but different values compare
        // equal.
        return this.timings.equals(motionSpec.timings);
    }
    
    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }
    
    @Override
    public final String toString() {
        // The identity hash in hex tells apart specs that print the same timings.
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
