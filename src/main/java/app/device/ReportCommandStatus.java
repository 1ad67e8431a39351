package app.device;

import continuation.ResumeHandle;

import core.VoidResult;

import coroutine.SuspendBody;

import function.TwoArgFunction;

import org.json.JSONObject;

public final class ReportCommandStatus extends SuspendBody implements TwoArgFunction {
    public final String status;
    public final String error;
    public final DeviceApi api;
    public final String commandId;

    public ReportCommandStatus(String status, String error, DeviceApi api, String commandId, ResumeHandle continuation) {
        super(continuation);
        this.status = status;
        this.error = error;
        this.api = api;
        this.commandId = commandId;
    }

    @Override
    public final ResumeHandle create(Object value, ResumeHandle continuation) {
        return new ReportCommandStatus(this.status, this.error, this.api, this.commandId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReportCommandStatus)this.create(scope, (ResumeHandle) continuation)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            DeviceApi.request$default(this.api, "POST", "/api/device/commands/" + this.commandId + "/status", new JSONObject().put("status", this.status).put("error", this.error != null ? (Object) this.error : JSONObject.NULL), 0, 8);
            return VoidResult.INSTANCE;
        } catch (Throwable failure) {
            throw sneakyThrow(failure);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
