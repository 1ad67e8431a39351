/*
 * Action holding an optional message and a required phone number. toString labels it LogOnly.
 */
package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;

public final class LogAction extends Action {
    public final String message;

    public final String phone;

    public LogAction(String message, String phone) {
        super();
        // Only phone is checked; message may be null.
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.message = message;
        this.phone = phone;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LogAction)) return false;
        LogAction that = (LogAction) other;
        if (!Intrinsics.areEqual(this.message, that.message)) return false;
        if (!Intrinsics.areEqual(this.phone, that.phone)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null message hashes as 0, which keeps hashCode consistent with areEqual treating two
        // nulls as equal.
        int result = this.message == null ? 0 : this.message.hashCode();
        result = result * 31 + this.phone.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return 
            "LogOnly(message=" +
             this.message +
             ", phone=" +
             this.phone +
             ")";
    }
}
