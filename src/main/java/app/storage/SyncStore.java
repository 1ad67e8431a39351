package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.ixnolor.MessageLog;

import kotlin.Result.Failure;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.ResultKt;

public final class SyncStore {
    public final SharedPreferences prefs;
    public static final Object queueLock = new Object();

    public SyncStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getSharedPreferences("sync", Context.MODE_PRIVATE);
    }

    // Bit 0 of the mask substitutes the current time; bit 1 applies the default 45 s minimum interval.
    public static boolean isSyncDue(SyncStore syncStore, long now, int mask) {
        if ((mask & 1) != 0) {
            now = System.currentTimeMillis();
        }
        long minInterval = (mask & 2) != 0 ? 45000L : 0L;
        SyncState syncState = syncStore.loadSyncState();
        return syncState.isSyncReady() && (syncState.lastSyncAt <= 0 || now - syncState.lastSyncAt > minInterval);
    }

    public static void markConfigReady(SyncStore syncStore) {
        long currentTimeMillis = System.currentTimeMillis();
        syncStore.prefs.edit().putBoolean("config_ready", true).putLong("last_sync_at", currentTimeMillis).apply();
    }

    public final void enqueueEvent(JSONObject event) {
        synchronized (queueLock) {
            String queue = this.prefs.getString("event_queue", "[]");
            if (queue == null) {
                queue = "";
            }
            String eventJson = event.toString();
            Intrinsics.checkNotNullExpressionValue(eventJson, "toString(...)");
            String updatedQueue = MessageLog.mergeHistory(queue, eventJson);
            this.prefs.edit().putString("event_queue", updatedQueue).commit();
        }
    }

    public final void clearPairing() {
        synchronized (queueLock) {
            this.prefs.edit().remove("device_id").remove("device_api_key").putBoolean("paired", false).putBoolean("config_ready", false).putLong("last_sync_at", 0L).putString("event_queue", "[]").commit();
        }
    }

    public final SyncState loadSyncState() {
        SharedPreferences sharedPreferences = this.prefs;
        String storedBaseUrl = null;
        String rawBaseUrl = sharedPreferences.getString("base_url", null);
        if (rawBaseUrl != null) {
            storedBaseUrl = StringsKt.trim(rawBaseUrl).toString();
        }
        if (storedBaseUrl == null) {
            storedBaseUrl = "";
        }
        Object normalized;
        try {
            normalized = app.util.StringUtils.normalizeBaseUrl(StringsKt.isBlank(storedBaseUrl) ? "https://www.sync-service.example" : storedBaseUrl);
        } catch (Throwable e) {
            normalized = ResultKt.createFailure(e);
        }
        // A base URL that fails normalization falls back to the default service address.
        String baseUrl = (String) (!(normalized instanceof Failure) ? normalized : "https://www.sync-service.example");
        String storedDeviceId = sharedPreferences.getString("device_id", "");
        if (storedDeviceId == null) {
            storedDeviceId = "";
        }
        String deviceId = storedDeviceId;
        String storedApiKey = sharedPreferences.getString("device_api_key", "");
        return new SyncState(baseUrl, deviceId, storedApiKey == null ? "" : storedApiKey, sharedPreferences.getBoolean("paired", false), sharedPreferences.getLong("last_sync_at", 0L), sharedPreferences.getBoolean("config_ready", false));
    }
}
