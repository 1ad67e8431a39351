/*
 * Action holding a destination and a message body, both required. toString labels it SendSms.
 */
package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;

public final class OutgoingSms extends Action {
    public final String to;

    public final String body;

    public OutgoingSms(String to, String body) {
        super();
        // A null to or body throws at construction, so readers of these final fields never see
        // null.
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(body, "body");
        this.to = to;
        this.body = body;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OutgoingSms)) return false;
        OutgoingSms that = (OutgoingSms) other;
        // Equal only when destination and body match exactly. to is compared as raw text, not by
        // digits as in MessageLog.excludePhone.
        if (!Intrinsics.areEqual(this.to, that.to)) return false;
        if (!Intrinsics.areEqual(this.body, that.body)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.to.hashCode();
        result = result * 31 + this.body.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return 
            "SendSms(to=" +
             this.to +
             ", body=" +
             this.body +
             ")";
    }
}
