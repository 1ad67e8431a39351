package app.device;


import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class PollCommands extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int waitSeconds;
    public final DeviceApi api;

    public PollCommands(int waitSeconds, DeviceApi api, Continuation continuation) {
        super(2, continuation);
        this.waitSeconds = waitSeconds;
        this.api = api;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PollCommands(this.waitSeconds, this.api, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PollCommands)this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int wait = RangesKt.coerceIn(this.waitSeconds, 0, 25);
            String path = "/api/device/commands?wait=" + wait;
            // Read timeout is the long-poll wait plus a margin, at least ten seconds.
            int timeoutSeconds = wait + 5;
            JSONArray commands = DeviceApi.request$default(this.api, "GET", path, null, (timeoutSeconds < 10 ? 10 : timeoutSeconds) * 1000, 4).optJSONArray("commands");
            if (commands == null) {
                commands = new JSONArray();
            }
            ListBuilder collection = new ListBuilder();
            int length = commands.length();
            for (int i = 0; i < length; i++) {
                JSONObject command = commands.getJSONObject(i);
                String id = command.optString("id");
                String type = command.optString("type");
                JSONObject payload = command.optJSONObject("payload");
                if (payload == null) {
                    payload = new JSONObject();
                }
                String createdAt = command.optString("createdAt");
                collection.add(new DeviceCommand(id, type, payload, createdAt));
            }
            return CollectionsKt.build(collection);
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
