package app.ixnolor

// Kotlin's data-class members for the Java model classes the engine copies.

/** A lead that so far has only the caller's number. */
fun Lead(phone: String): Lead = Lead(phone, null, null, null)

fun Lead.copy(): Lead = Lead.copy(this, null, null, null, 15)

fun SmsMessage.copy(): SmsMessage = SmsMessage(id, from, to, body, direction, timestamp)

fun Conversation.copy(lead: Lead = this.lead, messages: MutableList<SmsMessage> = this.messages): Conversation =
    Conversation(id, phone, state, lead, messages, aiTurns, createdAt, updatedAt, ownerNotified)
