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
        OnboardingStep business;
        PairingState state = (PairingState) obj;
        OnboardingActivity onboardingActivity = this.activity;
        onboardingActivity.pairingState = state;
        if (Intrinsics.areEqual(state, Unpaired.INSTANCE)) {
            business = OnboardingStep.PAIR;
        } else if (state instanceof PairingFailure) {
            business = OnboardingStep.PAIR;
            if (onboardingActivity.currentStep != business) {
                business = onboardingActivity.currentStep;
            }
        } else if (Intrinsics.areEqual(state, Paired.INSTANCE)) {
            business = OnboardingStep.BUSINESS;
        } else if (Intrinsics.areEqual(state, BusinessLoaded.INSTANCE) || (state instanceof BusinessFailed)) {
            if (SetsKt.setOf(new OnboardingStep[]{OnboardingStep.PAIR, OnboardingStep.BUSINESS}).contains(onboardingActivity.currentStep)) {
                business = OnboardingStep.BUSINESS;
            } else {
                business = onboardingActivity.currentStep;
            }
        } else if (Intrinsics.areEqual(state, IdleState.INSTANCE)) {
            business = onboardingActivity.currentStep;
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        boolean z = business != onboardingActivity.currentStep;
        onboardingActivity.currentStep = business;
        SettingsStore settingsStore = onboardingActivity.settingsStore;
        if (settingsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
            throw null;
        }
        settingsStore.setOnboardingStep(business.name());
        onboardingActivity.renderStep(z);
        return kotlin.Unit.INSTANCE;
    }
}
