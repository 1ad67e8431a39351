package app.onboarding;

import static com.obtatra.textback.OnboardingActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import app.ixnolor.ConversationState;
import app.ixnolor.ExecutionSite;
import app.ixnolor.Lead;
import app.ixnolor.MissedCallSignals;
import app.ixnolor.PendingSend;
import app.storage.AppSettings;
import app.storage.SettingsStore;
import app.storage.ConversationStore;
import app.storage.PendingSendQueue;
import app.storage.SyncStore;
import com.android.internal.telephony.GsmAlphabet;
import com.obtatra.textback.MainActivity;
import com.obtatra.textback.PendingSendReceiver;
import com.obtatra.textback.PhoneStateReceiver;
import com.obtatra.textback.R;
import com.obtatra.textback.SmsReceiver;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class TextbackControllerTest {
    private static final String CALLER = "+15551234567";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Text-back on, replies sent as soon as they are due, no quiet hours unless a test sets them. */
    @Before
    public void enabled() {
        SettingsStore settings = new SettingsStore(app);
        settings.saveSettings(AppSettings.copy$default(settings.loadSettings(), true, null, null, null, false, 0, 62));
        settings.prefs.edit().putInt("greeting_delay_seconds", 0).putInt("reply_delay_seconds", 0)
                .putString("quiet_start", "00:00").putString("quiet_end", "00:00").commit();
        shadowOf(app).grantPermissions("android.permission.SEND_SMS");
    }

    /** Lets the receivers' work finish, so that none of it runs on into the next test's app. */
    @After
    public void receiversDone() throws InterruptedException {
        for (CoroutineScope scope : new CoroutineScope[]{PhoneStateReceiver.ioScope, SmsReceiver.ioScope, PendingSendReceiver.pendingSendScope}) {
            waitFor(() -> !SequencesKt.any(JobKt.getJob(scope.getCoroutineContext()).getChildren()));
        }
    }

    private void phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) {
            intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void missedCall(String number) {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    /** An SMS_RECEIVED broadcast carrying one 3GPP SMS-DELIVER PDU from the sender. */
    private void smsReceived(String from, String body) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String digits = from.substring(1);
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(digits.length());
        pdu.write(0x91); // international number
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < padded.length(); i += 2) {
            pdu.write(Character.digit(padded.charAt(i + 1), 16) << 4 | Character.digit(padded.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x00); // GSM 7-bit
        pdu.write(new byte[]{0x62, 0x21, 0x01, 0x21, 0x43, 0x65, 0x00}, 0, 7); // time stamp
        byte[] text = GsmAlphabet.stringToGsm7BitPacked(body);
        pdu.write(text, 0, text.length); // septet count, then the packed text
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<PendingSend> queue() {
        return new PendingSendQueue(app).loadQueue();
    }

    /** Fires the pending-send alarm as AlarmManager would. */
    private void fireAlarm() throws Exception {
        // Only this app's alarm: work a previous test left running may still set one for its own app.
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        java.util.function.Supplier<android.app.PendingIntent> ours = () -> shadowOf(alarms).getScheduledAlarms().stream()
                .map(alarm -> alarm.operation)
                .filter(operation -> shadowOf(operation).getSavedContext().getApplicationContext() == app)
                .findFirst().orElse(null);
        waitFor(() -> ours.get() != null);
        android.app.PendingIntent operation = ours.get();
        alarms.cancel(operation);
        operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowSmsManager.TextSmsParams lastSms() {
        return shadowOf(app.getSystemService(SmsManager.class)).getLastSentTextMessageParams();
    }

    private ConversationState state() {
        List conversations = new ConversationStore(app).loadConversations();
        return conversations.isEmpty() ? null : ((app.ixnolor.Conversation) conversations.get(0)).state;
    }

    @Test
    public void missedCallIsTextedBackWhenDue() throws Exception {
        missedCall("(555) 123-4567");
        waitFor(() -> queue().size() == 1);
        fireAlarm();
        waitFor(() -> queue().isEmpty());
        assertEquals(CALLER, lastSms().getDestinationAddress());
        assertTrue(lastSms().getText().startsWith("Hi, this is Bright Smile Dental. Sorry we missed your call."));
    }

    @Test
    public void repliesConverseCaptureTheLeadAndOptOut() throws Exception {
        missedCall(CALLER);
        waitFor(() -> queue().size() == 1);
        fireAlarm();
        waitFor(() -> queue().isEmpty());

        smsReceived(CALLER, "Hi, I need whitening. This is Sam Park");
        waitFor(() -> queue().size() == 1);
        fireAlarm();
        waitFor(() -> queue().isEmpty());
        assertEquals("Thanks, Sam Park. What day and time work best for you?", lastSms().getText());

        smsReceived(CALLER, "Friday morning");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        assertEquals(ConversationState.LEAD_CAPTURED, state());
        assertEquals(Arrays.asList(new Lead(CALLER, "Sam Park", "whitening", "Friday morning")), new ConversationStore(app).loadLeads());
        new SyncStore(app).prefs.edit().putString("device_id", "d").putString("device_api_key", "k").putBoolean("paired", true)
                .putBoolean("config_ready", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Sam Park — whitening", ((android.widget.TextView) main.binding.leadsContainer.getChildAt(0).findViewById(R.id.leadTitle)).getText().toString());

        // A new call starts a new conversation; STOP opts out and drops what was still queued to that number.
        new ConversationStore(app).saveConversations(new java.util.ArrayList<>());
        new PendingSendQueue(app).saveQueue(new java.util.ArrayList<>());
        new SettingsStore(app).prefs.edit().putInt("greeting_delay_seconds", 600).commit();
        missedCall(CALLER);
        waitFor(() -> queue().size() == 1);
        smsReceived(CALLER, "STOP");
        waitFor(() -> queue().size() == 1 && queue().get(0).body.equals("You are opted out. We will not text this number again."));
        assertEquals(ConversationState.OPTED_OUT, state());
    }

    @Test
    public void urgentMessageEscalatesAndNotifies() throws Exception {
        missedCall(CALLER);
        waitFor(() -> queue().size() == 1);
        smsReceived(CALLER, "It's urgent, my crown fell out");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        assertEquals(ConversationState.ESCALATED, state());
        assertTrue(shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence("android.title").toString().contains("(urgent escalation)"));
    }

    @Test
    public void failedSendsAreRetriedUpToThreeAttemptsAndTheQueueSurvivesAReboot() throws Exception {
        shadowOf(app).denyPermissions("android.permission.SEND_SMS");
        new PendingSendQueue(app).saveQueue(Arrays.asList(new PendingSend("p1", CALLER, "hello", 0L, 0)));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        fireAlarm();
        waitFor(() -> queue().get(0).attempts == 1);
        fireAlarm();
        waitFor(() -> queue().get(0).attempts == 2);
        fireAlarm();
        waitFor(() -> queue().isEmpty());
        assertNull(lastSms());
    }

    @Test
    public void nothingIsSentWhenDisabledAnsweredOrQuiet() throws Exception {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, CALLER);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // A hidden number has nothing to reply to.
        missedCall(null);

        java.util.Calendar now = java.util.Calendar.getInstance();
        String from = String.format("%02d:00", now.get(java.util.Calendar.HOUR_OF_DAY));
        String to = String.format("%02d:00", (now.get(java.util.Calendar.HOUR_OF_DAY) + 1) % 24);
        new SettingsStore(app).prefs.edit().putString("quiet_start", from).putString("quiet_end", to).commit();
        onMissedCall(CALLER, new MissedCallSignals(20_000L, true, false));
        assertEquals(ConversationState.GREETING_SENT, state());

        new SettingsStore(app).prefs.edit().putBoolean("enabled", false).commit();
        onMissedCall("+15550000002", new MissedCallSignals(20_000L, true, false));
        assertTrue(queue().isEmpty());
        assertEquals(1, new ConversationStore(app).loadConversations().size());
    }

    @Test
    public void declinedCallsFollowTheirSetting() throws Exception {
        SettingsStore settings = new SettingsStore(app);
        settings.saveSettings(AppSettings.copy$default(settings.loadSettings(), false, null, null, null, false, 0, 47));
        onMissedCall(CALLER, new MissedCallSignals(3_000L, false, true));
        assertTrue(queue().isEmpty());
        settings.saveSettings(AppSettings.copy$default(settings.loadSettings(), false, null, null, null, true, 0, 47));
        onMissedCall(CALLER, new MissedCallSignals(3_000L, false, true));
        assertEquals(1, queue().size());
    }

    @Test
    public void cloudModeQueuesEventsForTheSyncService() throws Exception {
        SettingsStore settings = new SettingsStore(app);
        settings.saveSettings(AppSettings.copy$default(settings.loadSettings(), false, null, null, ExecutionSite.CLOUD, false, 0, 55));
        missedCall(CALLER);
        smsReceived(CALLER, "Do you open on Sundays?");
        SyncStore sync = new SyncStore(app);
        waitFor(() -> sync.prefs.getString("event_queue", "[]").split("\"type\"").length == 3);
        JSONArray events = new JSONArray(sync.prefs.getString("event_queue", "[]"));
        assertEquals("missed_call " + CALLER, events.getJSONObject(0).getString("type") + " " + events.getJSONObject(0).getString("phone"));
        assertEquals("sms_received Do you open on Sundays?", events.getJSONObject(1).getString("type") + " " + events.getJSONObject(1).getString("body"));
        assertTrue(queue().isEmpty());
    }

    private void onMissedCall(String number, MissedCallSignals signals) throws InterruptedException {
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                TextbackController.INSTANCE.onMissedCall(app, number, signals, continuation));
    }
}
