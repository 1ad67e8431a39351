/*
 * Action pairing a phone number with a ConversationState, compared on both fields. toString labels
 * it CloseConversation instead of using the class name.
 */
package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationAction extends Action {
    public final String phone;

    public final ConversationState state;

    public ConversationAction(String phone, ConversationState state) {
        super();
        // Both fields are required, so a null phone or state throws before anything is assigned.
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(state, "state");
        this.phone = phone;
        this.state = state;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConversationAction)) return false;
        ConversationAction that = (ConversationAction) other;
        if (!Intrinsics.areEqual(this.phone, that.phone)) return false;
        // state is an enum, so an identity comparison is enough.
        if (this.state != that.state) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.phone.hashCode();
        result = result * 31 + this.state.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The label differs from the class name, so printed output reads
        // CloseConversation(phone=..., state=...).
        return 
            "CloseConversation(phone=" +
             this.phone +
             ", state=" +
             this.state +
             ")";
    }
}
