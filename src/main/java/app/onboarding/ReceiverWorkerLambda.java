package app.onboarding;

import android.content.BroadcastReceiver;
import android.content.Context;

import s2.e_2;
import y2.p_2;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiverWorkerLambda extends u2.g_2 implements p_2 {
    public final Context context;
    public final BroadcastReceiver.PendingResult $pendingResult;

    public ReceiverWorkerLambda(Context context, BroadcastReceiver.PendingResult pendingResult, e_2 e_2Var) {
        super(e_2Var);
        this.context = context;
        this.$pendingResult = pendingResult;
    }

    @Override
    public final e_2 a(Object obj, e_2 e_2Var) {
        return new ReceiverWorkerLambda(this.context, this.$pendingResult, e_2Var);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        ReceiverWorkerLambda lambda = (ReceiverWorkerLambda) a(obj, (e_2) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        BroadcastReceiver.PendingResult pendingResult = this.$pendingResult;
        Context context = this.context;
        v2.b_2.L1(obj);
        try {
            TextbackController textbackController = TextbackController.INSTANCE;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            TextbackController.handleReceive(applicationContext);
        } finally {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            TextbackController.scheduleNextSend(applicationContext);
            pendingResult.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
