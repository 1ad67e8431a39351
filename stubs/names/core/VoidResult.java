package core;

/** Stand-in for the decompiler's name of kotlin.Unit: {@code INSTANCE} is Unit. */
public final class VoidResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private VoidResult() {
    }
}
