package app.onboarding

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.SmsManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ixnolor.Action
import app.ixnolor.Conversation
import app.ixnolor.ConversationAction
import app.ixnolor.ConversationEngine
import app.ixnolor.ConversationState
import app.ixnolor.ExecutionSite
import app.ixnolor.Lead
import app.ixnolor.LogAction
import app.ixnolor.MessageDirection
import app.ixnolor.MessageLog
import app.ixnolor.MissedCallSignals
import app.ixnolor.NotifyAction
import app.ixnolor.OutgoingSms
import app.ixnolor.PendingSend
import app.ixnolor.PhoneNumbers
import app.ixnolor.ScriptedResponder
import app.ixnolor.SmsMessage
import app.storage.AppSettings
import app.storage.SettingsStore
import app.storage.ConversationStore
import app.storage.PendingSendQueue
import app.storage.SyncStore
import com.obtatra.textback.PendingSendReceiver
import com.obtatra.textback.R
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * Between Android and the conversation engine: turns missed calls and inbound SMS into the
 * engine's actions (LOCAL mode) or into events for the cloud (CLOUD mode), queues the replies
 * as pending sends and delivers them when due.
 */
object TextbackController {
    const val ACTION_DELIVER_PENDING_SEND = "com.obtatra.textback.DELIVER_PENDING_SEND"
    private const val LEAD_CHANNEL = "leads"
    /** The soonest a send that failed, or fell due while nothing fired, is tried again. */
    private const val RETRY_DELAY_MS = 5_000L

    private val storeLock = Mutex()
    private val notificationIds = AtomicInteger(3000)

