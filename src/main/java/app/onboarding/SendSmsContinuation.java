package app.onboarding;

import app.device.DeviceCommand;
import app.device.DeviceApi;

import com.obtatra.textback.SyncService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendSmsContinuation extends ContinuationImpl {
    public DeviceApi request;
    public DeviceCommand command;
    public Object result;
    public int label;
    public final SyncService node;

    public SendSmsContinuation(SyncService syncService, Continuation completion) {
        super(completion);
        this.node = syncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.node.sendSms(null, null, this);
    }
}
