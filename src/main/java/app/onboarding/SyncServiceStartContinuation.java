package app.onboarding;

import app.device.DeviceCommand;
import app.device.DeviceApi;

import com.obtatra.textback.SyncService;

import s2.e_2;
import u2.c_2;

public final class SyncServiceStartContinuation extends c_2 {
    public DeviceApi request;
    public DeviceCommand command;
    public Object result;
    public int label;
    public final SyncService node;

    public SyncServiceStartContinuation(SyncService syncService, e_2 e_2Var) {
        super(e_2Var);
        this.node = syncService;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int serviceId = SyncService.SERVICE_ID;
        return this.node.sendSms(null, null, this);
    }
}
