package concurrency;

/** Stand-in for the decompiler's name of kotlinx.coroutines.Dispatchers: {@code dispatcher} is Dispatchers.IO. */
public final class CoroutineDispatchers {
    public static final kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();

    private CoroutineDispatchers() {
    }
}
