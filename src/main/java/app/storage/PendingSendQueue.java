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
            final String string = this.prefs.getString("queue", "[]");
            final String s = string == null ? "" : string;
            List<PendingSend> build;
            try {
                final JSONArray jsonArray = new JSONArray(s);
                final ListBuilder listBuilder = new ListBuilder();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject optJSONObject = jsonArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        final String id = optJSONObject.optString("id");
                        Intrinsics.checkNotNullExpressionValue(id, "optString(...)");
                        final String to = optJSONObject.optString("to");
                        Intrinsics.checkNotNullExpressionValue(to, "optString(...)");
                        final String body = optJSONObject.optString("body");
                        Intrinsics.checkNotNullExpressionValue(body, "optString(...)");
                        final long optLong = optJSONObject.optLong("dueAtMillis", 0L);
                        final int optInt = optJSONObject.optInt("attempts", 0);
                        final PendingSend pendingSend = new PendingSend(id, to, body, optLong, optInt);
                        if (StringsKt.isBlank(pendingSend.id) || StringsKt.isBlank(pendingSend.to) || StringsKt.isBlank(pendingSend.body)) {
                            continue;
                        }
                        listBuilder.add(pendingSend);
                    }
                }
                build = CollectionsKt.build(listBuilder);
            }
            catch (Exception ex) {
                build = CollectionsKt.emptyList();
            }
            return build;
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
