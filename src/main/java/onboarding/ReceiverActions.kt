package onboarding

import android.content.BroadcastReceiver
import android.content.Context
import app.ixnolor.MissedCallSignals
import app.onboarding.handleInboundSmsAsync
import app.onboarding.onMissedCallAsync
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The coroutines the receivers launch; the last constructor argument is a completion the callers
// pass as null, which launch supplies itself.

/** Runs [onMissedCallAsync] for a call that rang out. */
class CallMissedAction(
    private val context: Context,
    private val number: String,
    private val signals: MissedCallSignals,
    private val pendingResult: BroadcastReceiver.PendingResult,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onMissedCallAsync(context, number, signals, pendingResult)
}

/** Runs [handleInboundSmsAsync] for an SMS from a caller. */
class SmsReplyAction(
    private val context: Context,
    private val from: String,
    private val body: String,
    private val pendingResult: BroadcastReceiver.PendingResult,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handleInboundSmsAsync(context, from, body, pendingResult)
}
