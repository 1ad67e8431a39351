/*
 * Passes a missed call and its signals to TextbackController, then releases the broadcast's
 * pending result whether or not handling succeeds.
 */
package app.onboarding

import android.content.BroadcastReceiver
import android.content.Context
import app.ixnolor.MissedCallSignals

suspend fun onMissedCallAsync(
    context: Context,
    phoneNumber: String,
    signals: MissedCallSignals,
    pendingResult: BroadcastReceiver.PendingResult
) {
    try {
        TextbackController.onMissedCall(
            context = context.applicationContext,
            phoneNumber = phoneNumber,
            signals = signals
        )
    } finally {
        // Without this, the receiver's async broadcast would never be marked complete.
        pendingResult.finish()
    }
}
