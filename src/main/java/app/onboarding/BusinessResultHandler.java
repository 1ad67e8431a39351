package app.onboarding;

import app.ixnolor.OnboardingStep;
import app.storage.AppSettings2;

import com.obtatra.textback.OnboardingActivity;

import i3.a_2;

public final class BusinessResultHandler implements a_2 {
    public final OnboardingActivity activity;

    public BusinessResultHandler(OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }

    @Override
    public final void a(Object obj) {
        OnboardingStep business;
        PairingState state = (PairingState) obj;
        OnboardingActivity onboardingActivity = this.activity;
        onboardingActivity.pairingState = state;
        if (v2.b_2.m(state, Unpaired.INSTANCE)) {
            business = OnboardingStep.PAIR;
        } else if (state instanceof PairingError) {
            business = OnboardingStep.PAIR;
            if (onboardingActivity.currentStep != business) {
                business = onboardingActivity.currentStep;
            }
        } else if (v2.b_2.m(state, Paired.INSTANCE)) {
            business = OnboardingStep.BUSINESS;
        } else if (v2.b_2.m(state, BusinessLoaded.INSTANCE) || (state instanceof BusinessFailed)) {
            if (v2.b_2.H1(new OnboardingStep[]{OnboardingStep.PAIR, OnboardingStep.BUSINESS}).contains(onboardingActivity.currentStep)) {
                business = OnboardingStep.BUSINESS;
            } else {
                business = onboardingActivity.currentStep;
            }
        } else if (v2.b_2.m(state, IdleState.INSTANCE)) {
            business = onboardingActivity.currentStep;
        } else {
            throw new p2.f_2();
        }
        boolean z = business != onboardingActivity.currentStep;
        onboardingActivity.currentStep = business;
        AppSettings2 appSettings2 = onboardingActivity.settingsStore;
        if (appSettings2 == null) {
            v2.b_2.M1("settingsStore");
            throw null;
        }
        appSettings2.saveStep(business.name());
        onboardingActivity.renderStep(z);
    }
}
