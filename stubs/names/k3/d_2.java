package k3;

/** Stand-in for the decompiler's obfuscated name of kotlinx.coroutines.CoroutineScope. */
public interface d_2 extends kotlinx.coroutines.CoroutineScope {
}
