package app.onboarding;

import app.device.DeviceApi;

import com.obtatra.textback.SyncService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportCalendarFailureContinuation extends ContinuationImpl {
    public SyncService service;
    public DeviceApi request;
    public Object result;
    public int label;
    public final SyncService syncService;

    public ReportCalendarFailureContinuation(SyncService syncService, Continuation completion) {
        super(completion);
        this.syncService = syncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SyncService syncService = this.syncService;
        return syncService.reportCalendarFailure(null, null, null, null, null, this);
    }
}
