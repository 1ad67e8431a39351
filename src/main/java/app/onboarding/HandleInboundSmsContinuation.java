package app.onboarding;

import app.ixnolor.ConversationEngine;
import app.storage.SyncStore;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleInboundSmsContinuation extends ContinuationImpl {
    public Object context;
    public Object baseUrl;
    public Object pairingCode;
    public Object deviceName;
    public Object token;
    public SyncStore store;
    public ConversationEngine engine;
    public boolean success;
    public long startTime;
    public Object result;
    public int label;
    public final TextbackController controller;

    public HandleInboundSmsContinuation(TextbackController textbackController, Continuation completion) {
        super(completion);
        this.controller = textbackController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.handleInboundSms(null, null, null, this);
    }
}
