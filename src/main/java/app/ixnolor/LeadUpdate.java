/*
 * Carries the three editable lead fields as an immutable value, and each field may be null. equals
 * and hashCode compare all three null-safely, so two updates with the same values act as the same
 * key.
 */
package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;

/** Lead fields to update: name, intent and preferred time. */
public final class LeadUpdate {
    public final String name;
    public final String intent;
    public final String preferredTime;

    public LeadUpdate(String name, String intent, String preferredTime) {
        this.name = name;
        this.intent = intent;
        this.preferredTime = preferredTime;
    }

    @Override
    public boolean equals(Object other) {
        String otherName;
        String intent;
        String otherIntent;
        if (this == other) {
            return true;
        }
        if (!(other instanceof LeadUpdate)) {
            return false;
        }
        LeadUpdate leadUpdate = (LeadUpdate) other;
        otherName = leadUpdate.name;
        // areEqual treats two nulls as equal, so an update with all three fields null equals any
        // other all-null update.
        if (!Intrinsics.areEqual(this.name, otherName)) {
            return false;
        }
        intent = this.intent;
        otherIntent = leadUpdate.intent;
        if (!Intrinsics.areEqual(intent, otherIntent)) {
            return false;
        }
        return Intrinsics.areEqual(this.preferredTime, leadUpdate.preferredTime);
    }

    @Override
    public int hashCode() {
        int hashCode;
        int hashCode2;
        int hash;
        int hash2;
        // A null field hashes as 0, and the result is (name * 31 + intent) * 31 + preferredTime.
        // An update with all three fields null therefore hashes to 0.
        if (this.name == null) {
            hashCode = 0;
        } else {
            hashCode = this.name.hashCode();
        }
        hash = hashCode * 31;
        int hashCode3 = 0;
        if (this.intent == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = this.intent.hashCode();
        }
        hash2 = (hash + hashCode2) * 31;
        if (this.preferredTime != null) {
            hashCode3 = this.preferredTime.hashCode();
        }
        return hash2 + hashCode3;
    }

    @Override
    public String toString() {
        return "LeadUpdate(name=" + this.name + ", intent=" + this.intent + ", preferredTime=" + this.preferredTime + ")";
    }
}
