/*
 * Reply from a responder: reply text, a LeadUpdate and a done flag, compared and hashed on all
 * three.
 */
package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;

public final class ResponderReply {
    public final String text;

    public final LeadUpdate leadUpdates;

    public final boolean done;

    public ResponderReply(String text, LeadUpdate leadUpdates, boolean done) {
        // text and leadUpdates are required, so hashCode can call hashCode on both directly.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(leadUpdates, "leadUpdates");
        this.text = text;
        this.leadUpdates = leadUpdates;
        this.done = done;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResponderReply)) return false;
        ResponderReply that = (ResponderReply) other;
        if (!Intrinsics.areEqual(this.text, that.text)) return false;
        if (!Intrinsics.areEqual(this.leadUpdates, that.leadUpdates)) return false;
        // done takes part in equality, so the same text with a different flag is a different
        // reply.
        if (this.done != that.done) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.text.hashCode();
        result = result * 31 + this.leadUpdates.hashCode();
        result = result * 31 + Boolean.hashCode(this.done);
        return result;
    }

    @Override
    public String toString() {
        return 
            "ResponderReply(text=" +
             this.text +
             ", leadUpdates=" +
             this.leadUpdates +
             ", done=" +
             this.done +
             ")";
    }
}
