package com.obtatra.textback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import service.ApiService;

import v2.b_2;

// Runs after a device reboot or an app update.
public final class StartupReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && !Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            return;
        }
        ApiService.schedule(context.getApplicationContext());
        b_2.D1(context.getApplicationContext());
    }
}
