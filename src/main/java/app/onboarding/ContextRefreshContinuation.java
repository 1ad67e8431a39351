package app.onboarding;

import android.content.Context;

import s2.e_2;
import u2.c_2;

public final class ContextRefreshContinuation extends c_2 {
    public Context context;
    public String token;
    public String number;
    public String body;
    public m3.e_2 store;
    public long timestamp;
    public Object result;
    public int label;
    public final TextbackController owner;

    public ContextRefreshContinuation(TextbackController textbackController, e_2 e_2Var) {
        super(e_2Var);
        this.owner = textbackController;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.recordCloudOutbound(null, null, null, null, 0L, this);
    }
}
