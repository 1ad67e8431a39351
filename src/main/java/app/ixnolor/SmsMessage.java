/*
 * One SMS with id, sender, recipient, body, direction and timestamp, all in final fields;
 * Conversation keeps a list of these. Every string field and direction must be non-null, so
 * equality, hashing and toString never see a null field.
 */
package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;

public final class SmsMessage {
    public final String id;

    public final String from;

    public final String to;

    public final String body;

    public final MessageDirection direction;

    /**
     * Stored as a raw long with no unit given. toString prints it under the label ts.
     */
    public final long timestamp;

    public SmsMessage(String id, String from, String to, String body, MessageDirection direction, long timestamp) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(direction, "direction");
        this.id = id;
        this.from = from;
        this.to = to;
        this.body = body;
        this.direction = direction;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SmsMessage)) return false;
        SmsMessage that = (SmsMessage) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.from, that.from)) return false;
        if (!Intrinsics.areEqual(this.to, that.to)) return false;
        if (!Intrinsics.areEqual(this.body, that.body)) return false;
        // direction compares by identity. The timestamp must match exactly, so two messages that
        // differ only in timestamp are unequal.
        if (this.direction != that.direction) return false;
        if (this.timestamp != that.timestamp) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines all six fields in the order equals checks them, with multiplier 31.
        int result = this.id.hashCode();
        result = result * 31 + this.from.hashCode();
        result = result * 31 + this.to.hashCode();
        result = result * 31 + this.body.hashCode();
        result = result * 31 + this.direction.hashCode();
        result = result * 31 + Long.hashCode(this.timestamp);
        return result;
    }

    @Override
    public String toString() {
        return 
            "SmsMessage(id=" +
             this.id +
             ", from=" +
             this.from +
             ", to=" +
             this.to +
             ", body=" +
             this.body +
             ", direction=" +
             this.direction +
             ", ts=" +
             this.timestamp +
             ")";
    }
}
