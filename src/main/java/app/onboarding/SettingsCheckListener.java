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

import app.ixnolor.Lead;
import app.ixnolor.PermissionSets;
import app.storage.AppSettings;
import app.storage.AppSettings2;
import d1.ApiService;
import f3.OnboardingConstants;
import v2.Intrinsics;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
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
                    Lead demoLead = MainActivity.demoLead;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (activity.suppressListeners) return;
                    AppSettings2 store = activity.settingsStore;
                    if (store == null) { Intrinsics.throwUninitializedPropertyAccessException("settingsStore"); throw null; }
                    AppSettings current = store.loadSettings();
                    ArrayList missing = activity.filterMissingPermissions(PermissionSets.allPermissions);
                    if (isChecked && !missing.isEmpty()) {
                        store = activity.settingsStore;
                        if (store == null) { Intrinsics.throwUninitializedPropertyAccessException("settingsStore"); throw null; }
                        store.saveSettings(AppSettings.copy(current, false, null, null, null, false, 0, 62));
                        OnboardingConstants constants = OnboardingActivity.constants;
                        Intent intent = new Intent(activity, OnboardingActivity.class).putExtra("permission_recovery", true);
                        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                        activity.startActivity(intent);
                    } else if (isChecked) {
                        store = activity.settingsStore;
                        if (store == null) { Intrinsics.throwUninitializedPropertyAccessException("settingsStore"); throw null; }
                        store.saveSettings(AppSettings.copy(current, true, null, null, null, false, 0, 62));
                        int companionRef = SyncService.companionRef;
                        ApiService.startService(activity);
                    } else {
                        store = activity.settingsStore;
                        if (store == null) { Intrinsics.throwUninitializedPropertyAccessException("settingsStore"); throw null; }
                        store.saveSettings(AppSettings.copy(current, false, null, null, null, false, 0, 62));
                        int companionRef = SyncService.companionRef;
                        Context ctx = activity.getApplicationContext();
                        ctx.stopService(new Intent(ctx, SyncService.class));
                    }
                    activity.updateStatus();
                    return;
                }
            case 1:
                {
                    MainActivity activity = (MainActivity) owner;
                    Lead demoLead = MainActivity.demoLead;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (activity.suppressListeners) return;
                    AppSettings2 store = activity.settingsStore;
                    if (store == null) { Intrinsics.throwUninitializedPropertyAccessException("settingsStore"); throw null; }
                    AppSettings current = store.loadSettings();
                    store.saveSettings(AppSettings.copy(current, false, null, null, null, isChecked, 0, 47));
                    return;
                }
            default:
                {
                    CompoundButton.OnCheckedChangeListener listener = ((Chip) owner).i;
                    if (listener != null) listener.onCheckedChanged(buttonView, isChecked);
                    return;
                }
        }
    }
}
