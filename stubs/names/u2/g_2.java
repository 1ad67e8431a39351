package u2;

import kotlin.coroutines.Continuation;
import s2.e_2;

/**
 * Stand-in for the decompiler's obfuscated name of kotlin.coroutines.jvm.internal.SuspendLambda of
 * arity 2: {@code a} is create, {@code d} invoke, {@code k} invokeSuspend.
 */
public abstract class g_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements e_2, y2.p_2 {
    public g_2(e_2 completion) {
        super(2, completion);
    }

    public abstract e_2 a(Object value, e_2 completion);

    public abstract Object d(Object first, Object second);

    public abstract Object k(Object result);

    @Override
    public Continuation create(Object value, Continuation completion) {
        return a(value, e_2.of(completion));
    }

    @Override
    public Object invoke(Object first, Object second) {
        return d(first, second);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return k(result);
    }
}
