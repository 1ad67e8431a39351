package app.device;

import app.ixnolor.BusinessProfile;
import app.ixnolor.EngineParams;
import app.ixnolor.ExecutionSite;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceConfig {
    public final BusinessProfile business;
    public final EngineParams engine;
    public final ExecutionSite aiMode;

    public DeviceConfig(BusinessProfile business, EngineParams engine, ExecutionSite aiMode) {
        this.business = business;
        this.engine = engine;
        this.aiMode = aiMode;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DeviceConfig)) {
                return false;
            }
            DeviceConfig that = (DeviceConfig) other;
            if (!Intrinsics.areEqual(this.business, that.business)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.engine, that.engine)) {
                return false;
            }
            if (this.aiMode != that.aiMode) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = this.business.hashCode();
        result = 31 * result + this.engine.hashCode();
        result = 31 * result + this.aiMode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DeviceConfig(business=" + this.business + ", engine=" + this.engine + ", aiMode=" + this.aiMode + ")";
    }
}
