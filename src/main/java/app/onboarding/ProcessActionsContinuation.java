package app.onboarding;

import android.content.Context;

import app.ixnolor.Action;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessActionsContinuation extends ContinuationImpl {
    public TextbackController owner;
    public Context context;
    public Iterator iterator;
    public Action action;
    public int index;
    public Object result;
    public int label;
    public final TextbackController controller;

    public ProcessActionsContinuation(TextbackController textbackController, Continuation completion) {
        super(completion);
        this.controller = textbackController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.processActions(null, null, 0, this);
    }
}
