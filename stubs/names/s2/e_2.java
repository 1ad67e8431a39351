package s2;

import kotlin.coroutines.CoroutineContext;

/** Stand-in for the decompiler's obfuscated name of kotlin.coroutines.Continuation. */
public interface e_2 extends kotlin.coroutines.Continuation<Object> {
    /** The continuation under this name: itself when it is one, else a view that hands each call on to it. */
    static e_2 of(kotlin.coroutines.Continuation<Object> continuation) {
        if (continuation == null || continuation instanceof e_2) {
            return (e_2) continuation;
        }
        return new e_2() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
