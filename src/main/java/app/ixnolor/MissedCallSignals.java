/*
 * Bundles the facts gathered about one unanswered call into an immutable value: an optional ring
 * duration and two call-log flags. Equality and hashing cover all three fields, so two signal sets
 * with the same duration and the same flags are equal.
 */
package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;

/**
 * What is known about an unanswered call: how long it rang, and whether
 * the call log marks it as missed or rejected.
 */
public final class MissedCallSignals {
    /**
     * The duration may be null and is a boxed Long. equals compares it by value through areEqual,
     * not by reference, and null equals only null.
     */
    public final Long ringDurationMs;
    public final boolean missedInLog;
    public final boolean rejectedInLog;

    public MissedCallSignals(Long ringDurationMs, boolean missedInLog, boolean rejectedInLog) {
        this.ringDurationMs = ringDurationMs;
        this.missedInLog = missedInLog;
        this.rejectedInLog = rejectedInLog;
    }

    @Override
    public boolean equals(Object other) {
        Long otherRingDuration;
        boolean otherMissed;
        boolean missed;
        boolean otherRejected;
        boolean rejected;
        if (this == other) {
            return true;
        }
        if (!(other instanceof MissedCallSignals)) {
            return false;
        }
        MissedCallSignals missedCallSignals = (MissedCallSignals) other;
        otherRingDuration = missedCallSignals.ringDurationMs;
        if (!Intrinsics.areEqual(this.ringDurationMs, otherRingDuration)) {
            return false;
        }
        otherMissed = missedCallSignals.missedInLog;
        missed = this.missedInLog;
        if (missed != otherMissed) {
            return false;
        }
        otherRejected = missedCallSignals.rejectedInLog;
        rejected = this.rejectedInLog;
        if (rejected != otherRejected) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int hash;
        int hashCode2;
        int hash2;
        // A null duration hashes as 0, and Boolean.hashCode gives 1231 for true and 1237 for
        // false. For example, null, true, false yields (0 * 31 + 1231) * 31 + 1237 = 39398.
        if (this.ringDurationMs == null) {
            hashCode = 0;
        } else {
            hashCode = this.ringDurationMs.hashCode();
        }
        hash = hashCode * 31;
        hashCode2 = Boolean.hashCode(this.missedInLog);
        hash2 = (hash + hashCode2) * 31;
        return hash2 + Boolean.hashCode(this.rejectedInLog);
    }

    @Override
    public String toString() {
        return "MissedCallSignals(ringDurationMs=" + this.ringDurationMs + ", missedInLog=" + this.missedInLog + ", rejectedInLog=" + this.rejectedInLog + ")";
    }
}
