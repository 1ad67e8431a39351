package app.onboarding;

import app.ixnolor.OnboardingStep;
import app.storage.SettingsStore;

import com.obtatra.textback.OnboardingActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

public final class BusinessResultHandler implements FlowCollector<Object> {
    public final OnboardingActivity activity;

    public BusinessResultHandler(OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        OnboardingStep step;
        PairingState state = (PairingState) obj;
        OnboardingActivity onboardingActivity = this.activity;
        onboardingActivity.pairingState = state;
        if (Intrinsics.areEqual(state, Unpaired.INSTANCE)) {
            step = OnboardingStep.PAIR;
        } else if (state instanceof PairingFailure) {
            step = OnboardingStep.PAIR;
            if (onboardingActivity.currentStep != step) {
                step = onboardingActivity.currentStep;
            }
        } else if (Intrinsics.areEqual(state, Paired.INSTANCE)) {
            step = OnboardingStep.BUSINESS;
        } else if (Intrinsics.areEqual(state, BusinessLoaded.INSTANCE) || (state instanceof BusinessFailed)) {
            if (SetsKt.setOf(new OnboardingStep[]{OnboardingStep.PAIR, OnboardingStep.BUSINESS}).contains(onboardingActivity.currentStep)) {
                step = OnboardingStep.BUSINESS;
            } else {
                step = onboardingActivity.currentStep;
            }
        } else if (Intrinsics.areEqual(state, IdleState.INSTANCE)) {
            step = onboardingActivity.currentStep;
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        boolean stepChanged = step != onboardingActivity.currentStep;
        onboardingActivity.currentStep = step;
        SettingsStore settingsStore = onboardingActivity.settingsStore;
        if (settingsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
            throw null;
        }
        settingsStore.setOnboardingStep(step.name());
        onboardingActivity.renderStep(stepChanged);
        return kotlin.Unit.INSTANCE;
    }
}
