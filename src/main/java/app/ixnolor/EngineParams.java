/*
 * Bundles nine engine settings in final fields: greeting template, AI turn count, quiet hours,
 * opt-out and escalation keyword lists, an owner-summary switch, greeting and reply delays in
 * seconds, and a calendar-booking switch. Only the two keyword lists are null-checked at
 * construction. equals, hashCode and toString cover all nine fields in declaration order.
 */
package app.ixnolor;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EngineParams {
    public final String greetingTemplate;

    /**
     * Plain int with no range check, so zero or negative values are stored as given.
     */
    public final int maxAiTurns;

    public final QuietHours quietHours;

    public final List<String> optOutKeywords;

    public final List<String> escalateKeywords;

    public final boolean ownerSummaryEnabled;

    /**
     * Both delays are whole seconds held as ints, stored without range checks.
     */
    public final int greetingDelaySeconds;

    public final int replyDelaySeconds;

    public final boolean calendarBookingEnabled;

    public EngineParams(String greetingTemplate, int maxAiTurns, QuietHours quietHours, List optOutKeywords, List escalateKeywords, boolean ownerSummaryEnabled, int greetingDelaySeconds, int replyDelaySeconds, boolean calendarBookingEnabled) {
        // optOutKeywords and escalateKeywords must be non-null. greetingTemplate and quietHours
        // are accepted as null.
        Intrinsics.checkNotNullParameter(optOutKeywords, "optOutKeywords");
        Intrinsics.checkNotNullParameter(escalateKeywords, "escalateKeywords");
        this.greetingTemplate = greetingTemplate;
        this.maxAiTurns = maxAiTurns;
        this.quietHours = quietHours;
        // The lists are kept by reference, so later changes to the caller's lists show through
        // these fields.
        this.optOutKeywords = optOutKeywords;
        this.escalateKeywords = escalateKeywords;
        this.ownerSummaryEnabled = ownerSummaryEnabled;
        this.greetingDelaySeconds = greetingDelaySeconds;
        this.replyDelaySeconds = replyDelaySeconds;
        this.calendarBookingEnabled = calendarBookingEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EngineParams)) return false;
        EngineParams that = (EngineParams) other;
        if (!Intrinsics.areEqual(this.greetingTemplate, that.greetingTemplate)) return false;
        if (this.maxAiTurns != that.maxAiTurns) return false;
        if (!Intrinsics.areEqual(this.quietHours, that.quietHours)) return false;
        // Keyword lists compare element by element and in order. The same keywords in a different
        // order make two params unequal.
        if (!Intrinsics.areEqual(this.optOutKeywords, that.optOutKeywords)) return false;
        if (!Intrinsics.areEqual(this.escalateKeywords, that.escalateKeywords)) return false;
        if (this.ownerSummaryEnabled != that.ownerSummaryEnabled) return false;
        if (this.greetingDelaySeconds != that.greetingDelaySeconds) return false;
        if (this.replyDelaySeconds != that.replyDelaySeconds) return false;
        if (this.calendarBookingEnabled != that.calendarBookingEnabled) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null greetingTemplate hashes as 0, matching areEqual's treatment of two nulls as
        // equal. quietHours is hashed directly.
        int result = this.greetingTemplate == null ? 0 : this.greetingTemplate.hashCode();
        result = result * 31 + Integer.hashCode(this.maxAiTurns);
        result = result * 31 + this.quietHours.hashCode();
        result = result * 31 + this.optOutKeywords.hashCode();
        result = result * 31 + this.escalateKeywords.hashCode();
        result = result * 31 + Boolean.hashCode(this.ownerSummaryEnabled);
        result = result * 31 + Integer.hashCode(this.greetingDelaySeconds);
        result = result * 31 + Integer.hashCode(this.replyDelaySeconds);
        result = result * 31 + Boolean.hashCode(this.calendarBookingEnabled);
        return result;
    }

    @Override
    public String toString() {
        return 
            "EngineParams(greetingTemplate=" +
             this.greetingTemplate +
             ", maxAiTurns=" +
             this.maxAiTurns +
             ", quietHours=" +
             this.quietHours +
             ", optOutKeywords=" +
             this.optOutKeywords +
             ", escalateKeywords=" +
             this.escalateKeywords +
             ", ownerSummaryEnabled=" +
             this.ownerSummaryEnabled +
             ", greetingDelaySeconds=" +
             this.greetingDelaySeconds +
             ", replyDelaySeconds=" +
             this.replyDelaySeconds +
             ", calendarBookingEnabled=" +
             this.calendarBookingEnabled +
             ")";
    }
}
