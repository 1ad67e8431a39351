package app.onboarding;

import android.content.Context;

import app.ixnolor.Action;

import java.util.Iterator;

import s2.e_2;
import u2.c_2;

public final class ContextFetchContinuation extends c_2 {
    public TextbackController owner;
    public Context context;
    public Iterator iterator;
    public Action action;
    public int index;
    public Object result;
    public int label;
    public final TextbackController controller;

    public ContextFetchContinuation(TextbackController textbackController, e_2 e_2Var) {
        super(e_2Var);
        this.controller = textbackController;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.processActions(null, null, 0, this);
    }
}
