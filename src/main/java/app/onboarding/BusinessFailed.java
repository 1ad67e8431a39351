package app.onboarding;

import kotlin.jvm.internal.Intrinsics;

public final class BusinessFailed implements PairingState {
    public final Exception error;

    public BusinessFailed(Exception error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessFailed)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, ((BusinessFailed) obj).error);
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "BusinessFailed(error=" + this.error + ")";
    }
}
