/*
 * Joins an incoming SMS broadcast into one sender and one full body, and hands them to a reply
 * action on a shared IO coroutine scope. It uses goAsync so the work can outlive onReceive.
 */
package com.obtatra.textback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import onboarding.SmsReplyAction;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class SmsReceiver extends BroadcastReceiver {
    public static final CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        // A long message can arrive as several parts; an empty array means there is nothing to
        // handle.
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages.length == 0) {
            return;
        }
        String from = null;
        // The first non-null originating address among the parts is taken as the sender.
        for (SmsMessage message : messages) {
            from = message.getOriginatingAddress();
            if (from != null) {
                break;
            }
        }
        StringBuilder bodyBuilder = new StringBuilder();
        // Parts are joined in array order, and a null body part adds nothing.
        for (SmsMessage message : messages) {
            String part = message.getMessageBody();
            bodyBuilder.append(part != null ? part : "");
        }
        String body = bodyBuilder.toString();
        // A blank sender or an empty or whitespace-only body gets no reply.
        if (from == null || StringsKt.isBlank(from) || StringsKt.isBlank(body)) {
            return;
        }

        // The PendingResult goes to the action so the broadcast stays open while the coroutine
        // runs.
        BroadcastReceiver.PendingResult pendingResult = goAsync();
        SmsReplyAction action = new SmsReplyAction(context, from, body, pendingResult, null);
        BuildersKt.launch(ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
    }
}
