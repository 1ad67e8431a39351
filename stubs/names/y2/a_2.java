package y2;

/** Stand-in for the decompiler's obfuscated name of kotlin.jvm.functions.Function0: {@code a} is invoke. */
public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
