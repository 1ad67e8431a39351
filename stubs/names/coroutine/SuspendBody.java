package coroutine;

import continuation.ResumeHandle;

/** Stand-in for the decompiler's name of kotlin.coroutines.jvm.internal.SuspendLambda of arity 2. */
public abstract class SuspendBody extends kotlin.coroutines.jvm.internal.SuspendLambda implements ResumeHandle {
    public SuspendBody(ResumeHandle completion) {
        super(2, completion);
    }

    public abstract ResumeHandle create(Object value, ResumeHandle completion);
}
