/*
 * Turns the RINGING, OFFHOOK and IDLE phone-state broadcasts for each line into one record in a
 * shared static cache, and reads that record when the call ends. On IDLE it removes the record and
 * stops if the call was answered. Otherwise it may query the call log for the newest missed or
 * rejected entry to fill in a number and its type, then hands the number and signals to a
 * coroutine on the IO scope, using goAsync to keep the broadcast open. Each branch locks callCache
 * and calls expire with the same timestamp before touching the map.
 */
package com.obtatra.textback;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.util.Log;


import app.ixnolor.CallTracker;
import app.ixnolor.MissedCallSignals;
import app.ixnolor.Outcome;

import calls.CallCache;

import java.util.Map;

import app.onboarding.CallLogEntry;
import onboarding.CallMissedAction;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

// Listens for phone-state broadcasts.
//
// An inbound call that rings and is never answered is the missed-call case the reply fires on.
// That "rung, then unanswered" judgment needs several events - RINGING, maybe OFFHOOK, then
// IDLE - so the receiver keeps a small per-call record in callCache keyed by subscription
// or SIM slot.
public final class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * Shared by every broadcast this receiver handles; the SupervisorJob keeps one failed launch
     * from cancelling the others, and the work runs on the IO dispatcher.
     */
    public static final CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    /**
     * Static so that per-call records outlive any single receiver object between the RINGING,
     * OFFHOOK and IDLE broadcasts.
     */
    public static final CallCache callCache = new CallCache(0);

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }

        // Calls are keyed by subscription, else by SIM slot, else by a shared default key.
        String key;
        // Integer.MIN_VALUE marks a missing extra, so a real index of 0 still counts; subscription
        // 2 gives the key "sub:2".
        int subscription = intent.getIntExtra("android.telephony.extra.SUBSCRIPTION_INDEX", Integer.MIN_VALUE);
        if (subscription != Integer.MIN_VALUE) {
            key = "sub:" + subscription;
        } else {
            int slot = intent.getIntExtra("android.telephony.extra.SLOT_INDEX", Integer.MIN_VALUE);
            if (slot != Integer.MIN_VALUE) {
                key = "slot:" + slot;
            } else {
                key = "default";
            }
        }
        // Read once so that expiry, ring start and ring duration all use the same clock reading.
        long now = System.currentTimeMillis();
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            // Starting a call - start (or restart) the record for this line.
            String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // All reads and writes of the static map happen under this lock.
            synchronized (callCache) {
                callCache.expire(now);
                Map<String, CallTracker> calls = callCache.calls;
                CallTracker tracker = calls.get(key);
                if (tracker == null) {
                    tracker = new CallTracker(now);
                    calls.put(key, tracker);
                }
                // These fields are set even on an existing tracker, so a repeated RINGING restarts
                // the ring timing.
                tracker.startMs = now;
                tracker.ringStartMs = now;
                tracker.hadRingRecord = true;
                // A missing or blank number keeps any number stored earlier.
                if (incomingNumber != null && !StringsKt.isBlank(incomingNumber)) {
                    tracker.number = incomingNumber;
                }
            }
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            // Got past ringing - the call was answered.
            synchronized (callCache) {
                callCache.expire(now);
                Map<String, CallTracker> calls = callCache.calls;
                CallTracker tracker = null;
                // resolveKey may map this key to a different stored key; null means there is no
                // record yet.
                String existingKey = callCache.resolveKey(key);
                if (existingKey != null) {
                    tracker = calls.get(existingKey);
                }
                // OFFHOOK with no earlier RINGING, such as an outgoing call, still gets a record
                // under this key, so the IDLE that follows finds it answered and stops.
                if (tracker == null) {
                    tracker = new CallTracker(now);
                    calls.put(key, tracker);
                }
                tracker.answered = true;
            }
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            // Call over. Work out whether it was a missed call purely in memory,
            // then do the (possibly slow) call-log lookup for the number only.
            Outcome outcome;
            synchronized (callCache) {
                callCache.expire(now);
                String existingKey = callCache.resolveKey(key);
                // Removing the record uses it up, so a second IDLE for the same line finds
                // nothing.
                CallTracker cached = existingKey == null
                        ? null
                        : callCache.calls.remove(existingKey);
                if (cached == null) {
                    // With no record, the number and duration are null and answered is false, so
                    // the flow goes on to the call-log lookup.
                    outcome = new Outcome(null, null, false, false);
                } else {
                    // Ringing at 10_000 and idle at 25_000 gives 15_000 ms; max clamps to 0 if the
                    // clock went backwards.
                    Long ringDurationMs = cached.ringStartMs != null
                            ? Math.max(now - cached.ringStartMs, 0L)
                            : null;
                    outcome = new Outcome(cached.number, ringDurationMs, cached.answered, cached.hadRingRecord);
                }
            }
            // Checked after the lock is released, so answered calls end here without any call-log
            // query.
            if (outcome.answered) {
                return;
            }

            CallLogEntry entry = null;
            // Without this permission the entry stays null and only the tracked number can be
            // used.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                // We only need the number (+ type to echo into signals), not a classification.
                try {
                    // With now at 100_000 and a ring of 15_000, since is 100_000 - 15_000 - 12_000
                    // = 73_000; with no ring duration, only the 12 s margin applies.
                    long since = System.currentTimeMillis() - (outcome.ringDurationMs == null ? 0L : outcome.ringDurationMs) - 12_000L; // ~12s window before the ring started, as the log dates a call at its start
                    CallLogEntry found = null;
                    // Missed and rejected entries since that time, newest first; only the first
                    // row is read.
                    try (Cursor cursor = context.getContentResolver().query(
                            CallLog.Calls.CONTENT_URI,
                            new String[] {CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE},
                            CallLog.Calls.TYPE + " IN (?, ?) AND " + CallLog.Calls.DATE + ">=?",
                            new String[] {
                                    String.valueOf(CallLog.Calls.MISSED_TYPE),
                                    String.valueOf(CallLog.Calls.REJECTED_TYPE),
                                    String.valueOf(since)
                            },
                            CallLog.Calls.DATE + " DESC")) {
                        if (cursor != null && cursor.moveToFirst()) {
                            int numCol = cursor.getColumnIndex(CallLog.Calls.NUMBER);
                            int typeCol = cursor.getColumnIndex(CallLog.Calls.TYPE);
                            // getColumnIndex returns -1 for a column that is not present, and that
                            // case leaves found null.
                            if (numCol >= 0 && typeCol >= 0) {
                                String num = cursor.getString(numCol);
                                if (num != null && !StringsKt.isBlank(num)) {
                                    found = new CallLogEntry(num, cursor.getInt(typeCol));
                                }
                            }
                        }
                    }
                    entry = found;
                } catch (RuntimeException e) {
                    Log.w("PhoneStateReceiver", "could not read recent call log", e);
                }
            }

            // The number from the broadcast wins; the call-log number is used only when the
            // tracker had none.
            String cleanNumber = outcome.number;
            if (cleanNumber == null) {
                cleanNumber = entry != null ? entry.number : null;
            }

            // Blank/suppressed numbers have nothing to reply to.
            if (cleanNumber == null || StringsKt.isBlank(cleanNumber)) {
                return;
            }

            // Both flags are false when no call-log entry was found.
            MissedCallSignals signals = new MissedCallSignals(
                    outcome.ringDurationMs,
                    entry != null && entry.type == CallLog.Calls.MISSED_TYPE,
                    entry != null && entry.type == CallLog.Calls.REJECTED_TYPE);
            // goAsync keeps the broadcast open after onReceive returns; its PendingResult is
            // passed to the action with the number and signals.
            BroadcastReceiver.PendingResult pendingResult = goAsync();
            BuildersKt.launch(ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallMissedAction(context, cleanNumber, signals, pendingResult, null));
        }
    }
}
