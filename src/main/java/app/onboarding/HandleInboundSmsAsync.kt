/*
 * Passes an inbound SMS to TextbackController, and always finishes the broadcast's pending result,
 * even when handling throws.
 */
package app.onboarding

import android.content.BroadcastReceiver
import android.content.Context

suspend fun handleInboundSmsAsync(
    context: Context,
    from: String,
    body: String,
    pendingResult: BroadcastReceiver.PendingResult
) {
    try {
        // The application context is used so that the receiver's short-lived context is not held.
        TextbackController.handleInboundSms(
            context = context.applicationContext,
            from = from,
            body = body
        )
    } finally {
        pendingResult.finish()
    }
}
