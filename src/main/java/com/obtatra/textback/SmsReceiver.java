package com.obtatra.textback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import g3.c0_2;

import k3.d_2;

import onboarding.SmsReplyAction;

import v2.b_2;
import kotlin.text.StringsKt;

public final class SmsReceiver extends BroadcastReceiver {
    public static final d_2 ioScope = b_2.h(b_2.k1(b_2.i(), c0_2.a));

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages.length == 0) {
            return;
        }
        String from = null;
        for (SmsMessage message : messages) {
            from = message.getOriginatingAddress();
            if (from != null) {
                break;
            }
        }
        StringBuilder bodyBuilder = new StringBuilder();
        for (SmsMessage message : messages) {
            String part = message.getMessageBody();
            bodyBuilder.append(part != null ? part : "");
        }
        String body = bodyBuilder.toString();
        if (from == null || StringsKt.isBlank(from) || StringsKt.isBlank(body)) {
            return;
        }

        BroadcastReceiver.PendingResult pendingResult = goAsync();
        SmsReplyAction action = new SmsReplyAction(context, from, body, pendingResult, null);
        b_2.I0(ioScope, null, action, 3);
    }
}
