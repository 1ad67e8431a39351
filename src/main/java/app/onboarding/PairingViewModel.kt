package app.onboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.device.DeviceApi
import app.storage.SettingsStore
import app.storage.SyncStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds pairing UI state in a StateFlow and loads the cloud config once the device is paired. The
 * screen reads states, which is a read-only view of uiEvents.
 */
class PairingViewModel(application: Application) : AndroidViewModel(application) {

    val settingsStore = SettingsStore(application)
    val syncStore = SyncStore(application)
    @JvmField val uiEvents = MutableStateFlow<PairingState>(IdleState)
    val states = uiEvents.asStateFlow()
    @JvmField var pairingJob: Job? = null

    /**
     * Stops with BusinessFailed when the stored sync state is not ready. On success it saves the
     * config, marks it ready and publishes BusinessLoaded.
     */
    suspend fun runPairing() {
        val snapshot = syncStore.loadSyncState()
        if (!snapshot.isSyncReady) {
            uiEvents.value = BusinessFailed(IllegalStateException("Phone is not paired."))
            return
        }

        uiEvents.value = Paired

        try {
            val api = DeviceApi(
                snapshot.baseUrl,
                snapshot.deviceApiKey
            )
            // The network fetch runs on the IO dispatcher, while state updates stay on the
            // caller's context.
            val config = withContext(Dispatchers.IO) {
                api.fetchConfig()
            }
            settingsStore.saveCloudConfig(
                config.business,
                config.engine,
                config.aiMode
            )
            // Marks the config ready only after it has been saved, so a failed save leaves the
            // flag unset.
            SyncStore.markConfigReady(syncStore)
            uiEvents.value = BusinessLoaded
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            uiEvents.value = BusinessFailed(e)
        }
    }

    fun startPairing() {
        // A second call while a launched run is still active is ignored, so concurrent fetches do
        // not start from here.
        if (pairingJob?.isActive == true) return

        pairingJob = viewModelScope.launch {
            runPairing()
        }
    }
}
