package app.onboarding;

import android.content.BroadcastReceiver;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ReceiverWorkerLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final BroadcastReceiver.PendingResult $pendingResult;

    public ReceiverWorkerLambda(Context context, BroadcastReceiver.PendingResult pendingResult, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.$pendingResult = pendingResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReceiverWorkerLambda(this.context, this.$pendingResult, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReceiverWorkerLambda lambda = (ReceiverWorkerLambda) create(obj, (Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BroadcastReceiver.PendingResult pendingResult = this.$pendingResult;
        Context context = this.context;
        ResultKt.throwOnFailure(obj);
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
