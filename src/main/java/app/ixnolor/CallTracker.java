/*
 * Mutable call record. The start time comes from the constructor, and ring start, number and the
 * two flags are set later by callers.
 */
package app.ixnolor;

public final class CallTracker {
    public long startMs;

    public Long ringStartMs;

    public String number;

    public boolean answered;

    public boolean hadRingRecord;

    public CallTracker(long startMs) {
        this.startMs = startMs;
    }
}
