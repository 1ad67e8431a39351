package app.onboarding;

import app.device.DeviceApi;

import com.obtatra.textback.SyncService;

import s2.e_2;
import u2.c_2;

public final class SyncServiceStepContinuation extends c_2 {
    public SyncService service;
    public DeviceApi request;
    public Object result;
    public int label;
    public final SyncService syncService;

    public SyncServiceStepContinuation(SyncService syncService, e_2 e_2Var) {
        super(e_2Var);
        this.syncService = syncService;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SyncService syncService = this.syncService;
        int serviceId = SyncService.SERVICE_ID;
        return syncService.reportCalendarFailure(null, null, null, null, null, this);
    }
}
