package app.onboarding;

import android.content.Context;

import app.storage.AppSettings;

import s2.e_2;
import u2.c_2;

public final class SettingsLoadContinuation extends c_2 {
    public Context context;
    public String token;
    public AppSettings settings;
    public m3.e_2 store;
    public Object result;
    public int labelMask;
    public final TextbackController owner;

    public SettingsLoadContinuation(TextbackController textbackController, e_2 e_2Var) {
        super(e_2Var);
        this.owner = textbackController;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.labelMask |= Integer.MIN_VALUE;
        return this.owner.onMissedCall(null, null, null, this);
    }
}
