package app.onboarding;

import s2.e_2;
import u2.c_2;

public final class ViewModelRefreshContinuation extends c_2 {
    public PairingViewModel viewModel;
    public Object result;
    public int label;
    public final PairingViewModel owner;

    public ViewModelRefreshContinuation(PairingViewModel onboardingViewModel, e_2 e_2Var) {
        super(e_2Var);
        this.owner = onboardingViewModel;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runPairing(this);
    }
}
