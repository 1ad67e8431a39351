package app.device;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PostEvents extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<JSONObject> events;
    public final DeviceApi api;

    public PostEvents(List<JSONObject> events, DeviceApi api, Continuation continuation) {
        super(2, continuation);
        this.events = events;
        this.api = api;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PostEvents(this.events, this.api, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PostEvents)this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            List<JSONObject> list = this.events;
            DeviceApi deviceApi = this.api;
            if (list.isEmpty()) {
                return Integer.valueOf(0);
            }
            JSONArray eventArray = new JSONArray();
            for (JSONObject event : list) {
                // Each event is copied before being sent.
                eventArray.put(new JSONObject(event.toString()));
            }
            JSONObject response = DeviceApi.request$default(deviceApi, "POST", "/api/device/events", new JSONObject().put("events", eventArray), 0, 8);
            return Integer.valueOf(response.optInt("accepted", 0));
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
