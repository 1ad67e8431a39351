package app.onboarding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunPairingContinuation extends ContinuationImpl {
    public PairingViewModel viewModel;
    public Object result;
    public int label;
    public final PairingViewModel owner;

    public RunPairingContinuation(PairingViewModel onboardingViewModel, Continuation completion) {
        super(completion);
        this.owner = onboardingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runPairing(this);
    }
}
