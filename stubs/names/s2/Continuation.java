package s2;

/** Stand-in for the decompiler's name of kotlin.coroutines.Continuation. */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
