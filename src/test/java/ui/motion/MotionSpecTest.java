package ui.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MotionSpecTest {
    @Test
    public void animatorsBecomePerPropertyTimings() {
        View view = new View(RuntimeEnvironment.getApplication());
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fade.setStartDelay(50);
        fade.setDuration(200);
        fade.setInterpolator(new AccelerateInterpolator());
        fade.setRepeatCount(2);
        fade.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator scale = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        scale.setInterpolator(new LinearInterpolator());

        MotionSpec spec = MotionSpec.fromAnimators(new ArrayList<Animator>(Arrays.asList(fade, scale)));
        Timing alpha = (Timing) spec.timings.get("alpha");
        assertEquals(50, alpha.delay);
        assertEquals(200, alpha.duration);
        assertSame(MotionUtils.fastOutLinearInInterpolator, alpha.interpolator);
        assertEquals(2, alpha.repeatCount);
        assertEquals(ValueAnimator.REVERSE, alpha.repeatMode);
        assertSame(scale.getInterpolator(), ((Timing) spec.timings.get("scaleX")).interpolator);

        assertNull(MotionSpec.fromResource(RuntimeEnvironment.getApplication(), com.obtatra.textback.R.string.app_name));
        assertEquals(7.5f, MotionUtils.lerp(5f, 10f, 0.5f), 0f);
        assertEquals(10f, MotionUtils.lerp(5f, 10f, 0.2f, 0.6f, 0.9f), 0f);
        assertEquals(3, MotionUtils.lerp(1, 5, 0.5f));
    }
}
