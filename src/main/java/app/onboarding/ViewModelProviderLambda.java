package app.onboarding;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.k1_2;
import androidx.lifecycle.x0_2;

import y2.a_2;
import z2.h_2;

public final class ViewModelProviderLambda extends h_2 implements a_2 {
    public final int kind;
    public final k1_2 owner;

    public ViewModelProviderLambda(k1_2 owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        k1_2 owner = this.owner;
        switch (this.kind) {
            case 0: {
                a.o_2 componentActivity = (a.o_2) owner;
                if (componentActivity.g == null) {
                    componentActivity.g = new a1_2(componentActivity.getApplication(), componentActivity, componentActivity.getIntent() != null ? componentActivity.getIntent().getExtras() : null);
                }
                return componentActivity.g;
            }
            case 1:
                return ((a.o_2) owner).c();
            default:
                return x0_2.c(owner);
        }
    }
}
