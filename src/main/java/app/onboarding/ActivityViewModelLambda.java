package app.onboarding;

import z2.h_2;
import y2.a_2;

public final class ActivityViewModelLambda extends h_2 implements a_2 {
    public final androidx.activity.ComponentActivity activity;

    public ActivityViewModelLambda(androidx.activity.ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object a() {
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
