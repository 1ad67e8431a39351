package com.obtatra.textback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import concurrency.CoroutineDispatchers;

import app.onboarding.ReceiverWorkerLambda;

import kotlinx.coroutines.CoroutineScope;

import runtime.RuntimeHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class PendingSendReceiver extends BroadcastReceiver {
    public static final CoroutineScope pendingSendScope = RuntimeHelpers.createScope(RuntimeHelpers.plus(RuntimeHelpers.supervisorJob(), CoroutineDispatchers.dispatcher));

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        if (!Intrinsics.areEqual(intent.getAction(), "com.obtatra.textback.DELIVER_PENDING_SEND")) {
            return;
        }

        BroadcastReceiver.PendingResult pendingResult = goAsync();

        ReceiverWorkerLambda work = new ReceiverWorkerLambda(
                context,
                pendingResult,
                null
        );

        RuntimeHelpers.launch(pendingSendScope, null, work, 3);
    }
}
