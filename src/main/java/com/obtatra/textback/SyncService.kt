/*
 * Runs a foreground service that keeps pushing locally queued events to a cloud device API,
 * refreshes the cloud config at most every five minutes, and carries out the commands it polls
 * back. onStartCommand launches a single syncLoop coroutine on the service scope. Each pass checks
 * settings and sync state and stops the service when it is not ready; otherwise it drains the
 * queue, maybe fetches config, polls commands and hands each one to dispatchCommand. Commands send
 * an SMS, book or query the device calendar, or store a lead and notify the owner. Calendar
 * results go into SyncStore's event queue, guarded by SyncStore.queueLock, and are pushed at once
 * by drainEventQueue.
 */
package com.obtatra.textback

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.provider.CalendarContract
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ixnolor.Lead
import app.ixnolor.MessageLog
import app.device.DeviceApi
import app.device.DeviceCommand
import app.onboarding.TextbackController
import app.storage.SettingsStore
import app.storage.ConversationStore
import app.storage.SyncStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

// Foreground service that pushes the local event queue to the cloud and runs the
// commands polled from it, backing off while the cloud cannot be reached.
class SyncService : Service() {
    /**
     * A SupervisorJob keeps a failing child from cancelling the scope. onDestroy cancels it, which
     * ends syncLoop at its next isActive check or suspension point.
     */
    private val job = SupervisorJob()
    /**
     * Dispatchers.Default keeps the loop's network, preference and content-resolver work off the
     * main thread.
     */
    private val scope = CoroutineScope(job + Dispatchers.Default)
    /**
     * Kept so that repeated onStartCommand calls do not launch a second loop.
     */
    private var syncJob: Job? = null

    /**
     * Both stores are set in onCreate, which runs before any onStartCommand can launch syncLoop,
     * so the lateinit reads there never hit an uninitialized field.
     */
    private lateinit var settingsStore: SettingsStore
    private lateinit var syncStore: SyncStore
    /** The business the foreground notification names, once refreshDeviceStatus has set it. */
    private var statusShownFor: String? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        settingsStore = SettingsStore(this)
        syncStore = SyncStore(this)

        // Run in the foreground so the system keeps the service alive.
        val notifManager = getSystemService(NotificationManager::class.java)
        // The channel id "sync" must match the id the builder uses in onDutyNotification.
        // Recreating an existing channel changes nothing, so it is safe to call on every onCreate.
        notifManager?.createNotificationChannel(
            NotificationChannel(
                "sync",
                getString(R.string.channel_sync),
                NotificationManager.IMPORTANCE_LOW
            )
        )

