package z2;

/** Stand-in for the decompiler's obfuscated name of kotlin.jvm.internal.Lambda. */
public abstract class h_2 extends kotlin.jvm.internal.Lambda<Object> {
    public h_2(int arity) {
        super(arity);
    }
}
