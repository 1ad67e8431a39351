package app.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The pairing coroutine onboarding launches in the view model's scope: runs [pairDevice]. The last
 * constructor argument is the completion the decompiled caller passes (null), which launch supplies.
 */
class OnboardingViewModelRefreshLambda(
    private val viewModel: PairingViewModel,
    private val baseUrl: String,
    private val pairingCode: String,
    private val deviceName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pairDevice(viewModel, baseUrl, pairingCode, deviceName)
}
