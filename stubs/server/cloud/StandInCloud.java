package cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the TextBack cloud, the business's account that commands its paired phones. It is
 * not rebuilt here: this plain server on loopback serves just the paths the app's DeviceApi
 * calls, with the business config read from a JSON file, and two calls for a person or a test.
 *
 * <pre>
 * POST /api/device/pair                  {code, deviceName} -> {deviceId, deviceApiKey}; 403 for another code
 * GET  /api/device/config                the config file            (these four need "Authorization: Bearer key",
 * GET  /api/device/commands?wait=N       queued commands, or [] after at most N s      401 otherwise)
 * POST /api/device/events                {events} -> {accepted}
 * POST /api/device/commands/{id}/status  {status, error}
 * POST /admin/commands                   {type, payload} -> {id}: queues a command
 * GET  /admin/received                   {events, statuses} the devices sent
 * </pre>
 */
public final class StandInCloud {
    private final HttpServer server;
    private final String pairingCode;
    private final Path configFile;
    private final Set<String> deviceKeys = ConcurrentHashMap.newKeySet();
    private final LinkedBlockingQueue<JSONObject> commands = new LinkedBlockingQueue<>();
    private final List<JSONObject> events = new ArrayList<>();
    private final List<JSONObject> statuses = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    private StandInCloud(int port, String pairingCode, Path configFile) throws IOException {
        this.pairingCode = pairingCode;
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0: any free one) with the pairing code it accepts and the config file it serves. */
    public static StandInCloud start(int port, String pairingCode, Path configFile) throws IOException {
        return new StandInCloud(port, pairingCode, configFile);
    }

    /** Arguments: port, pairing code, and optionally the config file (default stubs/server/cloud/config.json). */
    public static void main(String[] args) throws IOException {
        Path config = Paths.get(args.length > 2 ? args[2] : "stubs/server/cloud/config.json");
        StandInCloud cloud = start(Integer.parseInt(args[0]), args[1], config);
        System.out.println("Stand-in TextBack cloud on " + cloud.baseUrl() + ", pairing code " + args[1] + ", config " + config);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Queues a command for the devices; answers its id. */
    public String queueCommand(String type, JSONObject payload) throws JSONException {
        String id = "cmd-" + nextId.getAndIncrement();
        commands.add(new JSONObject().put("id", id).put("type", type).put("payload", payload)
                .put("createdAt", java.time.Instant.now().toString()));
        return id;
    }

    /** The events and command statuses the devices sent so far. */
    public synchronized JSONObject received() throws JSONException {
        return new JSONObject().put("events", new JSONArray(events)).put("statuses", new JSONArray(statuses));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            error(exchange, 503, "stopping");
        } catch (Exception e) {
            error(exchange, 400, String.valueOf(e.getMessage()));
        }
    }

    private void route(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("/admin/commands") && method.equals("POST")) {
            JSONObject command = new JSONObject(body);
            reply(exchange, 200, new JSONObject().put("id", queueCommand(command.getString("type"), command.optJSONObject("payload") == null ? new JSONObject() : command.getJSONObject("payload"))));
        } else if (path.equals("/admin/received") && method.equals("GET")) {
            reply(exchange, 200, received());
        } else if (path.equals("/api/device/pair") && method.equals("POST")) {
            if (!pairingCode.equalsIgnoreCase(new JSONObject(body).optString("code"))) {
                error(exchange, 403, "invalid pairing code");
                return;
            }
            String key = UUID.randomUUID().toString();
            deviceKeys.add(key);
            reply(exchange, 200, new JSONObject().put("deviceId", "dev-" + UUID.randomUUID()).put("deviceApiKey", key));
        } else if (!path.startsWith("/api/device/")) {
            error(exchange, 404, "not found");
        } else if (!deviceKeys.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", ""))) {
            error(exchange, 401, "unauthorized");
        } else if (path.equals("/api/device/config") && method.equals("GET")) {
            reply(exchange, 200, new JSONObject(new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8)));
        } else if (path.equals("/api/device/commands") && method.equals("GET")) {
            String query = exchange.getRequestURI().getQuery();
            int wait = query != null && query.startsWith("wait=") ? Integer.parseInt(query.substring(5)) : 0;
            JSONArray due = new JSONArray();
            JSONObject first = commands.poll(wait, TimeUnit.SECONDS);
            for (JSONObject command = first; command != null; command = commands.poll()) {
                due.put(command);
            }
            reply(exchange, 200, new JSONObject().put("commands", due));
        } else if (path.equals("/api/device/events") && method.equals("POST")) {
            JSONArray posted = new JSONObject(body).getJSONArray("events");
            synchronized (this) {
                for (int i = 0; i < posted.length(); i++) {
                    events.add(posted.getJSONObject(i));
                }
            }
            reply(exchange, 200, new JSONObject().put("accepted", posted.length()));
        } else if (path.matches("/api/device/commands/[^/]+/status") && method.equals("POST")) {
            JSONObject status = new JSONObject(body).put("id", path.split("/")[4]);
            synchronized (this) {
                statuses.add(status);
            }
            reply(exchange, 200, new JSONObject());
        } else {
            error(exchange, 404, "not found");
        }
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        reply(exchange, status, "{\"error\":" + JSONObject.quote(message) + "}");
    }

    private static void reply(HttpExchange exchange, int status, JSONObject body) throws IOException {
        reply(exchange, status, body.toString());
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
