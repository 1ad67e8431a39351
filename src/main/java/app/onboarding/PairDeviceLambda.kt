package app.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The pairing coroutine onboarding launches in the view model's scope: runs [pairDevice]. The last
 * constructor argument is a completion the caller passes as null; launch supplies its own.
 */
class PairDeviceLambda(
    private val viewModel: PairingViewModel,
    private val baseUrl: String,
    private val pairingCode: String,
    private val deviceName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pairDevice(viewModel, baseUrl, pairingCode, deviceName)
}
