/*
 * Handles checked-state changes for three kinds of toggle, chosen by the kind number. Kind 0 is
 * the main switch that starts or stops SyncService, kind 1 stores one boolean setting, and any
 * other value forwards the event to a Chip's own listener. Kinds 0 and 1 need a MainActivity owner
 * and the rest a Chip; any other owner fails at the cast. Both activity cases do nothing while
 * suppressListeners is set.
 */
package app.onboarding;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.obtatra.textback.MainActivity;
import com.obtatra.textback.OnboardingActivity;
import com.obtatra.textback.SyncService;

import java.util.ArrayList;

import app.ixnolor.PermissionSets;
import app.storage.AppSettings;
import app.storage.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, so one field can
     * hold either kind of owner.
     */
    public final KeyEvent.Callback owner;

    public SettingsCheckListener(KeyEvent.Callback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int kind = this.kind;
        KeyEvent.Callback owner = this.owner;
        switch (kind) {
            case 0:
                {
                    MainActivity activity = (MainActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // While suppressListeners is set, the activity can change switch states itself
                    // without those changes being saved.
                    if (activity.suppressListeners) return;
                    SettingsStore store = activity.settingsStore;
                    if (store == null) { Intrinsics.throwUninitializedPropertyAccessException("settingsStore"); throw null; }
                    AppSettings current = store.loadSettings();
                    // Permissions are checked on every change, including switching off, though the
                    // result is only used when turning on.
                    ArrayList missing = activity.filterMissingPermissions(PermissionSets.ALL_PERMISSIONS);
                    // Turning on with any permission missing saves the setting as off and sends
                    // the user to permission recovery instead of starting the service.
                    if (isChecked && !missing.isEmpty()) {
                        store = activity.settingsStore;
                        if (store == null) { Intrinsics.throwUninitializedPropertyAccessException("settingsStore"); throw null; }
                        // Mask 62 is binary 111110, so only position 0 changes; the three branches
                        // use the same mask and differ only in the flag written.
                        store.saveSettings(AppSettings.copy$default(current, false, null, null, null, false, 0, 62));
                        Intent intent = new Intent(activity, OnboardingActivity.class).putExtra(OnboardingActivity.EXTRA_PERMISSION_RECOVERY, true);
                        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                        activity.startActivity(intent);
                    } else if (isChecked) {
                        store = activity.settingsStore;
                        if (store == null) { Intrinsics.throwUninitializedPropertyAccessException("settingsStore"); throw null; }
                        store.saveSettings(AppSettings.copy$default(current, true, null, null, null, false, 0, 62));
                        SyncService.start(activity);
                    } else {
                        store = activity.settingsStore;
                        if (store == null) { Intrinsics.throwUninitializedPropertyAccessException("settingsStore"); throw null; }
                        store.saveSettings(AppSettings.copy$default(current, false, null, null, null, false, 0, 62));
                        Context ctx = activity.getApplicationContext();
                        ctx.stopService(new Intent(ctx, SyncService.class));
                    }
                    // updateStatus runs after every branch, so the status reflects the setting
                    // just saved.
                    activity.updateStatus();
                    return;
                }
            case 1:
                {
                    MainActivity activity = (MainActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (activity.suppressListeners) return;
                    SettingsStore store = activity.settingsStore;
                    if (store == null) { Intrinsics.throwUninitializedPropertyAccessException("settingsStore"); throw null; }
                    AppSettings current = store.loadSettings();
                    // Mask 47 is binary 101111, replacing only position 4 with the new checked
                    // state.
                    store.saveSettings(AppSettings.copy$default(current, false, null, null, null, isChecked, 0, 47));
                    return;
                }
            default:
                {
                    // The field is read again on every event, and a chip with no listener set
                    // simply drops the event.
                    CompoundButton.OnCheckedChangeListener listener = chipListener((Chip) owner);
                    if (listener != null) listener.onCheckedChanged(buttonView, isChecked);
                    return;
                }
        }
    }

    /** The listener the app set on the chip, which Material keeps in a private field. */
    private static CompoundButton.OnCheckedChangeListener chipListener(Chip chip) {
        try {
            // A field missing under this name surfaces as IllegalStateException rather than being
            // ignored.
            java.lang.reflect.Field field = Chip.class.getDeclaredField("onCheckedChangeListener");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
