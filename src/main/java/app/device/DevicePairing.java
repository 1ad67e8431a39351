package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class DevicePairing {
    public final String deviceId;
    public final String deviceApiKey;

    public DevicePairing(String deviceId, String deviceApiKey) {
        this.deviceId = deviceId;
        this.deviceApiKey = deviceApiKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DevicePairing)) {
                return false;
            }
            DevicePairing that = (DevicePairing) other;
            if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.deviceApiKey, that.deviceApiKey)) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = this.deviceId.hashCode();
        result = 31 * result + this.deviceApiKey.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DevicePairing(deviceId=" + this.deviceId + ", deviceApiKey=" + this.deviceApiKey + ")";
    }
}
