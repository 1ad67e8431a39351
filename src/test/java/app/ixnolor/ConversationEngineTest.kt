package app.ixnolor

import app.storage.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ConversationEngineTest {
    private val phone = "+15551234567"
    private val noon = 12 * 60
    private val start = 1_000_000_000L

    private fun params(
        greeting: String = SettingsStore.defaultEngine.greetingTemplate,
        maxTurns: Int = 6,
        ownerSummary: Boolean = true,
    ) = EngineParams(greeting, maxTurns, QuietHours("21:00", "08:00"), listOf("STOP", "QUIT"), listOf("urgent"), ownerSummary, 35, 10, false)

    private fun engine(params: EngineParams = params(), conversations: List<Conversation> = emptyList()) =
        ConversationEngine(SettingsStore.defaultBusiness, params, ScriptedResponder(), conversations)

    private fun sms(actions: List<Action>) = actions.filterIsInstance<OutgoingSms>().single().body

    private fun state(actions: List<Action>) = actions.filterIsInstance<ConversationAction>().single().state

    @Test
    fun missedCallConversationCapturesTheLead() = runBlocking {
        val engine = engine()
        val greeting = engine.sendGreeting(phone, noon, start)
        assertEquals(
            "Hi, this is Bright Smile Dental. Sorry we missed your call. How can we help? You can also book here: https://brightsmile.example/book",
            sms(greeting),
        )

        val askName = engine.onInboundMessage(phone, "Hi, I need a cleaning please", start + 60_000)
        assertEquals("We can help with cleaning. May I have your name?", sms(askName))

        val askTime = engine.onInboundMessage(phone, "This is Jamie Rivera", start + 120_000)
        assertEquals("Thanks, Jamie Rivera. What day and time work best for you?", sms(askTime))

        val captured = engine.onInboundMessage(phone, "tomorrow afternoon works", start + 180_000)
        assertEquals(ConversationState.LEAD_CAPTURED, state(captured))
        val notify = captured.filterIsInstance<NotifyAction>().single()
        assertEquals(Lead(phone, "Jamie Rivera", "cleaning", "tomorrow afternoon"), notify.lead)
        assertTrue(notify.summary.startsWith("Bright Smile Dental missed-call lead (lead captured)"))

        // A finished conversation takes no more replies.
        assertEquals(emptyList<Action>(), engine.onInboundMessage(phone, "thanks", start + 240_000))
    }

    @Test
    fun greetingRules() {
        val engine = engine()
        engine.sendGreeting(phone, noon, start)
        assertEquals(
            listOf(LogAction("repeat call within cooldown; no second greeting", phone)),
            engine.sendGreeting(phone, noon, start + 9 * 60_000),
        )
        assertEquals(OutgoingSms::class.java, engine.sendGreeting(phone, noon, start + 11 * 60_000).single().javaClass)

        assertEquals(listOf(LogAction("empty greeting template; nothing sent", phone)), engine(params(greeting = " ")).sendGreeting(phone, noon, start))

        // 21:00-08:00 wraps midnight: late evening and early morning are quiet, 08:00 is not.
        assertEquals(listOf(LogAction("quiet hours: greeting queued", phone)), engine().sendGreeting(phone, 22 * 60, start))
        assertEquals(listOf(LogAction("quiet hours: greeting queued", phone)), engine().sendGreeting(phone, 7 * 60 + 59, start))
        assertEquals(OutgoingSms::class.java, engine().sendGreeting(phone, 8 * 60, start).single().javaClass)
    }

    @Test
    fun finishedConversationIsReplacedByAFreshOneOnTheNextCall() = runBlocking {
        val old = Conversation("old", phone, ConversationState.OPTED_OUT, Lead(phone), mutableListOf<SmsMessage>(), 0, start, start, false)
        val engine = engine(conversations = listOf(old))
        engine.sendGreeting(phone, noon, start + 60_000)
        // The fresh conversation takes replies again.
        assertTrue(engine.onInboundMessage(phone, "hello", start + 120_000).any { it is OutgoingSms })
    }

    @Test
    fun inboundRules() = runBlocking {
        assertEquals(emptyList<Action>(), engine().onInboundMessage(phone, "hello", start))

        val idle = engine().apply { sendGreeting(phone, noon, start) }
        assertEquals(listOf(ConversationAction(phone, ConversationState.CLOSED)), idle.onInboundMessage(phone, "hi", start + 61 * 60_000))

        // Opt-out is an exact keyword; a sentence containing it is not, and numbers match by digits.
        val optOut = engine().apply { sendGreeting(phone, noon, start) }
        assertTrue(optOut.onInboundMessage(phone, "please stop texting me", start + 1).none { it is ConversationAction })
        val stopped = optOut.onInboundMessage("(555) 123-4567", " stop ", start + 2)
        assertEquals(ConversationState.OPTED_OUT, state(stopped))
        assertEquals("You are opted out. We will not text this number again.", sms(stopped))
    }

    @Test
    fun ownerIsNotifiedOnceExceptForUrgentEscalation() = runBlocking {
        val engine = engine(params(maxTurns = 1))
        engine.sendGreeting(phone, noon, start)
        engine.onInboundMessage(phone, "I'd like whitening", start + 1)
        val closed = engine.onInboundMessage(phone, "hello?", start + 2)
        assertEquals(ConversationState.CLOSED, state(closed))
        assertEquals(1, closed.filterIsInstance<NotifyAction>().size)

        // Already notified: urgent escalation notifies again.
        val again = engine(conversations = listOf(
            Conversation("c", phone, ConversationState.AI_ENGAGED, Lead(phone), mutableListOf<SmsMessage>(), 0, start, start, true),
        ))
        val escalated = again.onInboundMessage(phone, "URGENT my tooth broke", start + 2)
        assertEquals(ConversationState.ESCALATED, state(escalated))
        assertTrue(escalated.filterIsInstance<NotifyAction>().single().summary.contains("(urgent escalation)"))

        val quiet = engine(params(ownerSummary = false), listOf(
            Conversation("q", phone, ConversationState.AI_ENGAGED, Lead(phone), mutableListOf<SmsMessage>(), 0, start, start, false),
        ))
        assertTrue(quiet.onInboundMessage(phone, "This is Sam, friday 10:30", start + 1).none { it is NotifyAction })
    }

    @Test
    fun responderAnswersFaqAndAsksForWhatIsMissing() {
        val business = SettingsStore.defaultBusiness
        val conversation = Conversation("c", phone, ConversationState.AI_ENGAGED, Lead(phone), mutableListOf(
            SmsMessage("1", phone, "owner-phone", "Do you take dental insurance?", MessageDirection.IN, start),
        ), 0, start, start, false)
        val reply = ScriptedResponder().generateResponse(conversation, business)
        assertEquals(
            "We accept most PPO dental plans. The office can verify benefits before your visit. " +
                "What can we help you with? We offer cleaning, whitening, invisalign, emergency exam.",
            reply.text,
        )
        assertEquals(false, reply.done)
        conversation.lead.name = "Ana"
        conversation.lead.preferredTime = "monday morning"
        assertTrue(ScriptedResponder().generateResponse(conversation, business).done)
    }

    @Test
    fun leadExtractionAndQuietHourParsing() {
        fun update(vararg texts: String) = extractLeadUpdate(
            Conversation("c", phone, ConversationState.AI_ENGAGED, Lead(phone),
                texts.mapIndexed { i, t -> SmsMessage("$i", phone, "owner-phone", t, MessageDirection.IN, start) }.toMutableList(),
                0, start, start, false),
            SettingsStore.defaultBusiness,
        )
        assertEquals(LeadUpdate("Maria", "invisalign", "Friday 3pm"), update("my name is maria", "Invisalign on Friday at 3pm?"))
        assertEquals(LeadUpdate("Tom", null, "10:30"), update("I'm Tom", "10:30"))
        // "I'm" followed by a lowercase word is no name; later messages win.
        assertEquals(LeadUpdate(null, "emergency exam", "today evening"), update("I'm looking for an emergency exam", "tomorrow", "today evening"))
        assertNull(update("hello").name)

        assertEquals(21 * 60, parseMinutes("21:00"))
        assertEquals(8 * 60 + 5, parseMinutes(" 08:05 "))
        assertEquals(0, parseMinutes("late"))
    }
}
