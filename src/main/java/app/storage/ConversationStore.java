/*
 * Persists conversations and leads as JSON arrays in a private SharedPreferences file, under the
 * keys "conversations" and "leads". Loading parses each stored array back into Conversation and
 * Lead objects and fills missing fields with defaults. Saving drops stale terminal conversations,
 * caps the count at 200 and writes the array back with apply. Both paths handle lead fields
 * through parseLead and leadToJson, which turn absent optional values into JSON null and back.
 * JSON exceptions are rethrown unchecked through sneakyThrow, so a malformed stored array or an
 * unknown state or direction name reaches the caller.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.ixnolor.Conversation;
import app.ixnolor.ConversationState;
import app.ixnolor.ConversationStates;
import app.ixnolor.Lead;
import app.ixnolor.MessageDirection;
import app.ixnolor.SmsMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;


import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.text.StringsKt;

public final class ConversationStore {
    /**
     * A single preferences file named "conversations" holds both the "conversations" key and the
     * "leads" key.
     */
    public final SharedPreferences prefs;
    public ConversationStore(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getSharedPreferences("conversations", Context.MODE_PRIVATE);
    }

    // Returns the value of the key, or null when it is missing, JSON null or blank.
    public static String optNullableString(final JSONObject object, final String key) {
        String value = null;
        if (object.has(key) && !object.isNull(key)) {
            final String candidate = object.optString(key);
            if (!StringsKt.isBlank(candidate)) {
                value = candidate;
            }
        }
        return value;
    }

    /**
     * phone falls back to the empty string when absent, because optString returns "" for a missing
     * key. The three optional fields become null when they are missing, JSON null or blank.
     */
    public static Lead parseLead(final JSONObject object) {
        final String phone = object.optString("phone");
        Intrinsics.checkNotNullExpressionValue(phone, "optString(...)");
        final String name = optNullableString(object, "name");
        final String intent = optNullableString(object, "intent");
        final String preferredTime = optNullableString(object, "preferredTime");
        return new Lead(phone, name, intent, preferredTime);
    }

    public static JSONObject leadToJson(final Lead lead) {
        try {
            final JSONObject object = new JSONObject().put("phone", lead.phone);
            final Object name = lead.name;
            // Null optional fields are written as JSONObject.NULL rather than left out, so the key
            // is always present; optNullableString reads both forms back as null.
            final JSONObject withName = object.put("name", name == null ? JSONObject.NULL : name);
            final Object intent = lead.intent;
            final JSONObject withIntent = withName.put("intent", intent == null ? JSONObject.NULL : intent);
            final Object preferredTime = lead.preferredTime;
            return withIntent.put("preferredTime", preferredTime == null ? JSONObject.NULL : preferredTime);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final List loadConversations() {
        try {
            // An absent key yields "[]", so a store with nothing saved loads as an empty list.
            final String string = this.prefs.getString("conversations", "[]");
            final String json = string == null ? "" : string;
            final JSONArray array = new JSONArray(json);
            final ListBuilder conversations = new ListBuilder();
            final int length = array.length();
            for (int i = 0; i < length; i++) {
                final JSONObject jsonObject = array.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
                JSONArray messagesJson = jsonObject.optJSONArray("messages");
                if (messagesJson == null) {
                    messagesJson = new JSONArray();
                }
                final String id = jsonObject.optString("id");
                Intrinsics.checkNotNullExpressionValue(id, "optString(...)");
                final String phone = jsonObject.optString("phone");
                Intrinsics.checkNotNullExpressionValue(phone, "optString(...)");
                // A missing state defaults to GREETING_SENT. valueOf throws for any name that is
                // not a ConversationState constant, and that aborts the whole load.
                final String stateName = jsonObject.optString("state", "GREETING_SENT");
                Intrinsics.checkNotNullExpressionValue(stateName, "optString(...)");
                final ConversationState state = ConversationState.valueOf(stateName);
                // A missing lead object parses as a lead with an empty phone and null optional
                // fields.
                JSONObject leadJson = jsonObject.optJSONObject("lead");
                if (leadJson == null) {
                    leadJson = new JSONObject();
                }
                final Lead lead = parseLead(leadJson);
                final ListBuilder messages = new ListBuilder();
                final int messageCount = messagesJson.length();
                for (int j = 0; j < messageCount; j++) {
                    final JSONObject messageJson = messagesJson.getJSONObject(j);
                    Intrinsics.checkNotNullExpressionValue(messageJson, "getJSONObject(...)");
                    final String messageId = messageJson.optString("id");
                    Intrinsics.checkNotNullExpressionValue(messageId, "optString(...)");
                    final String from = messageJson.optString("from");
                    Intrinsics.checkNotNullExpressionValue(from, "optString(...)");
                    final String to = messageJson.optString("to");
                    Intrinsics.checkNotNullExpressionValue(to, "optString(...)");
                    final String body = messageJson.optString("body");
                    Intrinsics.checkNotNullExpressionValue(body, "optString(...)");
                    // A missing direction defaults to IN and a missing timestamp to the current
                    // time. Such messages therefore get a new time on every load until they are
                    // saved.
                    final String directionName = messageJson.optString("direction", "IN");
                    Intrinsics.checkNotNullExpressionValue(directionName, "optString(...)");
                    final MessageDirection direction = MessageDirection.valueOf(directionName);
                    final long ts = messageJson.optLong("ts", System.currentTimeMillis());
                    messages.add(new SmsMessage(messageId, from, to, body, direction, ts));
                }
                // Messages are copied into a mutable ArrayList, unlike the returned outer list, so
                // a conversation's message list can be appended to in place.
                final ArrayList messageList = (ArrayList) CollectionsKt.toMutableList(CollectionsKt.build(messages));
                final int aiTurns = jsonObject.optInt("aiTurns", 0);
                // createdAt and updatedAt also default to the load time when they are missing.
                final long createdAt = jsonObject.optLong("createdAt", System.currentTimeMillis());
                final long updatedAt = jsonObject.optLong("updatedAt", System.currentTimeMillis());
                final boolean ownerNotified = jsonObject.optBoolean("ownerNotified", false);
                conversations.add(new Conversation(id, phone, state, lead, messageList, aiTurns, createdAt, updatedAt, ownerNotified));
            }
            return CollectionsKt.build(conversations);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the "leads" key the same way and parses each element with parseLead; an element that
     * is not an object makes getJSONObject throw.
     */
    public final List<Lead> loadLeads() {
        try {
            final String string = this.prefs.getString("leads", "[]");
            final String json = string == null ? "" : string;
            final JSONArray array = new JSONArray(json);
            final ListBuilder leads = new ListBuilder();
            final int length = array.length();
            for (int i = 0; i < length; i++) {
                final JSONObject jsonObject = array.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
                leads.add(parseLead(jsonObject));
            }
            return CollectionsKt.build(leads);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes the full current list and replaces the stored array, so any conversation left out of
     * the list is gone after the write.
     */
    public final void saveConversations(final ArrayList list) {
        try {
            final Set terminalStates = ConversationStates.terminalStates;
            // now is read once so every conversation is judged against the same instant. Example:
            // a terminal conversation last updated 25 hours ago has an age of 90,000,000 ms, which
            // is above 86,400,000, so it is dropped; one updated 23 hours ago is kept.
            final long now = System.currentTimeMillis();
            final ArrayList kept = new ArrayList<>();
            List toSave = kept;
            for (final Object o : list) {
                final Conversation conversation = (Conversation) o;
                // Conversations in one of these states that were not updated for over a day are not kept.
                if (terminalStates.contains(conversation.state) && now - conversation.updatedAt > 86400000L) {
                    continue;
                }
                kept.add(o);
            }
            // Above 200 conversations, only the first 200 in sorted order are stored.
            if (kept.size() > 200) {
                // Orders by updatedAt, newest first. Of 250 kept conversations, the 200 most
                // recently updated are saved and the 50 oldest are dropped.
                final java.util.Comparator<Conversation> order = (left, right) -> Long.compare(right.updatedAt, left.updatedAt);
                toSave = CollectionsKt.take(CollectionsKt.sortedWith(toSave, order), 200);
            }
            final JSONArray array = new JSONArray();
            for (final Conversation conversation : (List<Conversation>) toSave) {
                final JSONArray messages = new JSONArray();
                for (final SmsMessage message : (List<SmsMessage>) conversation.messages) {
                    final JSONObject messageJson = new JSONObject().put("id", message.id).put("from", message.from).put("to", message.to)
                            .put("body", message.body).put("direction", message.direction.name()).put("ts", message.timestamp);
                    messages.put(messageJson);
                }
                final JSONObject conversationJson = new JSONObject().put("id", conversation.id).put("phone", conversation.phone)
                        .put("state", conversation.state.name()).put("lead", leadToJson(conversation.lead)).put("messages", messages)
                        .put("aiTurns", conversation.aiTurns).put("createdAt", conversation.createdAt)
                        .put("updatedAt", conversation.updatedAt).put("ownerNotified", conversation.ownerNotified);
                array.put(conversationJson);
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later load in this process sees the new array.
            this.prefs.edit().putString("conversations", array.toString()).apply();
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Overwrites the "leads" key with every lead in the list, in list order; no pruning or cap
     * applies here.
     */
    public final void saveLeads(final List list) {
        final JSONArray array = new JSONArray();
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            array.put(leadToJson((Lead) iterator.next()));
        }
        this.prefs.edit().putString("leads", array.toString()).apply();
    }

    // Lets checked JSON exceptions propagate without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
