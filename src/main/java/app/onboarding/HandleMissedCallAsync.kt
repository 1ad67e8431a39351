package app.onboarding

import android.content.BroadcastReceiver
import android.content.Context

suspend fun handleMissedCallAsync(
    context: Context,
    phoneNumber: String,
    callTime: String,
    pendingResult: BroadcastReceiver.PendingResult
) {
    try {
        TextbackController.handleMissedCall(
            context = context.applicationContext,
            phoneNumber = phoneNumber,
            callTime = callTime
        )
    } finally {
        pendingResult.finish()
    }
}
