/*
 * Shows pairing states on the onboarding activity only while it is started.
 */
package app.onboarding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.obtatra.textback.OnboardingActivity

suspend inline fun repeatOnStarted(activity: OnboardingActivity) {
    // Collection is cancelled on stop and restarted on start, and the StateFlow then re-delivers
    // its current value to the new handler.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val states = activity.viewModel.states
        val handler = BusinessResultHandler(activity)
        states.collect(handler)
    }
}