    /**
     * A call from [phoneNumber] that rang out unanswered. Texted back when text-back is on, and,
     * for a call the log marks as rejected, only when "text back declined calls" is on too.
     */
    suspend fun onMissedCall(context: Context, phoneNumber: String, signals: MissedCallSignals) {
        val settings = SettingsStore(context).loadSettings()
        if (!settings.enabled || (signals.rejectedInLog && !settings.textBackDeclined)) return
        val phone = PhoneNumbers.normalize(phoneNumber)
        val now = System.currentTimeMillis()
        if (settings.aiMode == ExecutionSite.CLOUD) {
            SyncStore(context).enqueueEvent(
                JSONObject()
                    .put("id", "missed-${UUID.randomUUID()}")
                    .put("type", "missed_call")
                    .put("phone", phone)
                    .put("ringDurationMs", signals.ringDurationMs ?: JSONObject.NULL)
                    .put("missedInLog", signals.missedInLog)
                    .put("rejectedInLog", signals.rejectedInLog)
                    .put("at", now)
            )
            return
        }
        val actions = storeLock.withLock {
            withEngine(context, settings) { engine ->
                val calendar = Calendar.getInstance().apply { timeInMillis = now }
                engine.sendGreeting(phone, calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE), now)
            }
        }
        processActions(context, actions, settings.engine.greetingDelaySeconds)
    }

    /**
     * An SMS from a caller: [from] is the sender and [body] the message body.
     */
    suspend fun handleInboundSms(context: Context, from: String, body: String) {
        val settings = SettingsStore(context).loadSettings()
        if (!settings.enabled) return
        val now = System.currentTimeMillis()
        if (settings.aiMode == ExecutionSite.CLOUD) {
            SyncStore(context).enqueueEvent(
                JSONObject()
                    .put("id", "sms-${UUID.randomUUID()}")
                    .put("type", "sms_received")
                    .put("phone", PhoneNumbers.normalize(from))
                    .put("body", body)
                    .put("at", now)
            )
            return
        }
        val actions = storeLock.withLock {
            withEngine(context, settings) { engine -> engine.onInboundMessage(PhoneNumbers.normalize(from), body, now) }
        }
        processActions(context, actions, settings.engine.replyDelaySeconds)
    }

    /** Runs the engine over the stored conversations and stores them again. */
    private suspend fun withEngine(context: Context, settings: AppSettings, step: suspend (ConversationEngine) -> List<Action>): List<Action> {
        val store = ConversationStore(context)
        val engine = ConversationEngine(settings.business, settings.engine, ScriptedResponder(), store.loadConversations() as List<Conversation>)
        val actions = step(engine)
        store.saveConversations(ArrayList(engine.snapshot()))
        return actions
    }

    /**
     * Carries out the engine's actions: replies are queued [delaySeconds] ahead, the owner is
     * notified and the lead saved, an opt-out drops the sends already queued to that number.
     */
    suspend fun processActions(context: Context, actions: List<Action>, delaySeconds: Int) {
        val dueAt = System.currentTimeMillis() + delaySeconds * 1000L
        val sends = ArrayList<PendingSend>()
        val optedOut = ArrayList<String>()
        for (action in actions) {
            when (action) {
                is OutgoingSms -> sends.add(PendingSend(UUID.randomUUID().toString(), action.to, action.body, dueAt, 0))
                is NotifyAction -> {
                    saveLead(context, action.lead)
                    showLeadNotification(context, action.summary.lineSequence().first(), action.summary)
                }
                is ConversationAction -> if (action.state == ConversationState.OPTED_OUT) optedOut.add(action.phone)
                is LogAction -> Log.i("TextbackController", "${action.phone}: ${action.message}")
            }
        }
        synchronized(PendingSendQueue.LOCK) {
            val queue = PendingSendQueue(context)
            var pending: List<PendingSend> = queue.loadQueue()
            for (phone in optedOut) pending = MessageLog.excludePhone(pending, phone) as List<PendingSend>
            queue.saveQueue(pending + sends)
        }
        scheduleNextSend(context)
    }

    private suspend fun saveLead(context: Context, lead: Lead) = storeLock.withLock {
        val store = ConversationStore(context)
        store.saveLeads((store.loadLeads().filter { !PhoneNumbers.sameNumber(it.phone, lead.phone) } + lead).takeLast(50))
    }

    /** Sends the pending sends that are due; a failed one is tried again later, up to three attempts. */
    @JvmStatic
    fun handleReceive(context: Context) {
        synchronized(PendingSendQueue.LOCK) {
            val queue = PendingSendQueue(context)
            val now = System.currentTimeMillis()
            val sent = HashSet<String>()
            val failed = ArrayList<String>()
            for (send in queue.loadQueue()) {
                if (send.dueAtMillis > now) continue
                if (sendSmsNow(context, send.to, send.body)) sent.add(send.id) else failed.add(send.id)
            }
            if (sent.isEmpty() && failed.isEmpty()) return
            // Sends queued meanwhile are kept: the queue is read again under the lock.
            val rest = queue.loadQueue().filter { it.id !in sent }
            queue.saveQueue(MessageLog.bumpRetries(rest, failed) as List<PendingSend>)
        }
    }

    /** Sets the alarm for the next pending send, or clears it when none is left. */
    @JvmStatic
    fun scheduleNextSend(context: Context) {
        val alarms = context.getSystemService(AlarmManager::class.java) ?: return
        val intent = PendingIntent.getBroadcast(
            context, 0,
            Intent(ACTION_DELIVER_PENDING_SEND).setClass(context, PendingSendReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val next = synchronized(PendingSendQueue.LOCK) { PendingSendQueue(context).loadQueue().minOfOrNull { it.dueAtMillis } }
        if (next == null) {
            alarms.cancel(intent)
        } else {
            alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, maxOf(next, System.currentTimeMillis() + RETRY_DELAY_MS), intent)
        }
    }

    /** Sends one SMS now; false when it could not be handed to the radio. */
    @JvmStatic
    fun sendSmsNow(context: Context, to: String, body: String): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) return false
        return try {
            val sms = context.getSystemService(SmsManager::class.java) ?: return false
            if (android.telephony.SmsMessage.calculateLength(body, false)[0] > 1) {
                sms.sendMultipartTextMessage(to, null, sms.divideMessage(body), null, null)
            } else {
                sms.sendTextMessage(to, null, body, null, null)
            }
            true
        } catch (e: RuntimeException) {
            Log.w("TextbackController", "SMS to $to failed", e)
            false
        }
    }

    /** Keeps an SMS the cloud had this phone send in the caller's conversation. */
    suspend fun recordCloudOutbound(context: Context, token: String?, number: String, body: String, timestamp: Long) {
        storeLock.withLock {
            val store = ConversationStore(context)
            val conversations = ArrayList(store.loadConversations() as List<Conversation>)
            val phone = PhoneNumbers.normalize(number)
            val conversation = conversations.firstOrNull { PhoneNumbers.sameNumber(it.phone, phone) }
                ?: Conversation("conv-${phone.filter { it.isDigit() }}-$timestamp", phone, ConversationState.GREETING_SENT, Lead(phone, null, null, null), ArrayList<SmsMessage>(), 0, timestamp, timestamp, false)
                    .also { conversations.add(it) }
            conversation.messages.add(SmsMessage(token ?: "cloud-out-$timestamp", "owner-phone", phone, body, MessageDirection.OUT, timestamp))
            conversation.updatedAt = timestamp
            store.saveConversations(conversations)
        }
    }

    /** Before each sync round: the sends that fell due while no alarm fired go out, and the alarm is set again. */
    @JvmStatic
    fun prepareForSync(service: Context) {
        handleReceive(service)
        scheduleNextSend(service)
    }

    /** A notification for the owner on the app's lead channel. */
    @JvmStatic
    fun showLeadNotification(context: Context, title: String, text: String) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannel(LEAD_CHANNEL, context.getString(R.string.channel_leads), NotificationManager.IMPORTANCE_HIGH)
        )
        val notification = NotificationCompat.Builder(context, LEAD_CHANNEL)
            .setSmallIcon(R.drawable.ic_stat_textback)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .build()
        manager.notify(notificationIds.incrementAndGet(), notification)
    }
}
