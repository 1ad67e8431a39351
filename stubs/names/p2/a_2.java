package p2;

/** Stand-in for the decompiler's obfuscated name of kotlin.Pair: {@code b} is first, {@code c} second. */
public final class a_2 {
    public final Object b;
    public final Object c;

    public a_2(Object first, Object second) {
        kotlin.Pair pair = new kotlin.Pair(first, second);
        this.b = pair.getFirst();
        this.c = pair.getSecond();
    }
}
