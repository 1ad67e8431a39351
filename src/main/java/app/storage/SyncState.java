package app.storage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SyncState {
    public final boolean configReady;
    public final String baseUrl;
    public final String deviceApiKey;
    public final String deviceId;
    public final long lastSyncAt;
    public final boolean paired;

    public SyncState(String baseUrl, String deviceId, String deviceApiKey, boolean paired, long lastSyncAt, boolean configReady) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        this.baseUrl = baseUrl;
        this.deviceId = deviceId;
        this.deviceApiKey = deviceApiKey;
        this.paired = paired;
        this.lastSyncAt = lastSyncAt;
        this.configReady = configReady;
    }

    public final boolean isSyncReady() {
        return this.paired && !StringsKt.isBlank(this.baseUrl) && !StringsKt.isBlank(this.deviceId) && !StringsKt.isBlank(this.deviceApiKey);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncState)) {
            return false;
        }
        SyncState syncState = (SyncState) obj;
        return Intrinsics.areEqual(this.baseUrl, syncState.baseUrl) && Intrinsics.areEqual(this.deviceId, syncState.deviceId) && Intrinsics.areEqual(this.deviceApiKey, syncState.deviceApiKey) && this.paired == syncState.paired && this.lastSyncAt == syncState.lastSyncAt && this.configReady == syncState.configReady;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.configReady) + ((Long.hashCode(this.lastSyncAt) + ((Boolean.hashCode(this.paired) + ((this.deviceApiKey.hashCode() + ((this.deviceId.hashCode() + (this.baseUrl.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "SyncState(baseUrl=" + this.baseUrl + ", deviceId=" + this.deviceId + ", deviceApiKey=" + this.deviceApiKey + ", paired=" + this.paired + ", lastSyncAt=" + this.lastSyncAt + ", configReady=" + this.configReady + ")";
    }
}
