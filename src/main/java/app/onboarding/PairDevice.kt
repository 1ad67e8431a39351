/*
 * Pairs the device and stores the returned credentials, then continues into loading the business
 * config. The UI state goes from Unpaired to either PairingFailure or the states set by
 * runPairing.
 */
package app.onboarding

import app.device.PairingRequest
import app.util.StringUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun pairDevice(
    viewModel: PairingViewModel,
    baseUrl: String,
    pairingCode: String,
    deviceName: String
) {
    viewModel.uiEvents.value = Unpaired

    // A blank or whitespace-only URL falls back to the built-in service address.
    val resolvedBaseUrl = if (baseUrl.isBlank()) {
        "https://www.pairing-service.example"
    } else {
        baseUrl
    }

    val pairing = try {
        withContext(Dispatchers.IO) {
            PairingRequest(
                baseUrl = resolvedBaseUrl,
                pairingCode = pairingCode,
                deviceName = deviceName
            )
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so that the coroutine stops instead of showing a failure state.
        if (e is CancellationException) throw e
        viewModel.uiEvents.value = PairingFailure(e)
        // Returns before any stored settings are changed, so a failed pairing leaves the previous
        // pairing in place.
        return
    }

    viewModel.settingsStore.resetOnboarding()
    // config_ready is false and last_sync_at is zero until runPairing loads the config.
    viewModel.syncStore.prefs.edit()
        .putString("base_url", StringUtils.normalizeBaseUrl(resolvedBaseUrl))
        .putString("device_id", pairing.deviceId)
        .putString("device_api_key", pairing.deviceApiKey)
        .putBoolean("paired", true)
        .putBoolean("config_ready", false)
        .putLong("last_sync_at", 0L)
        .apply()
    viewModel.settingsStore.setOnboardingStep("BUSINESS")

    // Called directly, so this run is not tracked by pairingJob.
    viewModel.runPairing()
}
