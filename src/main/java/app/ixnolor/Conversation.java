/*
 * Mutable record of one SMS conversation with a phone number. It holds the current
 * ConversationState, the lead, the message list, an AI turn count, two timestamps and an
 * owner-notified flag. id, phone, lead, createdAt and the list reference are final. state,
 * aiTurns, updatedAt and ownerNotified are changed in place by callers. Equality and hashing cover
 * every field, mutable ones included.
 */
package app.ixnolor;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Conversation {
    public final String id;

    public final String phone;

    /**
     * Reassigned in place as the conversation changes stage. ConversationStates lists the four
     * stages that end it.
     */
    public ConversationState state;

    public final Lead lead;

    public final List<SmsMessage> messages;

    public int aiTurns;

    public final long createdAt;

    public long updatedAt;

    public boolean ownerNotified;

    /**
     * Shorter constructor for a new conversation. aiTurns starts at 0 and ownerNotified at false.
     */
    public Conversation(String id, String phone, ConversationState state, Lead lead, ArrayList messages, long createdAt, long updatedAt) {
        this(id, phone, state, lead, messages, 0, createdAt, updatedAt, false);
    }

    public Conversation(String id, String phone, ConversationState state, Lead lead, List<SmsMessage> messages, int aiTurns, long createdAt, long updatedAt, boolean ownerNotified) {
        // id, phone and state must be non-null. lead and messages are not checked.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(state, "state");
        this.id = id;
        this.phone = phone;
        this.state = state;
        this.lead = lead;
        // Keeps the caller's list itself, so messages added through either reference appear in
        // both.
        this.messages = messages;
        this.aiTurns = aiTurns;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.ownerNotified = ownerNotified;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Conversation)) return false;
        Conversation that = (Conversation) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.phone, that.phone)) return false;
        // Enum stages compare by identity. Counters and timestamps compare by value, so bumping
        // updatedAt makes the conversation unequal to a copy taken before.
        if (this.state != that.state) return false;
        if (!Intrinsics.areEqual(this.lead, that.lead)) return false;
        if (!Intrinsics.areEqual(this.messages, that.messages)) return false;
        if (this.aiTurns != that.aiTurns) return false;
        if (this.createdAt != that.createdAt) return false;
        if (this.updatedAt != that.updatedAt) return false;
        if (this.ownerNotified != that.ownerNotified) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals. Changing state, aiTurns, updatedAt or ownerNotified
        // changes the hash.
        int result = this.id.hashCode();
        result = result * 31 + this.phone.hashCode();
        result = result * 31 + this.state.hashCode();
        result = result * 31 + this.lead.hashCode();
        result = result * 31 + this.messages.hashCode();
        result = result * 31 + Integer.hashCode(this.aiTurns);
        result = result * 31 + Long.hashCode(this.createdAt);
        result = result * 31 + Long.hashCode(this.updatedAt);
        result = result * 31 + Boolean.hashCode(this.ownerNotified);
        return result;
    }

    @Override
    public String toString() {
        return 
            "Conversation(id=" +
             this.id +
             ", phone=" +
             this.phone +
             ", state=" +
             this.state +
             ", lead=" +
             this.lead +
             ", messages=" +
             this.messages +
             ", aiTurns=" +
             this.aiTurns +
             ", createdAt=" +
             this.createdAt +
             ", updatedAt=" +
             this.updatedAt +
             ", ownerNotified=" +
             this.ownerNotified +
             ")";
    }
}
