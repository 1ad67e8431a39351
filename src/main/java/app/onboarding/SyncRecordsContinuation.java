package app.onboarding;

import app.device.DeviceApi;

import com.obtatra.textback.SyncService;

import java.util.Iterator;

import s2.e_2;
import u2.c_2;

public final class SyncRecordsContinuation extends c_2 {
    public SyncService syncService;
    public DeviceApi request;
    public Iterator iterator;
    public long startedAt;
    public long lastSyncAt;
    public long nextSyncAt;
    public Object result;
    public int label;
    public final SyncService activityService;

    public SyncRecordsContinuation(SyncService syncService, e_2 e_2Var) {
        super(e_2Var);
        this.activityService = syncService;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.activityService.syncLoop(this.activityService, this);
    }
}
