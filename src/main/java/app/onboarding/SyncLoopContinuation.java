package app.onboarding;

import app.device.DeviceApi;

import com.obtatra.textback.SyncService;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncLoopContinuation extends ContinuationImpl {
    public SyncService syncService;
    public DeviceApi request;
    public Iterator iterator;
    public long startedAt;
    public long lastSyncAt;
    public long nextSyncAt;
    public Object result;
    public int label;
    public final SyncService activityService;

    public SyncLoopContinuation(SyncService syncService, Continuation completion) {
        super(completion);
        this.activityService = syncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.activityService.syncLoop(this.activityService, this);
    }
}
