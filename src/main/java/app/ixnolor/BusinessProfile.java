/*
 * Holds a business's name, services list, hours, booking link and FAQ list in final fields.
 * equals, hashCode and toString are built from all five fields in declaration order.
 */
package app.ixnolor;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BusinessProfile {
    public final String name;

    public final List services;

    public final String hours;

    public final String bookingLink;

    public final List faq;

    public BusinessProfile(String name, List services, String hours, String bookingLink, List faq) {
        // services and faq must be non-null, or checkNotNullParameter throws naming the field.
        // name, hours and bookingLink are not checked.
        Intrinsics.checkNotNullParameter(services, "services");
        Intrinsics.checkNotNullParameter(faq, "faq");
        this.name = name;
        this.services = services;
        this.hours = hours;
        this.bookingLink = bookingLink;
        this.faq = faq;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BusinessProfile)) return false;
        BusinessProfile that = (BusinessProfile) other;
        // areEqual treats two nulls as equal. The two lists compare element by element through
        // List.equals.
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.services, that.services)) return false;
        if (!Intrinsics.areEqual(this.hours, that.hours)) return false;
        if (!Intrinsics.areEqual(this.bookingLink, that.bookingLink)) return false;
        if (!Intrinsics.areEqual(this.faq, that.faq)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields that equals compares, using multiplier 31, so equal profiles
        // produce equal hashes.
        int result = this.name.hashCode();
        result = result * 31 + this.services.hashCode();
        result = result * 31 + this.hours.hashCode();
        result = result * 31 + this.bookingLink.hashCode();
        result = result * 31 + this.faq.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return 
            "BusinessProfile(name=" +
             this.name +
             ", services=" +
             this.services +
             ", hours=" +
             this.hours +
             ", bookingLink=" +
             this.bookingLink +
             ", faq=" +
             this.faq +
             ")";
    }
}
