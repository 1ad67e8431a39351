package app.onboarding;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import y2.a_2;
import z2.h_2;

public final class ViewModelProviderLambda extends h_2 implements a_2 {
    public final int kind;
    public final ViewModelStoreOwner owner;

    public ViewModelProviderLambda(ViewModelStoreOwner owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        ViewModelStoreOwner owner = this.owner;
        switch (this.kind) {
            case 0: {
                ComponentActivity componentActivity = (ComponentActivity) owner;
                // The activity's own default factory: a SavedStateViewModelFactory over its application and extras.
                return componentActivity.getDefaultViewModelProviderFactory();
            }
            case 1:
                return ((ComponentActivity) owner).getViewModelStore();
            default:
                return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        }
    }
}
