package app.onboarding;

import kotlin.jvm.internal.Intrinsics;

public final class CallLogEntry {
    public final String number;
    public final int type;

    public CallLogEntry(String number, int type) {
        this.number = number;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallLogEntry)) {
            return false;
        }
        CallLogEntry callLogEntry = (CallLogEntry) obj;
        return Intrinsics.areEqual(this.number, callLogEntry.number) && this.type == callLogEntry.type;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.type) + (this.number.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CallLogEntry(number=" + this.number + ", type=" + this.type + ")";
    }
}
