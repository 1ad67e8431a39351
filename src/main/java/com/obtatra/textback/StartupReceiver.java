/*
 * After a reboot or an app update, starts the sync service and schedules the next send, both with
 * the application context.
 */
package com.obtatra.textback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.onboarding.TextbackController;

// Runs after a device reboot or an app update.
public final class StartupReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && !Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            return;
        }
        // The application context is used because the receiver's own context does not outlive this
        // call.
        SyncService.start(context.getApplicationContext());
        TextbackController.scheduleNextSend(context.getApplicationContext());
    }
}
