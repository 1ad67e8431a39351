/*
 * Describes one queued outgoing message as an immutable value. It holds an id, a recipient, the
 * text, the time in milliseconds when the message becomes due, and how many attempts have been
 * made. Equality and hashing cover every field, including the attempt count.
 */
package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;

/** A message to send once its due time is reached, with its attempt count. */
public final class PendingSend {
    public final String id;
    public final String to;
    public final String body;
    public final long dueAtMillis;
    /**
     * attempts is final and part of equals, so recording another attempt means building a new
     * PendingSend, and the new one is not equal to the one before it.
     */
    public final int attempts;

    public PendingSend(String id, String to, String body, long dueAtMillis, int attempts) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.to = to;
        this.body = body;
        this.dueAtMillis = dueAtMillis;
        this.attempts = attempts;
    }

    @Override
    public boolean equals(Object other) {
        String otherId;
        String otherTo;
        String otherBody;
        long otherDueAt;
        long dueAt;
        int otherAttempts;
        int attempts;
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingSend)) {
            return false;
        }
        // Fields are compared in declaration order, and the first mismatch returns false. The
        // strings are compared with null-safe areEqual, and the time and count with ==.
        PendingSend pendingSend = (PendingSend) other;
        otherId = pendingSend.id;
        if (!Intrinsics.areEqual(this.id, otherId)) {
            return false;
        }
        otherTo = pendingSend.to;
        if (!Intrinsics.areEqual(this.to, otherTo)) {
            return false;
        }
        otherBody = pendingSend.body;
        if (!Intrinsics.areEqual(this.body, otherBody)) {
            return false;
        }
        otherDueAt = pendingSend.dueAtMillis;
        dueAt = this.dueAtMillis;
        if (dueAt != otherDueAt) {
            return false;
        }
        otherAttempts = pendingSend.attempts;
        attempts = this.attempts;
        if (attempts != otherAttempts) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int hash;
        int hash2;
        int hash3;
        int hashCode2;
        int hash4;
        int hashCode3;
        hashCode = this.id.hashCode();
        hash = hashCode * 31;
        hash2 = (hash + this.to.hashCode()) * 31;
        hash3 = (hash2 + this.body.hashCode()) * 31;
        // Long.hashCode folds the upper 32 bits into the lower 32 with XOR, so a dueAtMillis of 5
        // hashes to 5.
        hashCode2 = Long.hashCode(this.dueAtMillis);
        hash4 = (hash3 + hashCode2) * 31;
        hashCode3 = Integer.hashCode(this.attempts);
        return hash4 + hashCode3;
    }

    @Override
    public String toString() {
        return "PendingSend(id=" + this.id + ", to=" + this.to + ", body=" + this.body + ", dueAtMillis=" + this.dueAtMillis + ", attempts=" + this.attempts + ")";
    }
}
