package app.device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import kotlin.Unit;
import org.json.JSONException;
import org.json.JSONObject;
import parse.JsonParsers;

/** The business's cloud account, as this paired device reaches it: JSON over HTTP with the device's key. */
public final class DeviceApi {
    public static final JsonParsers PARSERS = new JsonParsers();
    public static final int DEFAULT_TIMEOUT_MS = 15_000;
    /** The longest wait of a command long-poll, in seconds. */
    public static final int POLL_WAIT_SECONDS = 25;

    public final String baseUrl;
    public final String deviceApiKey;

    public DeviceApi(String baseUrl, String deviceApiKey) {
        this.baseUrl = baseUrl;
        this.deviceApiKey = deviceApiKey;
    }

    /** request with Kotlin's default arguments: mask bit 4 defaults the body (none), bit 8 the timeout. */
    public static JSONObject request$default(DeviceApi api, String method, String path, JSONObject body, int timeoutMs, int mask) throws IOException, JSONException {
        return api.request(method, path, (mask & 4) != 0 ? null : body, (mask & 8) != 0 ? DEFAULT_TIMEOUT_MS : timeoutMs);
    }

    /** Sends the body (if any) and answers the JSON reply; a status other than 2xx is an IOException naming it. */
    public JSONObject request(String method, String path, JSONObject body, int timeoutMs) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestProperty("Accept", "application/json");
            if (!deviceApiKey.isEmpty()) {
                connection.setRequestProperty("Authorization", "Bearer " + deviceApiKey);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            String text = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + method + " " + path + (text.isEmpty() ? "" : ": " + text));
            }
            return text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    /** The business profile and engine settings of the account. */
    public DeviceConfig fetchConfig() {
        return (DeviceConfig) new FetchConfig(this, null).invokeSuspend(Unit.INSTANCE);
    }

    /** The commands queued for this device, waiting for them up to POLL_WAIT_SECONDS. */
    public List<DeviceCommand> pollCommands() {
        return (List<DeviceCommand>) new PollCommands(POLL_WAIT_SECONDS, this, null).invokeSuspend(Unit.INSTANCE);
    }

    /** Posts the events; answers how many the cloud accepted. */
    public int postEvents(List<JSONObject> events) {
        return (Integer) new PostEvents(events, this, null).invokeSuspend(Unit.INSTANCE);
    }

    /** Reports how a command went: "delivered", or "failed" with the error. */
    public void reportCommandStatus(String commandId, String status, String error) {
        new ReportCommandStatus(status, error, this, commandId, null).invokeSuspend(Unit.INSTANCE);
    }
}
