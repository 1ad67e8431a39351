package app.onboarding;

import z2.h_2;
import y2.a_2;

public final class ActivityViewModelLambda extends h_2 implements a_2 {
    public final a.o_2 activity;

    public ActivityViewModelLambda(a.o_2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object a() {
        return this.activity.a();
    }
}
