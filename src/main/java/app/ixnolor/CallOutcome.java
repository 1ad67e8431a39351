package app.ixnolor;

/** Why a given caller never reached you. */
public enum CallOutcome {
    /**
     * Declaration order fixes ordinal() and the order values() returns.
     */
    RANG_OUT,
    ABANDONED,
    DECLINED;

    CallOutcome() {
    }
}
