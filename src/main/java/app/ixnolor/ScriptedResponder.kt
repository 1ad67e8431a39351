package app.ixnolor

/**
 * The local scripted responder (ReplyMode.LOCAL_SCRIPTED): answers a question that matches the
 * business FAQ, otherwise asks for what the lead still lacks, and is done once the lead has a
 * name and a preferred time.
 */
class ScriptedResponder {
    fun generateResponse(conversation: Conversation, business: BusinessProfile): ResponderReply {
        val lead = conversation.lead
        val noUpdate = LeadUpdate(null, null, null)
        if (!lead.name.isNullOrBlank() && !lead.preferredTime.isNullOrBlank()) {
            return ResponderReply(
                "Thanks, ${lead.name}! ${business.name} will confirm ${lead.preferredTime} with you shortly.",
                noUpdate,
                true,
            )
        }
        val question = conversation.messages.lastOrNull { it.direction == MessageDirection.IN }?.body.orEmpty()
        val answer = matchFaq(question, business.faq.filterIsInstance<Faq>())?.answer
        val ask = when {
            lead.intent.isNullOrBlank() ->
                "What can we help you with? We offer ${business.services.joinToString(", ")}."
            lead.name.isNullOrBlank() -> "We can help with ${lead.intent}. May I have your name?"
            else -> "Thanks, ${lead.name}. What day and time work best for you?"
        }
        return ResponderReply(if (answer != null) "$answer $ask" else ask, noUpdate, false)
    }

    /** The FAQ entry sharing the most words with a question, if the text is one and any word is shared. */
    private fun matchFaq(text: String, faq: List<Faq>): Faq? {
        val isQuestion = text.contains('?') ||
            Regex("""^\s*(do|does|can|what|when|where|how|is|are)\b""", RegexOption.IGNORE_CASE).containsMatchIn(text)
        if (!isQuestion) return null
        val asked = words(text)
        return faq.map { it to (words(it.question) intersect asked).size }
            .filter { it.second > 0 }
            .maxByOrNull { it.second }
            ?.first
    }

    private fun words(text: String): Set<String> =
        Regex("""[a-z]+""").findAll(text.lowercase()).map { it.value }
            .filter { it.length > 3 && it !in stopWords }.toSet()

    private companion object {
        val stopWords = setOf("what", "when", "where", "does", "your", "have", "with", "this", "that", "there", "about", "offer", "they", "them", "their")
    }
}
