package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.ixnolor.ExecutionSite;
import app.storage.AppSettings;
import app.storage.SettingsStore;
import app.storage.SyncStore;
import cloud.StandInCloud;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceApiTest {
    private StandInCloud cloud;
    private Path config;

    @Before
    public void startCloud() throws Exception {
        config = Files.createTempFile("config", ".json");
        Files.copy(Paths.get("stubs/server/cloud/config.json"), config, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        cloud = StandInCloud.start(0, "ABC123", config);
    }

    @After
    public void stopCloud() throws IOException {
        cloud.stop();
        Files.deleteIfExists(config);
    }

    @Test
    public void devicePairsFetchesConfigPostsEventsAndRunsACommand() throws Exception {
        DevicePairing pairing = PairingRequestKt.PairingRequest(cloud.baseUrl() + "/", "abc123", "Pixel");
        DeviceApi api = new DeviceApi(cloud.baseUrl(), pairing.deviceApiKey);

        Context context = RuntimeEnvironment.getApplication();
        DeviceConfig remote = api.fetchConfig();
        SettingsStore settings = new SettingsStore(context);
        settings.saveCloudConfig(remote.business, remote.engine, remote.aiMode);
        SyncStore.markConfigReady(new SyncStore(context));
        AppSettings saved = settings.loadSettings();
        assertEquals("Harbor Plumbing", saved.business.name);
        assertEquals(Arrays.asList("drain cleaning", "water heater repair", "leak repair"), saved.business.services);
        assertEquals(2, saved.business.faq.size());
        assertEquals(Arrays.asList("flood", "burst"), saved.engine.escalateKeywords);
        assertEquals(8, saved.engine.replyDelaySeconds);
        assertEquals(ExecutionSite.LOCAL, saved.aiMode);
        assertTrue(new SyncStore(context).loadSyncState().configReady);

        assertEquals(2, api.postEvents(Arrays.asList(new JSONObject().put("id", "e1"), new JSONObject().put("id", "e2"))));
        String id = cloud.queueCommand("send_sms", new JSONObject().put("to", "+15550001111").put("body", "On our way"));
        List<DeviceCommand> commands = api.pollCommands();
        assertEquals(1, commands.size());
        assertEquals(id, commands.get(0).id);
        assertEquals("On our way", commands.get(0).payload.getString("body"));
        api.reportCommandStatus(id, "failed", "no signal");

        JSONObject received = cloud.received();
        assertEquals("e2", received.getJSONArray("events").getJSONObject(1).getString("id"));
        JSONObject status = received.getJSONArray("statuses").getJSONObject(0);
        assertEquals(id + " failed no signal", status.getString("id") + " " + status.getString("status") + " " + status.getString("error"));
    }

    @Test
    public void refusalsAndMalformedAnswersRaise() throws Exception {
        IOException wrongCode = assertThrows(IOException.class, () -> PairingRequestKt.PairingRequest(cloud.baseUrl(), "ZZZ999", "Pixel"));
        assertTrue(wrongCode.getMessage().startsWith("HTTP 403"));
        IOException wrongKey = assertThrows(IOException.class, () -> new DeviceApi(cloud.baseUrl(), "not-a-key").fetchConfig());
        assertTrue(wrongKey.getMessage().startsWith("HTTP 401"));
        assertThrows(IllegalArgumentException.class, () -> PairingRequestKt.PairingRequest("ftp://127.0.0.1", "ABC123", "Pixel"));

        DeviceApi api = new DeviceApi(cloud.baseUrl(), PairingRequestKt.PairingRequest(cloud.baseUrl(), "ABC123", "Pixel").deviceApiKey);
        Files.write(config, "{\"business\": {\"name\": \"x\"}}".getBytes());
        assertThrows(org.json.JSONException.class, api::fetchConfig);
        Files.write(config, "not json".getBytes());
        assertThrows(IOException.class, api::fetchConfig);
    }
}
