package m3;

/** Stand-in for the decompiler's obfuscated name of kotlinx.coroutines.sync.Mutex. */
public interface e_2 extends kotlinx.coroutines.sync.Mutex {
}
