package app.onboarding;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class RecordCloudOutboundContinuation extends ContinuationImpl {
    public Context context;
    public String token;
    public String number;
    public String body;
    public Mutex store;
    public long timestamp;
    public Object result;
    public int label;
    public final TextbackController owner;

    public RecordCloudOutboundContinuation(TextbackController textbackController, Continuation completion) {
        super(completion);
        this.owner = textbackController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.recordCloudOutbound(null, null, null, null, 0L, this);
    }
}
