package app.ixnolor;

import s2.e_2;
import u2.c_2;

public final class ConversationContinuation extends c_2 {
    public ConversationEngine savedEngine;

    public String phone;

    public Conversation conversation;

    public long nowMs;

    public Object result;

    public int label;

    public final ConversationEngine engine;

    public ConversationContinuation(ConversationEngine engine, e_2 completion) {
        super(completion);
        this.engine = engine;
    }

    @Override
    public Object k(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return engine.onInboundMessage(null, null, 0L, this);
    }
}
