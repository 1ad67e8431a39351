package app.device;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceCommand {
    public final String id;
    public final String type;
    public final JSONObject payload;
    public final String createdAt;

    public DeviceCommand(String id, String type, JSONObject payload, String createdAt) {
        this.id = id;
        this.type = type;
        this.payload = payload;
        this.createdAt = createdAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DeviceCommand)) {
                return false;
            }
            DeviceCommand that = (DeviceCommand) other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, that.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.payload, that.payload)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.createdAt, that.createdAt)) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        result = 31 * result + this.type.hashCode();
        result = 31 * result + this.payload.hashCode();
        result = 31 * result + this.createdAt.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DeviceCommand(id=" + this.id + ", type=" + this.type + ", payload=" + this.payload + ", createdAt=" + this.createdAt + ")";
    }
}
