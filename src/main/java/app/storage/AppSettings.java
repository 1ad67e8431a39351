/*
 * Holds one immutable snapshot of the app's settings with value equality, so two instances built
 * from the same six field values compare and hash alike. copy$default builds a changed copy: a set
 * bit in its mask means the old value is kept for that field, so callers supply only the fields
 * they change.
 */
package app.storage;

import app.ixnolor.BusinessProfile;
import app.ixnolor.EngineParams;
import app.ixnolor.ExecutionSite;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettings {
    public final boolean enabled;
    public final BusinessProfile business;
    public final EngineParams engine;
    public final ExecutionSite aiMode;
    public final boolean textBackDeclined;
    public final int ringsBeforeVoicemail;

    public AppSettings(final boolean enabled, final BusinessProfile business, final EngineParams engine, final ExecutionSite aiMode, final boolean textBackDeclined, final int ringsBeforeVoicemail) {
        this.enabled = enabled;
        this.business = business;
        this.engine = engine;
        this.aiMode = aiMode;
        this.textBackDeclined = textBackDeclined;
        this.ringsBeforeVoicemail = ringsBeforeVoicemail;
    }

    /**
     * Mask bits map in order to the six fields: 0x1 enabled, 0x2 business, 0x4 engine, 0x8 aiMode,
     * 0x10 textBackDeclined, 0x20 ringsBeforeVoicemail. For mask 0x21, enabled and
     * ringsBeforeVoicemail come from appSettings and the other four come from the arguments.
     */
    public static AppSettings copy$default(final AppSettings appSettings, boolean enabled, BusinessProfile business, EngineParams engine, ExecutionSite aiMode, boolean textBackDeclined, int ringsBeforeVoicemail, final int mask) {
        if ((mask & 0x1) != 0x0) {
            enabled = appSettings.enabled;
        }
        if ((mask & 0x2) != 0x0) {
            business = appSettings.business;
        }
        if ((mask & 0x4) != 0x0) {
            engine = appSettings.engine;
        }
        if ((mask & 0x8) != 0x0) {
            aiMode = appSettings.aiMode;
        }
        if ((mask & 0x10) != 0x0) {
            textBackDeclined = appSettings.textBackDeclined;
        }
        if ((mask & 0x20) != 0x0) {
            ringsBeforeVoicemail = appSettings.ringsBeforeVoicemail;
        }
        // The null checks run after the mask is applied, so a null argument is accepted when its
        // bit takes the value from the original instead.
        Intrinsics.checkNotNullParameter(business, "business");
        Intrinsics.checkNotNullParameter(engine, "engine");
        Intrinsics.checkNotNullParameter(aiMode, "aiMode");
        return new AppSettings(enabled, business, engine, aiMode, textBackDeclined, ringsBeforeVoicemail);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppSettings)) {
            return false;
        }
        final AppSettings appSettings = (AppSettings)o;
        // aiMode is compared by identity with ==, while business and engine are compared with
        // equals through areEqual.
        return this.enabled == appSettings.enabled && Intrinsics.areEqual(this.business, appSettings.business) && Intrinsics.areEqual(this.engine, appSettings.engine) && this.aiMode == appSettings.aiMode && this.textBackDeclined == appSettings.textBackDeclined && this.ringsBeforeVoicemail == appSettings.ringsBeforeVoicemail;
    }

    @Override
    public final int hashCode() {
        // Combines the same six fields that equals compares, with the usual 31 multiplier, so
        // equal settings always produce equal hashes.
        return ((((Boolean.hashCode(this.enabled) * 31 + this.business.hashCode()) * 31 + this.engine.hashCode()) * 31 + this.aiMode.hashCode()) * 31 + Boolean.hashCode(this.textBackDeclined)) * 31 + Integer.hashCode(this.ringsBeforeVoicemail);
    }

    @Override
    public final String toString() {
        return "AppSettings(enabled=" + this.enabled + ", business=" + this.business + ", engine=" + this.engine + ", aiMode=" + this.aiMode + ", textBackDeclined=" + this.textBackDeclined + ", ringsBeforeVoicemail=" + this.ringsBeforeVoicemail + ")";
    }
}
