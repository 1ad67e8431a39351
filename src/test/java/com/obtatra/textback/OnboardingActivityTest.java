package com.obtatra.textback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.lifecycle.ViewModelProvider;
import app.databinding.OnboardingBinding;
import app.ixnolor.OnboardingStep;
import app.ixnolor.PermissionSets;
import app.storage.SettingsStore;
import app.storage.SyncStore;
import cloud.StandInCloud;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInCloud cloud;

    @Before
    public void startCloud() throws Exception {
        // A new process per test, as on a phone: androidx keeps the first Application in a static factory.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        cloud = StandInCloud.start(0, "ABC123", Paths.get("stubs/server/cloud/config.json"));
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private OnboardingActivity open() {
        return Robolectric.buildActivity(OnboardingActivity.class).setup().get();
    }

    private void pair(OnboardingActivity activity, String code, String serverUrl) {
        OnboardingBinding binding = activity.binding;
        binding.codeInput.setText(code);
        if (serverUrl != null) {
            if (!activity.advancedExpanded) {
                binding.advancedToggle.performClick();
            }
            binding.serverUrlInput.setText(serverUrl);
        }
        binding.primaryButton.performClick();
    }

    /** Answers the pending permission request, granting or denying all it asked for. */
    private void answerPermissions(OnboardingActivity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, -1);
        }
        // As Android delivers it: the activity may ask again afterwards.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newUserPairsLoadsTheBusinessGrantsAccessAndStarts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(OnboardingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        OnboardingActivity activity = open();
        assertEquals(OnboardingStep.WELCOME, activity.currentStep);
        activity.binding.primaryButton.performClick();
        assertEquals(OnboardingStep.PAIR, activity.currentStep);

        pair(activity, "abc123", cloud.baseUrl());
        waitFor(() -> activity.currentStep == OnboardingStep.BUSINESS && new SyncStore(app).loadSyncState().configReady);
        assertEquals("Texting back missed callers of Harbor Plumbing.", activity.binding.bodyText.getText().toString());
        assertEquals(cloud.baseUrl(), new SyncStore(app).loadSyncState().baseUrl);

        activity.binding.primaryButton.performClick();
        assertEquals(OnboardingStep.CALL_ACCESS, activity.currentStep);
        activity.binding.primaryButton.performClick();
        answerPermissions(activity, true);
        assertEquals(OnboardingStep.SMS_ACCESS, activity.currentStep);
        activity.binding.primaryButton.performClick();
        answerPermissions(activity, true);
        assertEquals(OnboardingStep.NOTIFICATIONS, activity.currentStep);
        activity.binding.secondaryButton.performClick();
        assertEquals(OnboardingStep.CALENDAR, activity.currentStep);
        activity.binding.secondaryButton.performClick();
        assertEquals(OnboardingStep.READY, activity.currentStep);

        activity.binding.primaryButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new SettingsStore(app).loadSettings().enabled);
        assertTrue(new SettingsStore(app).prefs.getBoolean("onboarding_complete", false));
        assertEquals(SyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void codeAndServerErrorsStayOnThePairStep() throws Exception {
        OnboardingActivity activity = open();
        activity.showStep(OnboardingStep.PAIR);
        pair(activity, "ABC12", null);
        assertEquals("Enter the 6-character pairing code.", activity.binding.codeLayout.getError().toString());

        pair(activity, "ABC123", "ftp://127.0.0.1");
        assertEquals("Enter a server address that starts with http:// or https://.", activity.binding.serverUrlLayout.getError().toString());
        assertNull(activity.binding.codeLayout.getError());

        pair(activity, "ZZZ999", cloud.baseUrl());
        waitFor(() -> activity.binding.errorCard.getVisibility() == View.VISIBLE);
        assertEquals(OnboardingStep.PAIR, activity.currentStep);
        assertTrue(activity.binding.errorText.getText().toString().startsWith("Pairing failed: HTTP 403"));
        assertFalse(new SyncStore(app).loadSyncState().isSyncReady());
    }

    @Test
    public void startOverClearsThePairingAndGrantedStepsAreSkipped() throws Exception {
        OnboardingActivity activity = open();
        activity.showStep(OnboardingStep.PAIR);
        pair(activity, "ABC123", cloud.baseUrl());
        waitFor(() -> new SyncStore(app).loadSyncState().configReady && activity.currentStep == OnboardingStep.BUSINESS);

        // The step survives a restart.
        OnboardingActivity restarted = open();
        assertEquals(OnboardingStep.BUSINESS, restarted.currentStep);

        shadowOf(app).grantPermissions(((List<String>) PermissionSets.CALL_PERMISSIONS).toArray(new String[0]));
        restarted.binding.primaryButton.performClick();
        assertEquals(OnboardingStep.SMS_ACCESS, restarted.currentStep);

        restarted.showStep(OnboardingStep.BUSINESS);
        restarted.binding.secondaryButton.performClick();
        assertEquals(OnboardingStep.PAIR, restarted.currentStep);
        assertFalse(new SyncStore(app).loadSyncState().isSyncReady());
    }

    @Test
    public void permissionDeniedTwiceIsBlockedAndOpensTheAppSettings() throws Exception {
        SyncStore sync = new SyncStore(app);
        sync.prefs.edit().putString("base_url", cloud.baseUrl()).putString("device_id", "d").putString("device_api_key", "k")
                .putBoolean("paired", true).putBoolean("config_ready", true).commit();
        new SettingsStore(app).setOnboardingStep("CALL_ACCESS");
        OnboardingActivity activity = open();
        assertEquals(OnboardingStep.CALL_ACCESS, activity.currentStep);

        activity.binding.primaryButton.performClick();
        answerPermissions(activity, false);
        assertEquals("TextBack cannot work without this access.", activity.binding.errorText.getText().toString());
        activity.binding.primaryButton.performClick();
        answerPermissions(activity, false);
        assertEquals("Access was turned down. Allow it in the app's system settings.", activity.binding.errorText.getText().toString());
        assertEquals("Open settings", activity.binding.primaryButton.getText().toString());

        activity.binding.primaryButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
