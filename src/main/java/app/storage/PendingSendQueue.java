/*
 * Stores a queue of pending outgoing messages as a JSON array under "queue" in the private
 * "pending_sends" preferences file. loadQueue is lenient: unparsable stored text yields an empty
 * queue, and it skips entries that are not objects or that lack an id, recipient or body.
 * saveQueue rewrites the whole array with commit, so the data is on disk when it returns.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import app.ixnolor.PendingSend;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.text.StringsKt;

public final class PendingSendQueue {
    public static final Object LOCK;
    public final SharedPreferences prefs;
    public PendingSendQueue(final Context context) {
        this.prefs = context.getSharedPreferences("pending_sends", Context.MODE_PRIVATE);
    }

    public final List<PendingSend> loadQueue() {
        try {
            final String stored = this.prefs.getString("queue", "[]");
            final String json = stored == null ? "" : stored;
            List<PendingSend> queue;
            try {
                final JSONArray jsonArray = new JSONArray(json);
                final ListBuilder listBuilder = new ListBuilder();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject item = jsonArray.optJSONObject(i);
                    if (item != null) {
                        final String id = item.optString("id");
                        Intrinsics.checkNotNullExpressionValue(id, "optString(...)");
                        final String to = item.optString("to");
                        Intrinsics.checkNotNullExpressionValue(to, "optString(...)");
                        final String body = item.optString("body");
                        Intrinsics.checkNotNullExpressionValue(body, "optString(...)");
                        // A missing due time and a missing attempt count both read as 0.
                        final long dueAtMillis = item.optLong("dueAtMillis", 0L);
                        final int attempts = item.optInt("attempts", 0);
                        final PendingSend pendingSend = new PendingSend(id, to, body, dueAtMillis, attempts);
                        // Missing string fields come back as "" from optString, so this blank
                        // check also drops entries that lack those keys.
                        if (StringsKt.isBlank(pendingSend.id) || StringsKt.isBlank(pendingSend.to) || StringsKt.isBlank(pendingSend.body)) {
                            continue;
                        }
                        listBuilder.add(pendingSend);
                    }
                }
                queue = CollectionsKt.build(listBuilder);
            }
            catch (Exception ex) {
                queue = CollectionsKt.emptyList();
            }
            return queue;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void saveQueue(final List<PendingSend> list) {
        try {
            final JSONArray jsonArray = new JSONArray();
            for (final PendingSend pendingSend : list) {
                jsonArray.put(new JSONObject().put("id", pendingSend.id).put("to", pendingSend.to).put("body", pendingSend.body).put("dueAtMillis", pendingSend.dueAtMillis).put("attempts", pendingSend.attempts));
            }
            // commit writes synchronously and returns whether the write succeeded; that result is
            // not checked here.
            this.prefs.edit().putString("queue", jsonArray.toString()).commit();
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lets checked JSON exceptions propagate without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        LOCK = new Object();
    }
}
