/*
 * Holds a quiet-hours window as two strings, start and end, with equality and hashing on both.
 */
package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;

/** Quiet hours given by start and end strings. */
public final class QuietHours {
    /**
     * The strings are stored as given, with no parsing or range check here, so equality compares
     * text: "9:00" and "09:00" are different values.
     */
    public final String start;
    public final String end;

    public QuietHours(String start, String end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        String otherStart;
        String otherEnd;
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuietHours)) {
            return false;
        }
        QuietHours quietHours = (QuietHours) other;
        otherStart = quietHours.start;
        if (!Intrinsics.areEqual(this.start, otherStart)) {
            return false;
        }
        otherEnd = quietHours.end;
        if (!Intrinsics.areEqual(this.end, otherEnd)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int hash;
        // Combines the two string hashes as start * 31 + end, so swapping start and end usually
        // changes the hash.
        hashCode = this.start.hashCode();
        hash = hashCode * 31;
        return hash + this.end.hashCode();
    }

    @Override
    public String toString() {
        return "QuietHours(start=" + this.start + ", end=" + this.end + ")";
    }
}
