package app.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.view.View;

import app.ixnolor.MessageLog;
import app.ixnolor.OnboardingPermission;
import app.ixnolor.OnboardingStep;
import app.databinding.OnboardingBinding;
import app.storage.AppSettings;
import app.storage.SettingsStore;
import app.storage.SyncState;
import app.storage.SyncStore;

import com.obtatra.textback.MainActivity;
import com.obtatra.textback.OnboardingActivity;
import com.obtatra.textback.R;
import com.obtatra.textback.SyncService;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import android.provider.Settings;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int action;
    public final OnboardingActivity activity;

    public OnboardingClickListener(OnboardingActivity onboardingActivity, int action) {
        this.action = action;
        this.activity = onboardingActivity;
    }

    @Override
    public final void onClick(View view) {
        IdleState idleState = IdleState.INSTANCE;
        OnboardingStep pairStep = OnboardingStep.PAIR;
        OnboardingStep businessStep = OnboardingStep.BUSINESS;
        OnboardingStep readyStep = OnboardingStep.READY;
        int action = this.action;
        OnboardingActivity onboardingActivity = this.activity;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");
                onboardingActivity.advancedExpanded = !onboardingActivity.advancedExpanded;
                onboardingActivity.renderAdvanced();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");
                switch (onboardingActivity.currentStep) {
                    case WELCOME:
                        onboardingActivity.showStep(pairStep);
                        return;
                    case PAIR: {
                        OnboardingBinding onboardingBinding = onboardingActivity.binding;
                        if (onboardingBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Editable text = onboardingBinding.codeInput.getText();
                        String trimmedCode = (text == null ? null : StringsKt.trim(text.toString()).toString());
                        if (trimmedCode == null) {
                            trimmedCode = "";
                        }
                        String pairingCode = trimmedCode.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(pairingCode, "toUpperCase(...)");
                        OnboardingBinding onboardingBinding2 = onboardingActivity.binding;
                        if (onboardingBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        onboardingBinding2.codeLayout.setError(null);
                        OnboardingBinding onboardingBinding3 = onboardingActivity.binding;
                        if (onboardingBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        onboardingBinding3.serverUrlLayout.setError(null);
                        if (pairingCode.length() != 6) {
                            OnboardingBinding onboardingBinding4 = onboardingActivity.binding;
                            if (onboardingBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            onboardingBinding4.codeLayout.setError(onboardingActivity.getString(R.string.onb_error_code));
                            OnboardingBinding onboardingBinding5 = onboardingActivity.binding;
                            if (onboardingBinding5 != null) {
                                onboardingBinding5.codeInput.requestFocus();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        String baseUrl;
                        try {
                            boolean advancedExpanded = onboardingActivity.advancedExpanded;
                            String serverUrl = "https://www.server.example";
                            if (advancedExpanded) {
                                OnboardingBinding onboardingBinding6 = onboardingActivity.binding;
                                if (onboardingBinding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Editable text2 = onboardingBinding6.serverUrlInput.getText();
                                String customUrl = (text2 == null ? null : StringsKt.trim(text2.toString()).toString());
                                if (customUrl == null) {
                                    customUrl = "";
                                }
                                if (!StringsKt.isBlank(customUrl)) {
                                    serverUrl = customUrl;
                                }
                            }
                            baseUrl = app.util.StringUtils.normalizeBaseUrl(serverUrl);
                        } catch (IllegalArgumentException unused) {
                            OnboardingBinding onboardingBinding8 = onboardingActivity.binding;
                            if (onboardingBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            onboardingBinding8.serverUrlLayout.setError(onboardingActivity.getString(R.string.onb_error_server_url));
                            OnboardingBinding onboardingBinding9 = onboardingActivity.binding;
                            if (onboardingBinding9 != null) {
                                onboardingBinding9.serverUrlInput.requestFocus();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        OnboardingBinding onboardingBinding7 = onboardingActivity.binding;
                        if (onboardingBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        onboardingBinding7.errorCard.setVisibility(View.GONE);
                        String deviceName = StringsKt.trim(Build.MANUFACTURER + " " + Build.MODEL).toString();
                        if (StringsKt.isBlank(deviceName)) {
                            deviceName = "Android phone";
                        }
                        PairingViewModel viewModel = onboardingActivity.getViewModel();
                        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
                        Job job = viewModel.pairingJob;
                        // a pairing attempt is already running
                        if (job != null && job.isActive()) {
                            return;
                        }
                        viewModel.pairingJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PairDeviceLambda(viewModel, baseUrl, pairingCode, deviceName, null));
                        return;
                    }
                    case BUSINESS: {
                        SyncStore syncStore = onboardingActivity.syncStore;
                        if (syncStore == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("syncStore");
                            throw null;
                        }
                        if (syncStore.loadSyncState().configReady) {
                            MutableStateFlow uiEvents = onboardingActivity.getViewModel().uiEvents;
                            Object current = uiEvents.getValue();
                            // clear the "business loaded" event before moving on
                            if (Intrinsics.areEqual(current, BusinessLoaded.INSTANCE)) {
                                uiEvents.setValue(idleState);
                            }
                            OnboardingStep next = onboardingActivity.nextStep(onboardingActivity.currentStep);
                            onboardingActivity.showStep(onboardingActivity.skipGranted(next != null ? next : readyStep));
                            return;
                        }
                        onboardingActivity.getViewModel().startPairing();
                        return;
                    }
                    case CALL_ACCESS:
                    case SMS_ACCESS:
                    case NOTIFICATIONS:
                    case CALENDAR: {
                        OnboardingPermission permission = MessageLog.planStep(onboardingActivity.currentStep, Build.VERSION.SDK_INT);
                        if (permission == null) {
                            return;
                        }
                        ArrayList missing = onboardingActivity.missingPermissions(permission.permissions);
                        if (missing.isEmpty()) {
                            OnboardingStep next = onboardingActivity.nextStep(onboardingActivity.currentStep);
                            if (next == null) {
                                next = readyStep;
                            }
                            onboardingActivity.showStep(onboardingActivity.skipGranted(next));
                            return;
                        } else if (onboardingActivity.blockedStep == onboardingActivity.currentStep) {
                            // permission can no longer be requested; open the app's system settings
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", onboardingActivity.getPackageName(), null));
                            onboardingActivity.startActivity(intent);
                            return;
                        } else {
                            onboardingActivity.requestedStep = onboardingActivity.currentStep;
                            LinkedHashSet linkedHashSet = onboardingActivity.requestedSteps;
                            onboardingActivity.requestedAgain = linkedHashSet.contains(onboardingActivity.currentStep);
                            linkedHashSet.add(onboardingActivity.currentStep);
                            SettingsStore settingsStore = onboardingActivity.settingsStore;
                            if (settingsStore != null) {
                                String step = onboardingActivity.currentStep.name();
                                Intrinsics.checkNotNullParameter(step, "stepName");
                                settingsStore.prefs.edit().putBoolean("permission_requested_" + step, true).apply();
                                onboardingActivity.permissionState = PermissionState.NONE;
                                OnboardingBinding onboardingBinding10 = onboardingActivity.binding;
                                if (onboardingBinding10 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                onboardingBinding10.errorCard.setVisibility(View.GONE);
                                Object[] array = missing.toArray(new String[0]);
                                onboardingActivity.permissionLauncher.launch(array);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
                            throw null;
                        }
                    }
                    case READY: {
                        SyncStore syncStore = onboardingActivity.syncStore;
                        if (syncStore == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("syncStore");
                            throw null;
                        }
                        SyncState state = syncStore.loadSyncState();
                        if (state.isSyncReady() && state.configReady) {
                            OnboardingStep incomplete = onboardingActivity.firstIncompleteStep();
                            if (incomplete != null) {
                                onboardingActivity.showStep(incomplete);
                                return;
                            }
                            SettingsStore settingsStore = onboardingActivity.settingsStore;
                            if (settingsStore == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
                                throw null;
                            }
                            settingsStore.saveSettings(AppSettings.copy$default(settingsStore.loadSettings(), true, null, null, null, false, 0, 62));
                            SettingsStore store = onboardingActivity.settingsStore;
                            if (store == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
                                throw null;
                            }
                            store.prefs.edit().putBoolean("onboarding_complete", true).putString("onboarding_step", "READY").apply();
                            SyncService.start(onboardingActivity);
                            onboardingActivity.startActivity(new Intent(onboardingActivity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            onboardingActivity.finish();
                            return;
                        }
                        onboardingActivity.showStep(businessStep);
                        return;
                    }
                    default:
                        return;
                }
            }
            case 2: {
                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");
                if (onboardingActivity.currentStep != businessStep) {
                    OnboardingPermission permission = MessageLog.planStep(onboardingActivity.currentStep, Build.VERSION.SDK_INT);
                    if (permission == null || permission.required) {
                        return;
                    }
                    OnboardingStep next = onboardingActivity.nextStep(onboardingActivity.currentStep);
                    if (next == null) {
                        next = readyStep;
                    }
                    onboardingActivity.showStep(onboardingActivity.skipGranted(next));
                    return;
                }
                SyncStore syncStore = onboardingActivity.syncStore;
                if (syncStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("syncStore");
                    throw null;
                }
                syncStore.clearPairing();
                SettingsStore settingsStore = onboardingActivity.settingsStore;
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
                    throw null;
                }
                settingsStore.resetOnboarding();
                PairingViewModel viewModel = onboardingActivity.getViewModel();
                Job job = viewModel.pairingJob;
                if (job != null) {
                    job.cancel(null);
                }
                viewModel.uiEvents.setValue(idleState);
                onboardingActivity.pairingState = idleState;
                onboardingActivity.advancedExpanded = false;
                onboardingActivity.requestedSteps.clear();
                onboardingActivity.blockedStep = null;
                onboardingActivity.permissionState = PermissionState.NONE;
                onboardingActivity.showStep(pairStep);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");
                onboardingActivity.onSecondaryAction();
                return;
            }
        }
    }
}
