package continuation;

/** Stand-in for the decompiler's name of kotlin.coroutines.Continuation. */
public interface ResumeHandle extends kotlin.coroutines.Continuation<Object> {
}
