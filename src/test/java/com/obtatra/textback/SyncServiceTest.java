package com.obtatra.textback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.SmsManager;
import app.device.PairingRequestKt;
import app.ixnolor.Lead;
import app.storage.AppSettings;
import app.storage.SettingsStore;
import app.storage.ConversationStore;
import app.storage.SyncStore;
import cloud.StandInCloud;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInCloud cloud;
    private ServiceController<SyncService> service;

    /** The phone's calendar provider: its calendars, and the events inserted, which are also its instances. */
    public static class FakeCalendar extends ContentProvider {
        static final List<Object[]> calendars = new ArrayList<>();
        static final List<ContentValues> events = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<String> path = uri.getPathSegments();
            if (path.get(0).equals("calendars")) {
                calendars.forEach(cursor::addRow);
            } else {
                long begin = Long.parseLong(path.get(2));
                long end = Long.parseLong(path.get(3));
                for (ContentValues event : events) {
                    if (event.getAsLong("dtstart") < end && begin < event.getAsLong("dtend")) {
                        cursor.addRow(new Object[]{event.getAsLong("dtstart"), event.getAsLong("dtend")});
                    }
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            events.add(values);
            return ContentUris.withAppendedId(uri, events.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A paired, enabled phone whose config is loaded, with a calendar provider holding one writable calendar. */
    @Before
    public void pairedPhone() throws Exception {
        cloud = StandInCloud.start(0, "ABC123", Paths.get("stubs/server/cloud/config.json"));
        String key = PairingRequestKt.PairingRequest(cloud.baseUrl(), "ABC123", "Pixel").deviceApiKey;
        new SyncStore(app).prefs.edit().putString("base_url", cloud.baseUrl()).putString("device_id", "dev-1")
                .putString("device_api_key", key).putBoolean("paired", true).putBoolean("config_ready", true).commit();
        SettingsStore settings = new SettingsStore(app);
        settings.saveSettings(AppSettings.copy$default(settings.loadSettings(), true, null, null, null, false, 0, 62));
        FakeCalendar.calendars.clear();
        FakeCalendar.events.clear();
        FakeCalendar.calendars.add(new Object[]{7L, 1, 700});
        Robolectric.setupContentProvider(FakeCalendar.class, "com.android.calendar");
        shadowOf(app).grantPermissions("android.permission.SEND_SMS", "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
    }

    @After
    public void stop() {
        cloud.stop();
        if (service != null) {
            service.destroy();
        }
    }

    private Map<String, JSONObject> runCommands(int count) throws Exception {
        service = Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        until(() -> cloud.received().getJSONArray("statuses").length() >= count);
        Map<String, JSONObject> statuses = new HashMap<>();
        JSONArray received = cloud.received().getJSONArray("statuses");
        for (int i = 0; i < received.length(); i++) {
            statuses.put(received.getJSONObject(i).getString("id"), received.getJSONObject(i));
        }
        return statuses;
    }

    private List<String> eventTypes() throws Exception {
        List<String> types = new ArrayList<>();
        JSONArray events = cloud.received().getJSONArray("events");
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            types.add(event.getString("type") + (event.has("reason") ? " " + event.getString("reason") : ""));
        }
        return types;
    }

    interface Check {
        boolean holds() throws Exception;
    }

    private static void until(Check check) throws InterruptedException {
        OnboardingActivityTest.waitFor(() -> {
            try {
                return check.holds();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static String status(JSONObject status) throws org.json.JSONException {
        return status.getString("status") + (status.isNull("error") ? "" : " " + status.getString("error"));
    }

    @Test
    public void syncPostsEventsSavesConfigAndCarriesOutCommands() throws Exception {
        new SyncStore(app).enqueueEvent(new JSONObject().put("id", "e1").put("type", "missed_call").put("phone", "+15550001111"));
        String sms = cloud.queueCommand("send_sms", new JSONObject().put("to", "+15550001111").put("body", "On our way"));
        String lead = cloud.queueCommand("notify_lead", new JSONObject().put("phone", "+15550001111").put("name", "Kim").put("preferredTime", "noon"));
        JSONObject slot = new JSONObject().put("phone", "+15550001111").put("start", "2030-05-01T10:00:00Z").put("end", "2030-05-01T11:00:00Z");
        String book = cloud.queueCommand("calendar_book", slot);
        String clash = cloud.queueCommand("calendar_book", slot);
        String query = cloud.queueCommand("calendar_query", new JSONObject().put("phone", "+15550001111").put("days", 3));
        String odd = cloud.queueCommand("reboot", new JSONObject());

        Map<String, JSONObject> statuses = runCommands(6);
        assertEquals("delivered", status(statuses.get(sms)));
        assertEquals("+15550001111 On our way", shadowOf(app.getSystemService(SmsManager.class)).getLastSentTextMessageParams().getDestinationAddress()
                + " " + shadowOf(app.getSystemService(SmsManager.class)).getLastSentTextMessageParams().getText());
        assertEquals("delivered", status(statuses.get(lead)));
        assertEquals("Kim", new ConversationStore(app).loadLeads().get(0).name);
        assertEquals("delivered", status(statuses.get(book)));
        assertEquals(1, FakeCalendar.events.size());
        assertEquals(7L, (long) FakeCalendar.events.get(0).getAsLong("calendar_id"));
        assertEquals("failed conflict", status(statuses.get(clash)));
        assertEquals("delivered", status(statuses.get(query)));
        assertEquals("failed Unsupported command type: reboot", status(statuses.get(odd)));

        until(() -> eventTypes().size() == 4 && "[]".equals(new SyncStore(app).prefs.getString("event_queue", null)));
        assertEquals(List.of("missed_call", "calendar_booked", "calendar_failed conflict", "calendar_availability"), eventTypes());
        assertEquals("Harbor Plumbing", new SettingsStore(app).loadSettings().business.name);
        List<android.app.Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertTrue(posted.stream().anyMatch(n -> "You just caught a lead".equals(n.extras.getString("android.title"))));
        assertTrue(posted.stream().anyMatch(n -> "Appointment booked".equals(n.extras.getString("android.title"))));
    }

    @Test
    public void aLeadFromTheCloudIsKeptWhenFiftyAreStored() throws Exception {
        List<Lead> stored = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            stored.add(new Lead("+1555000" + (2000 + i), null, null, null));
        }
        new ConversationStore(app).saveLeads(stored);
        cloud.queueCommand("notify_lead", new JSONObject().put("phone", "+15550001111").put("name", "Kim"));
        runCommands(1);
        List<Lead> leads = new ConversationStore(app).loadLeads();
        assertEquals(50, leads.size());
        assertEquals("Kim", leads.get(49).name);
        assertEquals("+15550002001", leads.get(0).phone);
    }

    @Test
    public void commandsThatCannotBeCarriedOutAreReportedFailed() throws Exception {
        String noBody = cloud.queueCommand("send_sms", new JSONObject().put("to", "+15550001111"));
        String badTimes = cloud.queueCommand("calendar_book", new JSONObject().put("start", "2030-05-01T11:00:00Z").put("end", "2030-05-01T10:00:00Z"));
        Map<String, JSONObject> statuses = runCommands(2);
        assertEquals("failed send_sms command missing to or body.", status(statuses.get(noBody)));
        assertEquals("failed invalid_payload", status(statuses.get(badTimes)));

        FakeCalendar.calendars.set(0, new Object[]{7L, 1, 200});
        String readOnly = cloud.queueCommand("calendar_book", new JSONObject().put("start", "2030-05-01T10:00:00Z").put("end", "2030-05-01T11:00:00Z"));
        until(() -> cloud.received().getJSONArray("statuses").length() == 3);
        assertEquals("failed no_writable_calendar", status(cloud.received().getJSONArray("statuses").getJSONObject(2)));
        assertEquals(readOnly, cloud.received().getJSONArray("statuses").getJSONObject(2).getString("id"));

        shadowOf(app).denyPermissions("android.permission.READ_CALENDAR");
        cloud.queueCommand("calendar_query", new JSONObject());
        until(() -> cloud.received().getJSONArray("statuses").length() == 4);
        assertEquals("failed permission_denied", status(cloud.received().getJSONArray("statuses").getJSONObject(3)));
    }

    @Test
    public void serviceStopsItselfWhenDisabledOrUnpaired() throws Exception {
        SettingsStore settings = new SettingsStore(app);
        settings.saveSettings(AppSettings.copy$default(settings.loadSettings(), false, null, null, null, false, 0, 62));
        service = Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        OnboardingActivityTest.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());

        settings.saveSettings(AppSettings.copy$default(settings.loadSettings(), true, null, null, null, false, 0, 62));
        new SyncStore(app).clearPairing();
        ServiceController<SyncService> unpaired = Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        OnboardingActivityTest.waitFor(() -> shadowOf(unpaired.get()).isStoppedBySelf());
    }
}
