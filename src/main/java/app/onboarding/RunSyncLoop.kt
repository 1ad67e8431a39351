package app.onboarding

import com.obtatra.textback.SyncService

/**
 * Runs the service's sync loop, passing the service itself in.
 */
suspend fun runSyncLoop(syncService: SyncService) {
    syncService.syncLoop(syncService)
}
