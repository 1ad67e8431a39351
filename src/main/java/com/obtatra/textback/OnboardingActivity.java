package com.obtatra.textback;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import app.databinding.OnboardingBinding;
import app.ixnolor.MessageLog;
import app.ixnolor.OnboardingPermission;
import app.ixnolor.OnboardingStep;
import app.onboarding.ActivityViewModelLambda;
import app.onboarding.BusinessFailed;
import app.onboarding.IdleState;
import app.onboarding.OnboardingClickListener;
import app.onboarding.OnboardingScrollTask;
import app.onboarding.Paired;
import app.onboarding.PairingFailure;
import app.onboarding.PairingState;
import app.onboarding.PairingViewModel;
import app.onboarding.PermissionState;
import app.onboarding.RepeatOnStartedKt;
import app.onboarding.StepContent;
import app.onboarding.ViewModelProviderLambda;
import app.storage.SettingsStore;
import app.storage.SyncState;
import app.storage.SyncStore;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.pm.PackageManager;

/**
 * The first-run flow: pair the phone with the business's cloud account, load the business, grant
 * call and SMS access (required), notifications and calendar (optional), then start texting back.
 */
public final class OnboardingActivity extends AppCompatActivity {
    /** Extra from the dashboard: resume at the first step still missing a permission. */
    public static final String EXTRA_PERMISSION_RECOVERY = "permission_recovery";

