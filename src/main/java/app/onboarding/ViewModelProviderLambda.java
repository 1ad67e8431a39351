package app.onboarding;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelProviderLambda extends Lambda implements Function0 {
    public final int kind;
    public final ViewModelStoreOwner owner;

    public ViewModelProviderLambda(ViewModelStoreOwner owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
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
