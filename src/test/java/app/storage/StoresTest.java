package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.ixnolor.BusinessProfile;
import app.ixnolor.Conversation;
import app.ixnolor.ConversationState;
import app.ixnolor.EngineParams;
import app.ixnolor.ExecutionSite;
import app.ixnolor.Faq;
import app.ixnolor.Lead;
import app.ixnolor.MessageDirection;
import app.ixnolor.PendingSend;
import app.ixnolor.QuietHours;
import app.ixnolor.SmsMessage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Conversation conversation(String phone, ConversationState state, long updatedAt) {
        ArrayList<SmsMessage> messages = new ArrayList<>();
        messages.add(new SmsMessage("m1", phone, "owner-phone", "hi", MessageDirection.IN, updatedAt));
        return new Conversation("c" + phone, phone, state, new Lead(phone, "Ana", null, "today"), messages, 2, updatedAt, updatedAt, true);
    }

    @Test
    public void conversationsAndLeadsRoundTrip() {
        ConversationStore store = new ConversationStore(context);
        long now = System.currentTimeMillis();
        Conversation engaged = conversation("+15550000001", ConversationState.AI_ENGAGED, now - 3 * 86_400_000L);
        Conversation recentDone = conversation("+15550000002", ConversationState.CLOSED, now - 1000);
        Conversation oldDone = conversation("+15550000003", ConversationState.LEAD_CAPTURED, now - 2 * 86_400_000L);
        store.saveConversations(new ArrayList<>(Arrays.asList(engaged, recentDone, oldDone)));
        // Finished conversations untouched for over a day are dropped; the others come back whole.
        assertEquals(Arrays.asList(engaged, recentDone), store.loadConversations());

        List<Lead> leads = Arrays.asList(new Lead("+15550000001", "Ana", "cleaning", "today"), new Lead("+15550000002", null, null, null));
        store.saveLeads(leads);
        assertEquals(leads, store.loadLeads());
    }

    @Test
    public void over200ConversationsKeepTheMostRecentlyUpdated() {
        ConversationStore store = new ConversationStore(context);
        long now = System.currentTimeMillis();
        ArrayList<Conversation> all = new ArrayList<>();
        for (int i = 0; i < 205; i++) {
            all.add(conversation("+1555000" + (1000 + i), ConversationState.AI_ENGAGED, now - i * 1000L));
        }
        store.saveConversations(all);
        List loaded = store.loadConversations();
        assertEquals(200, loaded.size());
        assertEquals(all.get(0), loaded.get(0));
        assertEquals(all.get(199), loaded.get(199));
    }

    @Test
    public void pendingSendsRoundTripAndSkipIncompleteEntries() {
        PendingSendQueue queue = new PendingSendQueue(context);
        List<PendingSend> sends = Arrays.asList(new PendingSend("s1", "+15551234567", "hello", 42L, 1));
        queue.saveQueue(sends);
        assertEquals(sends, queue.loadQueue());
        queue.prefs.edit().putString("queue", "[{\"id\":\"s2\",\"to\":\"\",\"body\":\"x\"},{\"id\":\"s3\",\"to\":\"1\",\"body\":\"y\",\"dueAtMillis\":5}]").commit();
        assertEquals(Arrays.asList(new PendingSend("s3", "1", "y", 5L, 0)), queue.loadQueue());
        queue.prefs.edit().putString("queue", "not json").commit();
        assertEquals(Arrays.asList(), queue.loadQueue());
    }

    @Test
    public void syncStoreQueuesEventsAndFallsBackToTheDefaultServer() throws Exception {
        SyncStore store = new SyncStore(context);
        store.enqueueEvent(new JSONObject().put("id", "e1"));
        store.enqueueEvent(new JSONObject().put("id", "e2"));
        assertEquals("[{\"id\":\"e1\"},{\"id\":\"e2\"}]", store.prefs.getString("event_queue", null));

        store.prefs.edit().putString("base_url", " http://127.0.0.1:8080/ ").putString("device_id", "d").putString("device_api_key", "k").putBoolean("paired", true).commit();
        SyncState state = store.loadSyncState();
        assertEquals("http://127.0.0.1:8080", state.baseUrl);
        assertTrue(state.isSyncReady());
        assertFalse(state.configReady);
        assertTrue(SyncStore.isSyncDue(store, 0L, 3));
        SyncStore.markConfigReady(store);
        assertTrue(store.loadSyncState().configReady);
        assertFalse(SyncStore.isSyncDue(store, 0L, 3));

        store.prefs.edit().putString("base_url", "ftp://nowhere").commit();
        assertEquals("https://www.sync-service.example", store.loadSyncState().baseUrl);
        store.clearPairing();
        assertFalse(store.loadSyncState().isSyncReady());
        assertEquals("[]", store.prefs.getString("event_queue", null));
    }

    @Test
    public void settingsDefaultsRoundTripAndCloudConfig() {
        SettingsStore store = new SettingsStore(context);
        AppSettings defaults = store.loadSettings();
        assertEquals(SettingsStore.defaultBusiness, defaults.business);
        assertEquals(SettingsStore.defaultEngine, defaults.engine);
        assertEquals(ExecutionSite.LOCAL, defaults.aiMode);
        assertFalse(defaults.enabled);
        assertEquals(5, defaults.ringsBeforeVoicemail);

        BusinessProfile business = new BusinessProfile("Joe's Plumbing", Arrays.asList("drains", "boilers"), "24/7", "https://joe.example",
                Arrays.asList(new Faq("Do you do weekends?", "Yes, every day.")));
        EngineParams engine = new EngineParams("Hi from {business}", 3, new QuietHours("22:00", "07:00"), Arrays.asList("STOP"),
                Arrays.asList("flood"), false, 5, 2, true);
        AppSettings custom = new AppSettings(true, business, engine, ExecutionSite.CLOUD, false, 12);
        store.saveSettings(custom);
        assertEquals(AppSettings.copy$default(custom, false, null, null, null, false, 8, 31), store.loadSettings());

        // The cloud config replaces business, engine and mode, and keeps the phone's own switches.
        store.saveCloudConfig(SettingsStore.defaultBusiness, SettingsStore.defaultEngine, ExecutionSite.LOCAL);
        AppSettings merged = store.loadSettings();
        assertEquals(new AppSettings(true, SettingsStore.defaultBusiness, SettingsStore.defaultEngine, ExecutionSite.LOCAL, false, 8), merged);
        assertThrows(IllegalArgumentException.class, () -> store.saveCloudConfig(
                new BusinessProfile(" ", business.services, "", "", business.faq), engine, ExecutionSite.CLOUD));

        store.prefs.edit().putBoolean("onboarding_complete", true).putString("onboarding_step", "READY").commit();
        store.resetOnboarding();
        assertFalse(store.loadSettings().enabled);
        assertFalse(store.prefs.getBoolean("onboarding_complete", true));
        assertEquals("WELCOME", store.prefs.getString("onboarding_step", null));
    }
}
