package activityresult;

import android.content.Intent;

import base.ComponentContext;

import v2.b_2;

public final class IntentContract extends b_2 {
    @Override
    public final Object g1(Intent intent, int i) {
        return new c.b_2(intent, i);
    }

    @Override
    public final Intent V(ComponentContext componentContext, Object obj) {
        Intent intent = (Intent) obj;
        return intent;
    }
}
