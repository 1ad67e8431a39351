package app.ixnolor

/**
 * Pure domain core. No Android dependencies; fully testable in memory.
 *
 * The engine performs no sends itself. Every entry point returns the [Action]s
 * (outgoing SMS, owner notifications, state changes, log entries) that the
 * caller should carry out.
 */
class ConversationEngine(
    val business: BusinessProfile,
    val params: EngineParams,
    private val aiClient: ScriptedResponder,
    initialConversations: List<Conversation>,
) {
    companion object {
        private val terminalStates = setOf(
            ConversationState.LEAD_CAPTURED,
            ConversationState.OPTED_OUT,
            ConversationState.CLOSED,
            ConversationState.ESCALATED,
        )

        /**
         * Lead and messages are copied so changes made by the responder do not reach engine state.
         * Its lead changes only apply through leadUpdates.
         */
        private fun copyConversation(conversation: Conversation): Conversation =
            conversation.copy(
                lead = conversation.lead.copy(),
                messages = conversation.messages.map { it.copy() }.toMutableList(),
            )

        private fun applyLeadUpdate(conversation: Conversation, update: LeadUpdate) {
            // Null or blank values leave the existing field unchanged, so a field once set is
            // never cleared.
            update.name?.takeIf { it.isNotBlank() }?.let { conversation.lead.name = it }
            update.intent?.takeIf { it.isNotBlank() }?.let { conversation.lead.intent = it }
            update.preferredTime?.takeIf { it.isNotBlank() }?.let { conversation.lead.preferredTime = it }
        }

    }

    private val conversations: MutableMap<String, Conversation> =
        initialConversations.associateBy { it.phone }.toMutableMap()

    /**
     * Shared by inbound and outbound ids, starting one past the stored message count. With 3
     * stored messages the next id is 4.
     */
    private var nextId = conversations.values.sumOf { it.messages.size } + 1

    /** The conversations as they stand now, for the caller to store. */
    fun snapshot(): List<Conversation> = conversations.values.toList()

    /**
     * Exact key lookup first. Otherwise the first stored number that sameNumber accepts is used.
     */
    private fun findConversation(phone: String): Conversation? =
        conversations[phone] ?: conversations.values.firstOrNull {
            PhoneNumbers.sameNumber(it.phone, phone)
        }

    /**
     * Build the lead summary and return the single gated owner action to send.
     * At most once per conversation unless urgent escalation.
     */
    private fun notifyOwner(conversation: Conversation, reason: String): NotifyAction? {
        if (!params.ownerSummaryEnabled) return null
        // Urgent escalation bypasses the once-per-conversation gate.
        if (conversation.ownerNotified && reason != "urgent escalation") return null
        // Set before returning, so later non-urgent calls return null.
        conversation.ownerNotified = true
        return NotifyAction(buildOwnerSummary(conversation, reason), conversation.lead.copy())
    }

    /**
     * Handle one inbound SMS. Closes conversations that have been idle too long,
     * checks opt-out keywords first, then urgent keywords, and otherwise runs the
     * responder with a turn cap.
     *
     * Returns the list of Action this produced (outgoing replies are also appended
     * to the transcript).
     */
    suspend fun onInboundMessage(phone: String, text: String, nowMs: Long): List<Action> {
        val conv = findConversation(phone) ?: return emptyList()

        // The idle check comes before the message is recorded, so a message that arrives after the
        // idle limit is dropped from the transcript.
        if (conv.state in terminalStates) return emptyList()
        // Conversations idle for more than an hour are closed.
        if (nowMs - conv.updatedAt > 60 * 60 * 1000L) {
            conv.state = ConversationState.CLOSED
            return listOf(ConversationAction(phone, ConversationState.CLOSED))
        }

        // Recorded before the keyword checks, so an opt-out or urgent text appears in the
        // transcript and in the summary's last message.
        conv.messages.add(
            SmsMessage(
                "local-in-${nextId++}",
                conv.phone,
                "owner-phone",
                text,
                MessageDirection.IN,
                nowMs
            )
        )
        conv.updatedAt = nowMs

        // Opt-out intercept. Exact, case-insensitive keyword match on the trimmed
        // text, so a sentence that merely contains a keyword does not opt out.
        val normalized = text.trim().uppercase()
        params.optOutKeywords.forEach { kw ->
            if (normalized == kw.uppercase()) {
                conv.state = ConversationState.OPTED_OUT
                val reply = "You are opted out. We will not text this number again."
                addOutgoingMessage(conv, reply, nowMs)
                return listOf(
                    OutgoingSms(phone, reply),
                    ConversationAction(phone, conv.state)
                )
            }
        }

        // Emergency escalation intercept; always notifies the owner.
        params.escalateKeywords.forEach { kw ->
            if (text.lowercase().contains(kw.lowercase())) {
                // Substring match, unlike opt-out. Opt-out is checked first, so an exact opt-out
                // keyword wins over an urgent one.
                conv.state = ConversationState.ESCALATED
                val reply = "We flagged this as urgent and notified ${business.name}. " +
                    "If this is life-threatening, call 911."
                addOutgoingMessage(conv, reply, nowMs)
                return listOf(
                    OutgoingSms(phone, reply),
                    NotifyAction(buildOwnerSummary(conv, "urgent escalation"), conv.lead.copy()),
                    ConversationAction(phone, conv.state)
                )
            }
        }

        conv.state = ConversationState.AI_ENGAGED

        // Runs before the turn cap, so details in the final message still reach the owner summary.
        applyLeadUpdate(conv, extractLeadUpdate(conv, business))

        // Checked before the responder runs. With maxAiTurns 3, inbound turns with aiTurns 0, 1
        // and 2 reach the responder, and the next one gets the canned reply and closes.
        if (conv.aiTurns >= params.maxAiTurns) {
            conv.state = ConversationState.CLOSED
            val reply = "Thanks for texting ${business.name}. I shared your message with " +
                "the owner, who can follow up directly."
            addOutgoingMessage(conv, reply, nowMs)
            return buildList {
                add(OutgoingSms(phone, reply))
                add(ConversationAction(phone, conv.state))
                notifyOwner(conv, "max ai turns reached")?.let(::add)
            }
        }

        // The responder works on a snapshot of the conversation.
        val response = aiClient.generateResponse(
            copyConversation(conv),
            business,
        )

        applyLeadUpdate(conv, response.leadUpdates)

        addOutgoingMessage(conv, response.text, nowMs)
        conv.aiTurns++

        return buildList {
            add(OutgoingSms(phone, response.text))
            when {
                // A captured lead takes precedence over the responder's done flag.
                !conv.lead.name.isNullOrBlank() && !conv.lead.preferredTime.isNullOrBlank() -> {
                    conv.state = ConversationState.LEAD_CAPTURED
                    notifyOwner(conv, "lead captured")?.let(::add)
                    add(ConversationAction(phone, conv.state))
                }
                response.done -> {
                    conv.state = ConversationState.CLOSED
                    notifyOwner(conv, "conversation closed")?.let(::add)
                    add(ConversationAction(phone, conv.state))
                }
                else -> {
                    // still engaged; wait for the customer to reply
                }
            }
        }
    }

    /** Generate and return the greeting Action for an inbound call. */
    fun sendGreeting(phone: String, minuteOfDay: Int, nowMs: Long): List<Action> {
        // Debounce repeated calls within a ten-minute cooldown.
        val last = findConversation(phone)?.messages
            ?.filter { it.direction == MessageDirection.OUT }
            ?.maxOfOrNull { it.timestamp }
        // Measured from the latest outgoing message of any kind, not only greetings.
        if (last != null && nowMs - last < 10 * 60 * 1000L) {
            return listOf(LogAction("repeat call within cooldown; no second greeting", phone))
        }

        val greeting = params.greetingTemplate
            .replace("{business}", business.name)
            .replace("{bookingLink}", business.bookingLink)
            .replace("{hours}", business.hours)
            .replace("{services}", business.services.joinToString(", "))

        // Checked after substitution, so placeholders that expand to blank values also count as
        // empty.
        if (greeting.isBlank()) {
            return listOf(LogAction("empty greeting template; nothing sent", phone))
        }

        // A finished conversation is replaced by a fresh one.
        val conv = findConversation(phone)?.takeIf { it.state !in terminalStates } ?: Conversation(
            "conv-${phone.filter { it.isDigit() }}-$nowMs",
            phone,
            ConversationState.GREETING_SENT,
            Lead(phone),
            mutableListOf(),
            0, nowMs,
            nowMs, false,
        ).also { conversations[phone] = it }

        conv.updatedAt = nowMs

        // Quiet-hours: queue instead of send.
        val start = parseMinutes(params.quietHours.start)
        val end = parseMinutes(params.quietHours.end)
        // Clamped to 0..1439 so an out-of-range minute still falls inside one day.
        val cur = minuteOfDay.coerceIn(0, 24 * 60 - 1)
        // Equal start and end means no quiet window. When start is after end the window wraps
        // midnight: start 1320, end 420 makes minute 1400 and minute 300 quiet, and minute 600
        // not.
        val quiet = if (start == end) {
            false
        } else if (start < end) {
            cur >= start && cur < end
        } else {
            cur >= start || cur < end
        }
        // The conversation has already been created or refreshed, but no outgoing message is
        // recorded, so the cooldown does not start.
        if (quiet) {
            return listOf(LogAction("quiet hours: greeting queued", phone))
        }

        addOutgoingMessage(conv, greeting, nowMs)
        conv.state = ConversationState.GREETING_SENT
        return listOf(OutgoingSms(phone, greeting))
    }

    /** Condensed owner summary for handoff. */
    private fun buildOwnerSummary(conv: Conversation, reason: String): String {
        val last = conv.messages.lastOrNull { it.direction == MessageDirection.IN }
        return listOf(
            "${business.name} missed-call lead ($reason)",
            "Phone: ${conv.phone}",
            "Name: ${conv.lead.name ?: "unknown"}",
            "Intent: ${conv.lead.intent ?: "unknown"}",
            "Preferred time: ${conv.lead.preferredTime ?: "unknown"}",
            "Last message: ${last?.body ?: "n/a"}",
        ).joinToString("\n")
    }

    private fun addOutgoingMessage(conv: Conversation, text: String, nowMs: Long) {
        conv.messages.add(
            SmsMessage(
                "local-out-${nextId++}",
                "owner-phone",
                conv.phone,
                text,
                MessageDirection.OUT,
                nowMs
            )
        )
        // Each reply restarts the one-hour idle timer.
        conv.updatedAt = nowMs
    }

}
