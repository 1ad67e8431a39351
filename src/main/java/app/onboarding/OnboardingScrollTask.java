package app.onboarding;

import android.animation.ValueAnimator;

import app.databinding.OnboardingBinding;

import com.obtatra.textback.OnboardingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingScrollTask implements Runnable {
    public final int kind;
    public final OnboardingActivity activity;

    public OnboardingScrollTask(OnboardingActivity onboardingActivity, int kind) {
        this.kind = kind;
        this.activity = onboardingActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                OnboardingBinding onboardingBinding = this.activity.binding;
                if (onboardingBinding != null) {
                    onboardingBinding.scrollView.smoothScrollTo(0, onboardingBinding.advancedPanel.getTop());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                OnboardingBinding onboardingBinding2 = this.activity.binding;
                if (onboardingBinding2 != null) {
                    onboardingBinding2.scrollView.smoothScrollTo(0, onboardingBinding2.errorCard.getBottom());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                OnboardingBinding onboardingBinding3 = this.activity.binding;
                if (onboardingBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                onboardingBinding3.scrollView.scrollTo(0, 0);
                OnboardingBinding onboardingBinding4 = this.activity.binding;
                if (onboardingBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                StringBuilder sb = new StringBuilder();
                OnboardingBinding onboardingBinding5 = this.activity.binding;
                if (onboardingBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                sb.append(onboardingBinding5.progressText.getText());
                sb.append(". ");
                OnboardingBinding onboardingBinding6 = this.activity.binding;
                if (onboardingBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                sb.append(onboardingBinding6.titleText.getText());
                onboardingBinding4.titleText.announceForAccessibility(sb.toString());
                if (ValueAnimator.areAnimatorsEnabled()) {
                    OnboardingBinding onboardingBinding7 = this.activity.binding;
                    if (onboardingBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    onboardingBinding7.contentContainer.setAlpha(0.0f);
                    OnboardingBinding onboardingBinding8 = this.activity.binding;
                    if (onboardingBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    onboardingBinding8.contentContainer.setTranslationY(16.0f);
                    OnboardingBinding onboardingBinding9 = this.activity.binding;
                    if (onboardingBinding9 != null) {
                        onboardingBinding9.contentContainer.animate().alpha(1.0f).translationY(0.0f).setDuration(220L).start();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
        }
    }
}