        // start uses startForegroundService, so startForeground has to be called promptly here or
        // the system stops the app.
        val notification = onDutyNotification(getString(R.string.notif_on_duty_text))
        // The overload that takes a foreground service type exists only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(SERVICE_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(SERVICE_ID, notification)
        }
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The check `!= true` covers both cases: no job yet (null) and a loop that already
        // returned or was cancelled.
        if (syncJob?.isActive != true) syncJob = scope.launch { syncLoop(this@SyncService) }
        // With START_STICKY the system recreates a killed service and calls onStartCommand with a
        // null intent, which relaunches the loop.
        return START_STICKY
    }

    /** Sync loop: drain the local queue, refresh the config every 5 min, then run the polled commands. */
    suspend fun syncLoop(service: SyncService) {
        // Backoff after consecutive failures: 1000, 2000, 4000, 8000, 16000, then 30000 ms (32000
        // is capped). It resets after any successful pass.
        var backoff = 1_000L
        // Starting at 0 makes the first pass always fetch config, because now − 0 ≥ 300000.
        var lastFetchAt = 0L
        while (service.scope.isActive) {
            val settings = service.settingsStore.loadSettings()
            val state = service.syncStore.loadSyncState()
            // These settings are re-read on every pass, so turning text-back off or losing
            // readiness ends the loop. stopSelf then leads to onDestroy, which cancels the scope.
            if (!settings.enabled || !state.isSyncReady() || !state.configReady) {
                service.stopSelf()
                return
            }
            try {
                TextbackController.prepareForSync(service)
                refreshDeviceStatus(service)
                val api = DeviceApi(state.baseUrl, state.deviceApiKey)
                service.drainEventQueue(api)
                val now = System.currentTimeMillis()
                if (now - lastFetchAt >= 300_000L) {
                    val config = api.fetchConfig()
                    // The config is saved before it is marked ready. A failed fetch throws first,
                    // leaves lastFetchAt unchanged, and the fetch is retried on the next pass.
                    service.settingsStore.saveCloudConfig(config.business, config.engine, config.aiMode)
                    SyncStore.markConfigReady(service.syncStore)
                    lastFetchAt = now
                }
                val commands = api.pollCommands()
                // Recorded once the poll succeeds, before any command runs.
                service.syncStore.prefs.edit().putLong("last_sync_at", System.currentTimeMillis()).apply()
                for (command in commands) {
                    service.dispatchCommand(api, command)
                }
                backoff = 1_000L
            } catch (error: Exception) {
                Log.w("SyncService", "cloud sync failed", error)
                delay(backoff)
                backoff = (backoff * 2).coerceAtMost(30_000L)
            }
        }
    }

    /**
     * Posts the local event queue in batches of up to 100, oldest first, removing each batch
     * only after it was posted, until the queue is empty.
     */
    suspend fun drainEventQueue(api: DeviceApi) {
        while (true) {
            // Stops draining once the service is being destroyed.
            if (!scope.isActive) return

            // The queue is read under queueLock so a concurrent enqueue cannot interleave with the
            // parse. The lock is released before the network post.
            val batch = synchronized(SyncStore.queueLock) {
                val raw = syncStore.prefs.getString("event_queue", "[]") ?: ""
                MessageLog.parseEntries(raw).take(100).map { JSONObject(it) }
            }
            // An empty queue returns without a network call.
            if (batch.isEmpty()) return

            // If the post throws, nothing is removed, so the same events are posted again on a
            // later pass.
            api.postEvents(batch)

            // Remove the posted events from the front of the queue.
            synchronized(SyncStore.queueLock) {
                // The queue is re-read instead of reusing the first snapshot, so events enqueued
                // while the post was in flight are part of what gets pruned.
                val raw = syncStore.prefs.getString("event_queue", "[]") ?: ""
                val pruned = MessageLog.lastEntries(raw, batch.size)
                // commit writes synchronously, so the pruned queue is stored before the lock is
                // released.
                syncStore.prefs.edit().putString("event_queue", pruned).commit()
            }
            syncStore.prefs.edit().putLong("last_sync_at", System.currentTimeMillis()).apply()
            // A batch under 100 means the queue is exhausted. For example, 250 queued events go
            // out as 100, 100, then 50.
            if (batch.size < 100) return
        }
    }

    /**
     * Books an appointment from the command payload. It checks permissions, chooses a calendar,
     * validates the times, rejects overlaps, inserts the event, queues a calendar_booked event,
     * notifies the owner if enabled, then acks and drains. Each rejection goes through
     * reportCalendarFailure and returns.
     */
    suspend fun bookCalendar(api: DeviceApi, command: DeviceCommand) {
        val payload = command.payload
        val leadPhone = payload.optString("phone")
        // Both permissions are needed because the method reads calendars and instances and also
        // inserts an event.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
        ) {
            reportCalendarFailure(api, command, leadPhone, "book", "permission_denied")
            return
        }

        // Prefer the primary calendar, else the first one with at least contributor access.
        var firstWritableId: Long? = null
        var primaryId: Long? = null
        contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.IS_PRIMARY, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL),
            null,
            null,
            null
        )?.use { cursor ->
            val idIndex = cursor.getColumnIndex(CalendarContract.Calendars._ID)
            val primaryIndex = cursor.getColumnIndex(CalendarContract.Calendars.IS_PRIMARY)
            val accessIndex = cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL)
            while (cursor.moveToNext()) {
                // Calendars below contributor access are skipped. If the access column is missing,
                // every row is skipped.
                if (accessIndex < 0 || cursor.getInt(accessIndex) < CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR) continue
                val id = cursor.getLong(idIndex)
                if (firstWritableId == null) firstWritableId = id
                // The scan stops at the first writable primary calendar. If the rows are A
                // (contributor, not primary) and B (owner, primary), B is chosen; if no row is
                // primary, A is chosen.
                if (primaryIndex >= 0 && cursor.getInt(primaryIndex) == 1) {
                    primaryId = id
                    break
                }
            }
        }
        val calendarId = primaryId ?: firstWritableId
        if (calendarId == null) {
            reportCalendarFailure(api, command, leadPhone, "book", "no_writable_calendar")
            return
        }

        val startText = payload.optString("start")
        val endText = payload.optString("end")
        val start = parseTimestamp(startText)
        val end = parseTimestamp(endText)
        val title = payload.optString("title").ifBlank { "Booked appointment" }
        val description = payload.optString("description")
        // The end must fall strictly after the start; equal timestamps are reported as
        // invalid_payload.
        if (start == null || end == null || end <= start) {
            reportCalendarFailure(api, command, leadPhone, "book", "invalid_payload")
            return
        }

        // Intervals are treated as half-open. A busy 10:00–11:00 and a request for 11:00–12:00 do
        // not conflict, because 11:00 < 11:00 is false.
        if (queryBusyIntervals(this, start, end).any { (busyStart, busyEnd) -> busyStart < end && start < busyEnd }) {
            reportCalendarFailure(api, command, leadPhone, "book", "conflict")
            return
        }

        val conflict = queryBusyIntervals(this, start, end).any { (busyStart, busyEnd) -> busyStart < end && start < busyEnd }
        val values = ContentValues().apply {
            // The calendar provider rejects an event insert that lacks a calendar id, a start time
            // or an event time zone.
            put("calendar_id", calendarId)
            put("dtstart", start)
            put("dtend", end)
            put("title", title)
            put("description", description)
            put("eventTimezone", TimeZone.getDefault().id)
        }
        // A null insert throws IllegalStateException, which reaches syncLoop's catch and triggers
        // backoff without reporting this command.
        val uri = checkNotNull(contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)) {
            "Calendar insert failed."
        }
        val eventId = ContentUris.parseId(uri)

        // The event id and commandId both derive from command.id, which ties the queued event to
        // its command.
        syncStore.enqueueEvent(
            JSONObject()
                .put("id", "cal-booked-${command.id}")
                .put("type", "calendar_booked")
                .put("phone", leadPhone)
                .put("commandId", command.id)
                .put("eventId", eventId)
                .put("start", startText)
                .put("end", endText)
                .put("title", title)
                .put("timezone", TimeZone.getDefault().id)
                .put("conflict", conflict)
        )

        // The summary uses the start time in the device zone, with the zone abbreviation from the
        // pattern, and appends a warning when conflict is set.
        val summary = "Booked: $title — " + Instant.ofEpochMilli(start)
            .atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("MMM d, yyyy h:mm a z")) +
            (if (conflict) " (possible conflict — please check)" else "")
        if (SettingsStore(applicationContext).loadSettings().engine.ownerSummaryEnabled) {
            TextbackController.showLeadNotification(applicationContext, "Appointment booked", summary)
        }
        // The ack comes first, then the drain pushes the calendar_booked event in the same pass.
        api.reportCommandStatus(command.id, "delivered", null)
        drainEventQueue(api)
    }

    suspend fun queryCalendar(api: DeviceApi, command: DeviceCommand) {
        val leadPhone = command.payload.optString("phone")
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            reportCalendarFailure(api, command, leadPhone, "query", "permission_denied")
            return
        }
        // Days default to 7, and anything below 1 becomes 1. With days=3 the window runs from now
        // to now + 259200000 ms.
        val days = command.payload.optInt("days", 7)
        val now = System.currentTimeMillis()
        val busy = queryBusyIntervals(this, now, days.coerceAtLeast(1) * 86_400_000L + now).map { (start, end) ->
            val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
            Pair(
                Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).toOffsetDateTime().format(formatter),
                Instant.ofEpochMilli(end).atZone(ZoneId.systemDefault()).toOffsetDateTime().format(formatter),
            )
        }
        val busyArray = JSONArray()
        for ((start, end) in busy) {
            busyArray.put(JSONObject().put("start", start).put("end", end))
        }
        syncStore.enqueueEvent(
            JSONObject()
                .put("id", "cal-avail-${command.id}")
                .put("type", "calendar_availability")
                .put("phone", leadPhone)
                .put("commandId", command.id)
                .put("timezone", TimeZone.getDefault().id)
                .put("busy", busyArray)
        )
        api.reportCommandStatus(command.id, "delivered", null)
        drainEventQueue(api)
    }

    /**
     * Unknown command types are reported as failed, with the type included in the message.
     */
    private suspend fun dispatchCommand(api: DeviceApi, command: DeviceCommand) {
        when (command.type) {
            "send_sms" -> sendSms(api, command)
            "calendar_book" -> bookCalendar(api, command)
            "calendar_query" -> queryCalendar(api, command)
            "notify_lead" -> {
                // Lead captured — extracted by cloud from the caller's reply. Show a
                // notification so the business owner sees it immediately, then ack.
                val payload = command.payload
                val leadPhone = payload.optString("phone")
                // A blank phone skips storing and notifying, but the command is still acked as
                // delivered.
                if (leadPhone.isNotBlank()) {
                    val leadName = payload.optString("name").takeIf { it.isNotBlank() }
                    val leadIntent = payload.optString("intent").takeIf { it.isNotBlank() }
                    val leadPreferredTime = payload.optString("preferredTime").takeIf { it.isNotBlank() }
                    val lead = Lead(
                        leadPhone,
                        leadName,
                        leadIntent,
                        leadPreferredTime,
                    )
                    // Replace any stored lead with the same phone and keep at most 50.
                    val leadStore = ConversationStore(this)
                    // If the stored leads are [A, B] and the new lead has B's phone, the result is
                    // [A, new B]. When a 51st distinct phone arrives, takeLast drops the first
                    // stored lead.
                    leadStore.saveLeads((leadStore.loadLeads().filter { it.phone != leadPhone } + listOf(lead)).takeLast(50))
                    // With no name, intent "repair" and preferredTime "morning", the headline is
                    // the phone followed by " — repair, wants morning". With no details, it is
                    // just the name or the phone.
                    val headline = buildString {
                        append(lead.name ?: lead.phone)
                        val detail = listOfNotNull(
                            lead.intent,
                            lead.preferredTime?.let { "wants $it" },
                        )
                        if (detail.isNotEmpty()) append(" — ").append(detail.joinToString(", "))
                    }
                    TextbackController.showLeadNotification(applicationContext, "You just caught a lead", headline)
                }
                api.reportCommandStatus(command.id, "delivered", null)
            }
            else -> api.reportCommandStatus(command.id, "failed", "Unsupported command type: ${command.type}")
        }
    }

    /**
     * A blank recipient or body fails the command without sending anything.
     */
    suspend fun sendSms(api: DeviceApi, command: DeviceCommand) {
        val to = command.payload.optString("to")
        val body = command.payload.optString("body")
        if (to.isBlank() || body.isBlank()) {
            api.reportCommandStatus(command.id, "failed", "send_sms command missing to or body.")
            return
        }
        // The outbound message is recorded only after sendSmsNow reports success, so the record
        // matches what actually left the device.
        val sent = TextbackController.sendSmsNow(applicationContext, to, body)
        if (!sent) {
            api.reportCommandStatus(command.id, "failed", "SMS send failed on device.")
            return
        }
        TextbackController.recordCloudOutbound(this, command.id, to, body, System.currentTimeMillis())
        // SMS sent — now report receipt back to the server.
        api.reportCommandStatus(command.id, "delivered", null)
    }

    /**
     * This is the shared failure path for calendar commands. The same reason string goes into the
     * queued calendar_failed event and into the command status.
     */
    suspend fun reportCalendarFailure(
        api: DeviceApi,
        command: DeviceCommand,
        leadPhone: String,
        op: String,
        reason: String,
    ) {
        syncStore.enqueueEvent(
            JSONObject()
                .put("id", "cal-failed-${command.id}")
                .put("type", "calendar_failed")
                .put("phone", leadPhone)
                .put("commandId", command.id)
                .put("op", op)
                .put("reason", reason)
        )
        api.reportCommandStatus(command.id, "failed", reason)
        // Push the queued failure event right away.
        drainEventQueue(api)
    }
    /**
     * Parsers are tried in order: offset date-time, zoned date-time, then a UTC instant. Text with
     * no offset or zone is read as device-local time. Blank text, or text no parser accepts,
     * yields null.
     */
    private fun parseTimestamp(value: String): Long? {
    val raw = value.trim()
    if (raw.isBlank()) return null
    return runCatching { OffsetDateTime.parse(raw).toInstant().toEpochMilli() }
        .recoverCatching { ZonedDateTime.parse(raw).toInstant().toEpochMilli() }
        .recoverCatching { Instant.parse(raw).toEpochMilli() }
        .recoverCatching { LocalDateTime.parse(raw).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        .getOrNull()
    }

    /** Start and end (millis) of each calendar instance that overlaps the range. */
    fun queryBusyIntervals(context: Context, start: Long, end: Long): List<Pair<Long, Long>> {
        // The window goes to the Instances query as its range, and each row is filtered again
        // below.
        val busy = ArrayList<Pair<Long, Long>>()
        CalendarContract.Instances.query(
            context.contentResolver,
            arrayOf(CalendarContract.Instances.BEGIN, CalendarContract.Instances.END),
            start,
            end,
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Indexes 0 and 1 follow the projection order: BEGIN, then END.
                val busyStart = cursor.getLong(0)
                val busyEnd = cursor.getLong(1)
                // Only strictly overlapping instances are kept; one that ends exactly at start is
                // dropped.
                if (busyStart < end && start < busyEnd) busy.add(busyStart to busyEnd)
            }
        }
        return busy
    }

    /** Keeps the foreground notification's text naming the business the phone answers for. */
    private fun refreshDeviceStatus(service: SyncService) {
        // The notification is re-posted only when the business name changes. statusShownFor starts
        // null, so the first pass with a name posts it.
        val name = service.settingsStore.loadSettings().business.name
        if (name == service.statusShownFor) return
        service.statusShownFor = name
        val notification = service.onDutyNotification(service.getString(R.string.notif_on_duty_text_named, name))
        // Reusing SERVICE_ID replaces the foreground notification instead of adding a second one.
        service.getSystemService(NotificationManager::class.java)?.notify(SERVICE_ID, notification)
    }

    /** The foreground notification with [text]; a tap opens the dashboard. */
    private fun onDutyNotification(text: String): Notification {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. FLAG_IMMUTABLE is
        // required for PendingIntents from API 31.
        val openIntent = PendingIntent.getActivity(
            this, 0, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        return NotificationCompat.Builder(this, "sync")
            .setSmallIcon(R.drawable.ic_stat_textback)
            .setColor(getColor(R.color.md_theme_primary))
            .setContentTitle(getString(R.string.notif_on_duty_title))
            .setContentText(text)
            .setOngoing(true)
            .setContentIntent(openIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    /**
     * SERVICE_ID is shared between startForeground and refreshDeviceStatus so both target the same
     * notification.
     */
    companion object {
        /** The foreground notification's id. */
        const val SERVICE_ID = 2001

        /** Starts the service in the foreground when text-back is enabled and the phone is paired. */
        @JvmStatic
        fun start(context: Context) {
            // This gate does not check configReady. If config is not ready, the started service's
            // loop stops it on the first pass.
            if (!SettingsStore(context).loadSettings().enabled || !SyncStore(context).loadSyncState().isSyncReady()) return
            // Starting with startForegroundService obliges onCreate to call startForeground, which
            // it does before returning.
            ContextCompat.startForegroundService(context, Intent(context, SyncService::class.java))
        }
    }
}
