/*
 * Handles the DELIVER_PENDING_SEND broadcast by handing the work to a coroutine on a process-wide
 * scope that runs on the IO dispatcher.
 */
package com.obtatra.textback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.onboarding.ReceiverWorkerLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class PendingSendReceiver extends BroadcastReceiver {
    /**
     * The supervisor job keeps one failed delivery from cancelling the scope and any later
     * launches.
     */
    public static final CoroutineScope pendingSendScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // Broadcasts with any other action are ignored without calling goAsync.
        if (!Intrinsics.areEqual(intent.getAction(), "com.obtatra.textback.DELIVER_PENDING_SEND")) {
            return;
        }

        // goAsync keeps the broadcast alive after onReceive returns; the PendingResult is passed
        // to the worker so it can be finished when the work ends.
        BroadcastReceiver.PendingResult pendingResult = goAsync();

        ReceiverWorkerLambda work = new ReceiverWorkerLambda(
                context,
                pendingResult,
                null
        );

        BuildersKt.launch(pendingSendScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, work);
    }
}
