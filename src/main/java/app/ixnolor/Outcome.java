/*
 * Holds a number, an optional ring duration in milliseconds and two flags in final fields. It
 * mirrors CallTracker's number, answered and hadRingRecord, but holds a duration where CallTracker
 * holds a ring start time.
 */
package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;

public final class Outcome {
    public final String number;

    /**
     * Boxed Long, so a missing duration is null; areEqual and hashCode both handle that case.
     */
    public final Long ringDurationMs;

    public final boolean answered;

    public final boolean hadRingRecord;

    public Outcome(String number, Long ringDurationMs, boolean answered, boolean hadRingRecord) {
        this.number = number;
        this.ringDurationMs = ringDurationMs;
        this.answered = answered;
        this.hadRingRecord = hadRingRecord;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Outcome)) return false;
        Outcome that = (Outcome) other;
        if (!Intrinsics.areEqual(this.number, that.number)) return false;
        if (!Intrinsics.areEqual(this.ringDurationMs, that.ringDurationMs)) return false;
        if (this.answered != that.answered) return false;
        if (this.hadRingRecord != that.hadRingRecord) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null number or duration contributes 0, so any combination of fields hashes without
        // error.
        int result = (number != null ? number.hashCode() : 0);
        result = result * 31 + (ringDurationMs != null ? ringDurationMs.hashCode() : 0);
        result = result * 31 + Boolean.hashCode(this.answered);
        result = result * 31 + Boolean.hashCode(this.hadRingRecord);
        return result;
    }

    @Override
    public String toString() {
        return 
            "Outcome(number=" +
             this.number +
             ", ringDurationMs=" +
             this.ringDurationMs +
             ", answered=" +
             this.answered +
             ", hadRingRecord=" +
             this.hadRingRecord +
             ")";
    }
}
