package g3;

/** Stand-in for the decompiler's obfuscated name of kotlinx.coroutines.Dispatchers: {@code a} is Dispatchers.IO. */
public final class c0_2 {
    public static final kotlinx.coroutines.CoroutineDispatcher a = kotlinx.coroutines.Dispatchers.getIO();

    private c0_2() {
    }
}