    public OnboardingBinding binding;
    public SettingsStore settingsStore;
    public SyncStore syncStore;
    public OnboardingStep currentStep = OnboardingStep.WELCOME;
    public PairingState pairingState = IdleState.INSTANCE;
    public boolean advancedExpanded;
    public OnboardingStep requestedStep;
    public final LinkedHashSet<OnboardingStep> requestedSteps = new LinkedHashSet<>();
    public boolean requestedAgain;
    public OnboardingStep blockedStep;
    public PermissionState permissionState = PermissionState.NONE;
    public ActivityResultLauncher permissionLauncher;
    private ViewModelLazy viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsStore = new SettingsStore(this);
        syncStore = new SyncStore(this);
        binding = OnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.scrollView);
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PairingViewModel.class),
                new ViewModelProviderLambda(this, 1), new ViewModelProviderLambda(this, 0), new ActivityViewModelLambda(this));
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);
        for (OnboardingStep step : OnboardingStep.values()) {
            if (settingsStore.prefs.getBoolean("permission_requested_" + step.name(), false)) {
                requestedSteps.add(step);
            }
        }
        binding.advancedToggle.setOnClickListener(new OnboardingClickListener(this, 0));
        binding.primaryButton.setOnClickListener(new OnboardingClickListener(this, 1));
        binding.secondaryButton.setOnClickListener(new OnboardingClickListener(this, 2));
        binding.errorActionButton.setOnClickListener(new OnboardingClickListener(this, 3));

        currentStep = startStep();
        settingsStore.setOnboardingStep(currentStep.name());
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RepeatOnStartedKt.repeatOnStarted(this, (Continuation) continuation));
        if (currentStep == OnboardingStep.BUSINESS && !syncStore.loadSyncState().configReady) {
            getViewModel().startPairing();
        }
        renderStep(false);
    }

    /** Where the flow picks up: the stored step, as far as pairing and the business allow. */
    private OnboardingStep startStep() {
        SyncState state = syncStore.loadSyncState();
        OnboardingStep stored;
        try {
            stored = OnboardingStep.valueOf(settingsStore.prefs.getString("onboarding_step", "WELCOME"));
        } catch (IllegalArgumentException unknown) {
            stored = OnboardingStep.WELCOME;
        }
        if (!state.isSyncReady()) {
            return stored == OnboardingStep.WELCOME ? OnboardingStep.WELCOME : OnboardingStep.PAIR;
        }
        if (!state.configReady) {
            return OnboardingStep.BUSINESS;
        }
        if (getIntent().getBooleanExtra(EXTRA_PERMISSION_RECOVERY, false)) {
            return skipGranted(OnboardingStep.CALL_ACCESS);
        }
        return stored.ordinal() < OnboardingStep.BUSINESS.ordinal() ? OnboardingStep.BUSINESS : stored;
    }

    public PairingViewModel getViewModel() {
        return (PairingViewModel) viewModel.getValue();
    }

    public void showStep(OnboardingStep step) {
        currentStep = step;
        settingsStore.setOnboardingStep(step.name());
        permissionState = step == blockedStep ? PermissionState.BLOCKED : PermissionState.NONE;
        renderStep(true);
    }

    public OnboardingStep nextStep(OnboardingStep step) {
        OnboardingStep[] steps = OnboardingStep.values();
        return step.ordinal() + 1 < steps.length ? steps[step.ordinal() + 1] : null;
    }

    /** The step itself, or the first one after it whose permissions are not all granted yet. */
    public OnboardingStep skipGranted(OnboardingStep step) {
        for (OnboardingStep candidate = step; candidate != null; candidate = nextStep(candidate)) {
            OnboardingPermission plan = MessageLog.planStep(candidate, Build.VERSION.SDK_INT);
            if (plan == null || !missingPermissions(plan.permissions).isEmpty()) {
                return candidate;
            }
        }
        return OnboardingStep.READY;
    }

    public ArrayList missingPermissions(List permissions) {
        ArrayList missing = new ArrayList();
        for (Object permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, (String) permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** The first step with required permissions still missing, or null. */
    public OnboardingStep firstIncompleteStep() {
        for (OnboardingStep step : OnboardingStep.values()) {
            OnboardingPermission plan = MessageLog.planStep(step, Build.VERSION.SDK_INT);
            if (plan != null && plan.required && !missingPermissions(plan.permissions).isEmpty()) {
                return step;
            }
        }
        return null;
    }

    /** The error card's button: load the business again, or try the step's action again. */
    public void onSecondaryAction() {
        if (currentStep == OnboardingStep.BUSINESS) {
            getViewModel().startPairing();
        } else {
            new OnboardingClickListener(this, 1).onClick(binding.primaryButton);
        }
    }

    private void onPermissionResult(Map<String, Boolean> result) {
        OnboardingStep step = requestedStep != null ? requestedStep : currentStep;
        OnboardingPermission plan = MessageLog.planStep(step, Build.VERSION.SDK_INT);
        if (plan == null) {
            return;
        }
        if (missingPermissions(plan.permissions).isEmpty()) {
            OnboardingStep next = nextStep(step);
            showStep(skipGranted(next != null ? next : OnboardingStep.READY));
            return;
        }
        if (requestedAgain) {
            blockedStep = step;
            permissionState = PermissionState.BLOCKED;
        } else {
            permissionState = plan.required ? PermissionState.REQUIRED_DENIED : PermissionState.OPTIONAL_DENIED;
        }
        renderStep(false);
    }

    public void renderAdvanced() {
        boolean show = advancedExpanded && currentStep == OnboardingStep.PAIR;
        binding.advancedToggle.setText(advancedExpanded ? R.string.onb_advanced_hide : R.string.onb_advanced);
        binding.advancedPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            binding.scrollView.post(new OnboardingScrollTask(this, 0));
        }
    }

    /** Shows the current step; a new step scrolls to the top, is announced and fades in. */
    public void renderStep(boolean stepChanged) {
        OnboardingStep step = currentStep;
        StepContent content = contentFor(step);
        binding.progressText.setText(getString(R.string.onb_progress, step.ordinal() + 1, OnboardingStep.values().length));
        binding.stepImage.setImageResource(content.imageRes);
        binding.titleText.setText(content.titleRes);
        binding.bodyText.setText(content.bodyRes);
        binding.privacyText.setVisibility(content.privacyRes != null ? View.VISIBLE : View.GONE);
        if (content.privacyRes != null) {
            binding.privacyText.setText(content.privacyRes);
        }
        if (step == OnboardingStep.BUSINESS && syncStore.loadSyncState().configReady) {
            binding.bodyText.setText(getString(R.string.onb_business_loaded, settingsStore.loadSettings().business.name));
        }
        binding.codeLayout.setVisibility(step == OnboardingStep.PAIR ? View.VISIBLE : View.GONE);
        binding.advancedToggle.setVisibility(step == OnboardingStep.PAIR ? View.VISIBLE : View.GONE);
        renderAdvanced();

        OnboardingPermission plan = MessageLog.planStep(step, Build.VERSION.SDK_INT);
        binding.primaryButton.setText(primaryLabel(step, plan));
        binding.primaryButton.setEnabled(!(step == OnboardingStep.BUSINESS && pairingState == Paired.INSTANCE));
        boolean secondary = step == OnboardingStep.BUSINESS || (plan != null && !plan.required);
        binding.secondaryButton.setVisibility(secondary ? View.VISIBLE : View.GONE);
        binding.secondaryButton.setText(step == OnboardingStep.BUSINESS ? R.string.onb_action_start_over : R.string.onb_action_skip);

        String error = errorMessage(step);
        binding.errorCard.setVisibility(error != null ? View.VISIBLE : View.GONE);
        binding.errorText.setText(error);
        if (stepChanged) {
            binding.scrollView.post(new OnboardingScrollTask(this, 2));
        } else if (error != null) {
            binding.scrollView.post(new OnboardingScrollTask(this, 1));
        }
    }

    private int primaryLabel(OnboardingStep step, OnboardingPermission plan) {
        if (plan != null) {
            return step == blockedStep ? R.string.onb_action_open_settings : R.string.onb_action_allow;
        }
        switch (step) {
            case WELCOME:
                return R.string.onb_action_start;
            case PAIR:
                return R.string.onb_action_pair;
            case READY:
                return R.string.onb_action_finish;
            default:
                return R.string.onb_action_continue;
        }
    }

    private String errorMessage(OnboardingStep step) {
        if (step == OnboardingStep.PAIR && pairingState instanceof PairingFailure) {
            return getString(R.string.onb_error_pairing, ((PairingFailure) pairingState).error.getMessage());
        }
        if (step == OnboardingStep.BUSINESS && pairingState instanceof BusinessFailed) {
            return getString(R.string.onb_error_business, ((BusinessFailed) pairingState).error.getMessage());
        }
        switch (permissionState) {
            case REQUIRED_DENIED:
                return getString(R.string.onb_perm_required_denied);
            case OPTIONAL_DENIED:
                return getString(R.string.onb_perm_optional_denied);
            case BLOCKED:
                return getString(R.string.onb_perm_blocked);
            default:
                return null;
        }
    }

    private static StepContent contentFor(OnboardingStep step) {
        switch (step) {
            case PAIR:
                return new StepContent(R.drawable.onb_step_pair, R.string.onb_title_pair, R.string.onb_body_pair, null);
            case BUSINESS:
                return new StepContent(R.drawable.onb_step_business, R.string.onb_title_business, R.string.onb_body_business, null);
            case CALL_ACCESS:
                return new StepContent(R.drawable.onb_step_call, R.string.onb_title_call_access, R.string.onb_body_call_access, R.string.onb_privacy_call_access);
            case SMS_ACCESS:
                return new StepContent(R.drawable.onb_step_sms, R.string.onb_title_sms_access, R.string.onb_body_sms_access, R.string.onb_privacy_sms_access);
            case NOTIFICATIONS:
                return new StepContent(R.drawable.onb_step_notifications, R.string.onb_title_notifications, R.string.onb_body_notifications, null);
            case CALENDAR:
                return new StepContent(R.drawable.onb_step_calendar, R.string.onb_title_calendar, R.string.onb_body_calendar, R.string.onb_privacy_calendar);
            case READY:
                return new StepContent(R.drawable.onb_step_ready, R.string.onb_title_ready, R.string.onb_body_ready, null);
            default:
                return new StepContent(R.drawable.onb_step_welcome, R.string.onb_title_welcome, R.string.onb_body_welcome, null);
        }
    }
}
