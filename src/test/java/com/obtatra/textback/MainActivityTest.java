package com.obtatra.textback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.ixnolor.Lead;
import app.ixnolor.PermissionSets;
import app.storage.AppSettings;
import app.storage.SettingsStore;
import app.storage.ConversationStore;
import app.storage.SyncStore;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone as onboarding leaves it: paired, business loaded, onboarding complete. */
    @Before
    public void pairedPhone() {
        new SyncStore(app).prefs.edit().putString("base_url", "http://127.0.0.1:8787").putString("device_id", "dev-12345678abc")
                .putString("device_api_key", "key").putBoolean("paired", true).putBoolean("config_ready", true)
                .putLong("last_sync_at", System.currentTimeMillis()).commit();
        new SettingsStore(app).prefs.edit().putBoolean("onboarding_complete", true).commit();
    }

    private static void grant(List permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(((List<String>) permissions).toArray(new String[0]));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void dashboardControlsWork() {
        grant(PermissionSets.ALL_PERMISSIONS);
        new ConversationStore(app).saveLeads(Arrays.asList(new Lead("+15551234567", "Ana Lopez", "drain cleaning", "tomorrow 3pm")));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("Paused", text(activity.binding.statusHeadlineText));

        activity.binding.enabledSwitch.performClick();
        assertTrue(new SettingsStore(app).loadSettings().enabled);
        assertEquals("Live", text(activity.binding.statusHeadlineText));
        assertEquals(SyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        activity.binding.declinedSwitch.performClick();
        assertFalse(new SettingsStore(app).loadSettings().textBackDeclined);
        activity.binding.ringsSlider.requestFocus();
        activity.binding.ringsSlider.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(4, new SettingsStore(app).loadSettings().ringsBeforeVoicemail);
        assertEquals("Rings before voicemail: 4", text(activity.binding.ringsLabel));
        assertEquals("TextBack · device dev-1234", text(activity.binding.deviceIdFooterText));

        LinearLayout leads = activity.binding.leadsContainer;
        assertEquals(1, leads.getChildCount());
        assertEquals("Ana Lopez — drain cleaning", text(leads.getChildAt(0).findViewById(R.id.leadTitle)));
        assertEquals("wants tomorrow 3pm · +15551234567", text(leads.getChildAt(0).findViewById(R.id.leadMeta)));
        leads.getChildAt(0).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " smsto:+15551234567", sms.getAction() + " " + sms.getDataString());

        activity.binding.simulateButton.performClick();
        activity.binding.simulateButton.performClick();
        assertEquals(2, leads.getChildCount());
        assertEquals("Jamie Rivera — cleaning appointment", text(leads.getChildAt(1).findViewById(R.id.leadTitle)));

        activity.binding.manageSettingsButton.performClick();
        assertEquals("http://127.0.0.1:8787/dashboard/config", shadowOf(activity).getNextStartedActivity().getDataString());

        // The settings survive a restart.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(again.binding.enabledSwitch.isChecked());
        assertFalse(again.binding.declinedSwitch.isChecked());
        assertEquals(4f, again.binding.ringsSlider.getValue(), 0f);

        activity.binding.unpairButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new SyncStore(app).loadSyncState().isSyncReady());
        assertFalse(new SettingsStore(app).loadSettings().enabled);
        assertEquals(OnboardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statusFollowsPermissionsAndSync() {
        SettingsStore settings = new SettingsStore(app);
        settings.saveSettings(AppSettings.copy$default(settings.loadSettings(), true, null, null, null, false, 0, 62));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Almost ready", text(activity.binding.statusHeadlineText));
        assertEquals("Needs: sending SMS, receiving SMS, phone state, call log", text(activity.binding.missingPermissionsText));
        assertEquals(View.VISIBLE, activity.binding.finishSetupButton.getVisibility());
        activity.binding.finishSetupButton.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("permission_recovery", false));

        grant(PermissionSets.ALL_PERMISSIONS);
        new SyncStore(app).prefs.edit().putLong("last_sync_at", System.currentTimeMillis() - 60_000).commit();
        activity.updateStatus();
        assertEquals("Reconnecting", text(activity.binding.statusHeadlineText));
        // Optional access still missing is offered, not required.
        assertEquals("Optional: notifications", text(activity.binding.missingPermissionsText));
        assertEquals("Turn on optional access", text(activity.binding.finishSetupButton));

        new SyncStore(app).prefs.edit().putLong("last_sync_at", System.currentTimeMillis()).commit();
        activity.updateStatus();
        assertEquals("Live", text(activity.binding.statusHeadlineText));
        assertEquals("Missed callers of Bright Smile Dental get a text back.", text(activity.binding.statusSublineText));
    }

    @Test
    public void enablingWithoutPermissionsSendsToOnboarding() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.enabledSwitch.performClick();
        assertFalse(new SettingsStore(app).loadSettings().enabled);
        Intent recovery = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), recovery.getComponent().getClassName());
        assertTrue(recovery.getBooleanExtra("permission_recovery", false));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
