/*
 * Holds one lead as a value object: a required phone number that can't be changed, and three
 * nullable fields that can be reassigned. equals and hashCode cover all four fields. copy builds a
 * new Lead and chooses, field by field, either the source lead's value or the argument passed in.
 */
package app.ixnolor;

import kotlin.jvm.internal.Intrinsics;

/** A lead: phone number plus optional name, intent and preferred time. */
public final class Lead {
    public final String phone;
    /**
     * name, intent and preferredTime feed equals and hashCode, so changing one of them changes the
     * hash. A Lead kept in a hash set, or used as a map key, must not be changed while it is
     * stored.
     */
    public String name;
    public String intent;
    public String preferredTime;

    public Lead(String phone, String name, String intent, String preferredTime) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.phone = phone;
        this.name = name;
        this.intent = intent;
        this.preferredTime = preferredTime;
    }

    /**
     * Each set bit in mask takes that field from lead and ignores the matching argument: 1 is
     * phone, 2 is name, 4 is intent and 8 is preferredTime. For example, mask 7 keeps lead's
     * phone, name and intent and uses the preferredTime that was passed in.
     */
    public static Lead copy(Lead lead, String name, String intent, String preferredTime, int mask) {
        String phone;
        if ((mask & 1) != 0) {
            phone = lead.phone;
        } else {
            phone = null;
        }
        if ((mask & 2) != 0) {
            name = lead.name;
        }
        if ((mask & 4) != 0) {
            intent = lead.intent;
        }
        if ((mask & 8) != 0) {
            preferredTime = lead.preferredTime;
        }
        // Dereferencing lead here makes a null lead fail, even when mask read none of its fields.
        lead.getClass();
        Intrinsics.checkNotNullParameter(phone, "phone");
        return new Lead(phone, name, intent, preferredTime);
    }

    @Override
    public boolean equals(Object other) {
        String otherPhone;
        String name;
        String otherName;
        String intent;
        if (this == other) {
            return true;
        }
        if (!(other instanceof Lead)) {
            return false;
        }
        Lead lead = (Lead) other;
        otherPhone = lead.phone;
        if (!Intrinsics.areEqual(this.phone, otherPhone)) {
            return false;
        }
        name = this.name;
        otherName = lead.name;
        if (!Intrinsics.areEqual(name, otherName)) {
            return false;
        }
        intent = this.intent;
        if (!Intrinsics.areEqual(intent, lead.intent)) {
            return false;
        }
        return Intrinsics.areEqual(this.preferredTime, lead.preferredTime);
    }

    @Override
    public int hashCode() {
        int hashCode;
        int hashCode2;
        int hash;
        int hash2;
        int hashCode3;
        // Folds the fields in declaration order as hash * 31 + next field, and a null field adds
        // 0. These are the same fields that equals compares.
        hashCode = this.phone.hashCode();
        hash = hashCode * 31;
        int hashCode4 = 0;
        if (this.name == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = this.name.hashCode();
        }
        hash2 = (hash + hashCode2) * 31;
        if (this.intent == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = this.intent.hashCode();
        }
        int hash3 = (hash2 + hashCode3) * 31;
        if (this.preferredTime != null) {
            hashCode4 = this.preferredTime.hashCode();
        }
        return hash3 + hashCode4;
    }

    @Override
    public String toString() {
        return "Lead(phone=" + this.phone + ", name=" + this.name + ", intent=" + this.intent + ", preferredTime=" + this.preferredTime + ")";
    }
}
