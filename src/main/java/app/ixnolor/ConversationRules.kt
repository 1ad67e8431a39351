package app.ixnolor

/** Minutes after midnight of an "HH:mm" time; a value that is not one counts as midnight. */
fun parseMinutes(time: String): Int {
    val match = Regex("""^\s*(\d{1,2}):(\d{2})\s*$""").find(time) ?: return 0
    val (hours, minutes) = match.destructured
    return (hours.toInt() * 60 + minutes.toInt()).coerceIn(0, 24 * 60 - 1)
}

private val namePattern = Regex("""(?:(?i:my name is)\s+([A-Za-z][A-Za-z'-]*(?:\s+[A-Z][A-Za-z'-]*)?))|(?:\b(?i:i'm|i am|this is)\s+([A-Z][A-Za-z'-]*(?:\s+[A-Z][A-Za-z'-]*)?))""")

private val timePattern = Regex(
    """\b(today|tomorrow|monday|tuesday|wednesday|thursday|friday|saturday|sunday|morning|afternoon|evening|\d{1,2}(?::\d{2})?\s*(?:am|pm)|\d{1,2}:\d{2})\b""",
    RegexOption.IGNORE_CASE,
)

/**
 * What the caller's own messages say about the lead: a name given as "my name is …", "I'm …" or
 * "this is …"; the business's service they name; a day or time phrase. A later message wins.
 */
fun extractLeadUpdate(conversation: Conversation, business: BusinessProfile): LeadUpdate {
    var name: String? = null
    var intent: String? = null
    var preferredTime: String? = null
    for (message in conversation.messages) {
        if (message.direction != MessageDirection.IN) continue
        val text = message.body
        namePattern.find(text)?.let { match ->
            val found = match.groupValues[1].ifEmpty { match.groupValues[2] }
            name = found.replaceFirstChar { it.uppercase() }
        }
        business.services.map { it.toString() }
            .firstOrNull { it.isNotBlank() && text.contains(it, ignoreCase = true) }
            ?.let { intent = it }
        timePattern.findAll(text).map { it.value }.toList()
            .takeIf { it.isNotEmpty() }
            ?.let { preferredTime = it.joinToString(" ") }
    }
    return LeadUpdate(name, intent, preferredTime)
}
