/*
 * Action carrying a summary text and a Lead, either of which may be null. toString labels it
 * NotifyOwner.
 */
package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyAction extends Action {
    public final String summary;

    public final Lead lead;

    /**
     * Neither argument is checked, unlike ConversationAction, LogAction and OutgoingSms, which
     * each check at least one field.
     */
    public NotifyAction(String summary, Lead lead) {
        super();
        this.summary = summary;
        this.lead = lead;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotifyAction)) return false;
        NotifyAction that = (NotifyAction) other;
        if (!Intrinsics.areEqual(this.summary, that.summary)) return false;
        if (!Intrinsics.areEqual(this.lead, that.lead)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields hash as 0 when null, so a NotifyAction with nothing set still hashes.
        int result = this.summary == null ? 0 : this.summary.hashCode();
        result = result * 31 + (this.lead == null ? 0 : this.lead.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return 
            "NotifyOwner(summary=" +
             this.summary +
             ", lead=" +
             this.lead +
             ")";
    }
}
