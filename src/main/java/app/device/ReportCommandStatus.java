package app.device;

import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReportCommandStatus extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String status;
    public final String error;
    public final DeviceApi api;
    public final String commandId;

    public ReportCommandStatus(String status, String error, DeviceApi api, String commandId, Continuation continuation) {
        super(2, continuation);
        this.status = status;
        this.error = error;
        this.api = api;
        this.commandId = commandId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReportCommandStatus(this.status, this.error, this.api, this.commandId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReportCommandStatus)this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            DeviceApi.request$default(this.api, "POST", "/api/device/commands/" + this.commandId + "/status", new JSONObject().put("status", this.status).put("error", this.error != null ? (Object) this.error : JSONObject.NULL), 0, 8);
            return Unit.INSTANCE;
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
