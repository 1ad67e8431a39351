package app.onboarding;

import app.ixnolor.ConversationEngine;
import app.storage.SyncStore;

import s2.e_2;
import u2.c_2;

public final class StepLoadContinuation extends c_2 {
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

    public StepLoadContinuation(TextbackController textbackController, e_2 e_2Var) {
        super(e_2Var);
        this.controller = textbackController;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.handleMissedCall(null, null, null, this);
    }
}
