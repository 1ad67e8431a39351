package app.onboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.storage.AppSettings
import app.storage.SyncStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PairingViewModel(application: Application) : AndroidViewModel(application) {

    val deviceStorage = AppSettings(application)
    val settings = SyncStore(application)
    val uiEvents = MutableStateFlow<PairingUiEvent>(PairingUiEvent.IdleState)
    val eventCollector = uiEvents.asStateFlow()
    private var pairingJob: Job? = null

    suspend fun runPairing() {
        val snapshot = settings.loadSyncState()
        if (!snapshot.isSyncReady) {
            uiEvents.value = PairingUiEvent.BusinessFailed(IllegalStateException("Phone is not paired."))
            return
        }

        uiEvents.value = PairingUiEvent.PairingInProgress

        try {
            val api = ApiService(
                baseUrl = snapshot.baseUrl,
                deviceApiKey = snapshot.deviceApiKey
            )
            val config = withContext(Dispatchers.IO) {
                api.fetchConfig()
            }
            deviceStorage.saveCloudConfig(
                business = config.business,
                engine = config.engine,
                aiMode = config.aiMode
            )
            settings.markConfigReady()
            uiEvents.value = PairingUiEvent.PairingSuccess
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            uiEvents.value = PairingUiEvent.BusinessFailed(e)
        }
    }

    fun startPairing() {
        if (pairingJob?.isActive == true) return

        pairingJob = viewModelScope.launch {
            runPairing()
        }
    }
}
