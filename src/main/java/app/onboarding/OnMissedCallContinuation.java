package app.onboarding;

import android.content.Context;

import app.storage.AppSettings;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class OnMissedCallContinuation extends ContinuationImpl {
    public Context context;
    public String token;
    public AppSettings settings;
    public Mutex store;
    public Object result;
    public int label;
    public final TextbackController owner;

    public OnMissedCallContinuation(TextbackController textbackController, Continuation completion) {
        super(completion);
        this.owner = textbackController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.onMissedCall(null, null, null, this);
    }
}
