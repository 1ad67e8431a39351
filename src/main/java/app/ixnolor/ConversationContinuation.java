/*
 * Coroutine frame for ConversationEngine.onInboundMessage. Its fields keep values across a
 * suspension, and label records where to resume.
 */
package app.ixnolor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConversationContinuation extends ContinuationImpl {
    public ConversationEngine savedEngine;

    public String phone;

    public Conversation conversation;

    public long nowMs;

    public Object result;

    public int label;

    public final ConversationEngine engine;

    public ConversationContinuation(ConversationEngine engine, Continuation completion) {
        super(completion);
        this.engine = engine;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit is the coroutine convention that tells onInboundMessage this frame
        // is its own resumed state, not a caller's continuation.
        this.label |= Integer.MIN_VALUE;
        return engine.onInboundMessage(null, null, 0L, this);
    }
}
