package app.ixnolor;

/** One screen in the first-run flow, in order. */
public enum OnboardingStep {
    /**
     * Declaration order is the screen order, and reordering constants changes ordinal() and
     * values().
     */
    WELCOME,
    PAIR,
    BUSINESS,
    CALL_ACCESS,
    SMS_ACCESS,
    NOTIFICATIONS,
    CALENDAR,
    READY;

    OnboardingStep() {
    }
}
