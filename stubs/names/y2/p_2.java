package y2;

/** Stand-in for the decompiler's obfuscated name of kotlin.jvm.functions.Function2. */
public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
