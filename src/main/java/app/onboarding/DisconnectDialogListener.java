/*
 * Runs the confirmed unpair. It clears the stored pairing, turns the first setting off with
 * execution moved to ExecutionSite.LOCAL, resets onboarding and stops SyncService, then replaces
 * MainActivity with OnboardingActivity. Each store is a lateinit property of the activity, so it
 * must already be set or the click throws.
 */
package app.onboarding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.obtatra.textback.MainActivity;
import com.obtatra.textback.OnboardingActivity;
import com.obtatra.textback.SyncService;

import app.ixnolor.ExecutionSite;
import app.storage.AppSettings;
import app.storage.SettingsStore;
import app.storage.SyncStore;
import kotlin.jvm.internal.Intrinsics;

public final class DisconnectDialogListener
    implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public DisconnectDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        SyncStore syncStore = activity.syncStore;
        if (syncStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncStore");
            throw null;
        }
        syncStore.clearPairing();

        SettingsStore store = activity.settingsStore;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
            throw null;
        }
        AppSettings current = store.loadSettings();
        // Mask 54 is binary 110110, so copy$default keeps the current values at positions 1, 2, 4
        // and 5 and sets only position 0 to false and position 3 to LOCAL.
        store.saveSettings(AppSettings.copy$default(current, false, null, null, ExecutionSite.LOCAL, false, 0, 54));

        store = activity.settingsStore;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
            throw null;
        }
        store.resetOnboarding();

        Context ctx = activity.getApplicationContext();
        ctx.stopService(new Intent(ctx, SyncService.class));

        activity.startActivity(new Intent(activity, OnboardingActivity.class));
        // finish() removes MainActivity from the back stack, so Back from onboarding does not
        // return to the unpaired screen.
        activity.finish();
    }
    
}
